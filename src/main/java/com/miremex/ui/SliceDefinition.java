package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

import java.util.Collections;
import java.util.List;

public class SliceDefinition {

	private final List<ISliceItemReference> sliceItemReferences;
	private final List<String> itemNames;
	private final String name;
	private final AbstractModelElement owner;
	private final String caption;

	/**
	 * @param sliceItemReferences defines path to the slice item of the model tree
	 * @param itemNames defines path to the slice item of the model tree in Java code
	 * @param name name of the slice
	 * @param owner owner element
	 * @param caption
	 */
	public SliceDefinition(List<ISliceItemReference> sliceItemReferences, List<String> itemNames,
	 					   String name, AbstractModelElement owner, String caption) {
		// These are unmodifiable views of the caller's lists, so later changes to those lists show
		// through here. Null lists throw NullPointerException.
		this.sliceItemReferences = Collections.unmodifiableList(sliceItemReferences);
		this.itemNames = Collections.unmodifiableList(itemNames);
		this.name = name;
		this.owner = owner;
		this.caption = caption;
	}

	public List<ISliceItemReference> getSliceItemReferences() {
		return this.sliceItemReferences;
	}

	public String getName() {
		return name;
	}

	public List<String> getItemNames() {
		return this.itemNames;
	}

	public AbstractModelElement getOwner() {
		return this.owner;
	}

	public String getCaption() {
		return caption;
	}

	@Override
	public String toString() {
		return "[" + sliceItemReferences.toString() + "]=" + name;
	}

	/**
	 * Builds method/field name:
	 * field or method name followed by index prefix, '_' and index.
	 * @param result
	 * @param methodNamesCollector Pass null if not required
	 * @param methodName
	 * @param idxPrefix
	 * @param index
	 */
	public static void appendIndexedName(StringBuilder result, List<String> methodNamesCollector,
										 String methodName, String idxPrefix, int index) {
		// The start offset is remembered so that only the newly appended name is collected, not
		// earlier text in result. With "value", "_idx_" and 3, the appended name is
		// "value_idx__3".
		int start = result.length();
		result.append(methodName).append(idxPrefix).append('_').append(index);
		if (methodNamesCollector != null) {
			methodNamesCollector.add(result.substring(start));
		}
	}

	/**
	 * Extracts the part of the name between the prefix and the last '_'.
	 * @param methodName full name of method generated for slice. It must start with the prefix
	 * 			and contain '_' after it, otherwise an IndexOutOfBoundsException may be thrown.
	 * @param prefix
	 */
	public static String extractIndexPart(String methodName, String prefix) {
		// extractIndexPart("value_idx__3", "value") takes characters 5 to 10 and returns "_idx_".
		return methodName.substring(prefix.length(), methodName.lastIndexOf('_'));
	}

	/**
	 * @param methodName
	 * @return a prefix of the form _idx_ or _idxN_ where N is a number appended
	 * to the default prefix so that it is not contained in methodName.
	 */
	public static String uniqueIndexPrefix(String methodName) {
		// null or "get" gives "_idx_". "a_idx" gives "_idx1_". "a_idx_idx1" gives "_idx2_".
		String prefix = "_idx";
		if (methodName != null && methodName.contains(prefix)) {
			int counter = 1;
			while (methodName.contains(prefix+counter)) {
				counter++;
			}
			prefix +=counter;
		}
		return prefix + "_";
	}
}
