/*
 * Builds the Java source of a generated HyperArrays class from a model's dimensions, appending
 * everything to one StringBuffer in this order: package line, file header, class opening, one
 * block per dimension, class closing. Each dimension becomes a range Dimension, an enumeration
 * (int constants plus a Dimension), or a sub-dimension built from its super dimension's items. A
 * local MarkerSection records the offset and length of ranges, item lists and generic substitutes
 * as SourceMarkers in the caller's list. Every text fragment is an instance field built from the
 * line separator chosen at construction; create sets a static override for exactly one
 * construction.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Generates Java source code for Dimension elements.
 */
public class DimensionSourceWriter {
	/**
	 * Non-null only inside create; otherwise constructors take the system "line.separator"
	 * property.
	 */
	protected static String lineSeparatorOverride;
	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * Must stay above every fragment that concatenates it, because instance initializers run in
	 * textual order and the compiler rejects a forward reference by simple name.
	 */
	public final String lineSeparator = currentLineSeparator();

	// Comment/javadoc separators
	protected final String empty = "";

	/** line break before javadoc */
	protected final String lineBreakBeforeJavadoc = lineSeparator;

	/** javadoc opening */
	protected final String javadocOpen = "/**";

	/** line break after javadoc opening */
	protected final String lineBreakAfterJavadocOpen = lineSeparator;

	/** javadoc line prefix */
	protected final String javadocLinePrefix = " * ";

	/** line break after line prefix */
	protected final String lineBreakAfterPrefix = lineSeparator;

	/** javadoc closing */
	protected final String javadocClose = " */ ";

	/** line break after javadoc close */
	protected final String lineBreakAfterClose = lineSeparator;

	/** line break after @MireMexInternalCodegenAPI */
	protected final String lineBreakAfterAnnotation = lineSeparator;

	/** private static final long serialVersionUID = */
	protected final String serialVersionPrefix = "private static final long serialVersionUID = ";

	/** L; */
	protected final String serialVersionSuffix = "L;";

	/** line break after serialVersionUID line */
	protected final String lineBreakAfterSerial = lineSeparator;

	/**
	 * < (opening of generic parameters)
	 */
	protected final String genericOpen = "<";

	/** line break after generic open */
	protected final String lineBreakAfterGenericOpen = lineSeparator;

	/** empty space */
	protected final String space = " ";

	/**
	 * > (closing of generic parameters)
	 */
	protected final String genericClose = ">";

	/** package */
	protected final String packageKeyword = "package ";

	/** end of the package line, import and start of the file javadoc */
	protected final String fileHeader = ";" + lineSeparator + lineSeparator + "import com.xj.miremex.engine.*;"
			+ lineSeparator + lineSeparator + "/**" + lineSeparator + " * ";

	/** end of the file javadoc */
	protected final String headerClose = lineSeparator + " */";

	/** line break before the class annotation */
	protected final String lineBreakBeforeClass = lineSeparator;

	/**
	 * Opening of the HyperArrays class
	 */
	protected final String hyperArraysHeader = lineSeparator + "public class HyperArrays {" + lineSeparator;

	/**
	 * With dimensionName and isKeyword this writes a blank line and then "// type for X is range"
	 * for a dimension X of range type.
	 */
	protected final String dimensionTypeComment = lineSeparator + lineSeparator + "// type for ";

	protected final String isKeyword = " is ";

	protected final String dimensionComment = lineSeparator + "// ";

	/**
	 * Same text as dimensionComment; it starts the extra comment line that holds the note for an
	 * excluded super dimension.
	 */
	protected final String dimensionCommentEnd = lineSeparator + "// ";

	/**
	 * Range dimension: constant declaration
	 */
	protected final String rangeDimensionPrefix = lineSeparator
			+ "  @MireMexCustomProposalPriority(type = MireMexCustomProposalPriority.Type.STATIC_ELEMENT)"
			+ lineSeparator + "  public static Dimension ";

	/**
	 * Together with the following fragments, a range dimension is written as: new Dimension(
	 * "pkg", "Name", [Super, ] then a new line with "range" );
	 */
	protected final String rangeDimensionAssign = " = new Dimension( \"";

	protected final String rangeDimensionSeparator = "\", \"";

	protected final String dimensionNameSeparator = "\", ";

	protected final String argumentSeparator = ", ";

	/**
	 * Starts with the line separator, so the quoted range sits on its own line, and the marker
	 * that begins just before it starts on that separator.
	 */
	protected final String quotedOpen = lineSeparator + "\"";

	protected final String quotedClose = "\" ";

	protected final String constructorEnd = ");";

	/**
	 * Static block that makes the generated class fail on a duplicate item name
	 */
	protected final String staticInitStart = lineSeparator + "  static {" + lineSeparator
			+ "  \tif (true) throw new RuntimeException( \"";

	/**
	 * Closes the exception message and the static block that staticInitStart opened.
	 */
	protected final String staticInitEnd = "\" );" + lineSeparator + "  }";

	/**
	 * Enumeration dimension - constant declaration for an item with its own value
	 */
	protected final String intConstantPrefix = lineSeparator
			+ "  @MireMexCustomProposalPriority(type = MireMexCustomProposalPriority.Type.STATIC_ELEMENT)"
			+ lineSeparator + "  public static final int ";

	protected final String assignSign = " = ";

	protected final String statementEnd = ";";

	/**
	 * Enumeration dimension - constant declaration for an item without value,
	 * numbered by its position
	 */
	protected final String intConstantPrefixAlt = lineSeparator
			+ "  @MireMexCustomProposalPriority(type = MireMexCustomProposalPriority.Type.STATIC_ELEMENT)"
			+ lineSeparator + "  public static final int ";

	/**
	 * Same text as the plain constant fragments; this set is used for items whose value is zero
	 * and that are therefore numbered by position.
	 */
	protected final String assignSignAlt = " = ";

	protected final String statementEndAlt = ";";

	/**
	 * Enumeration dimension - dimension declaration
	 */
	protected final String enumDimensionPrefix = lineSeparator
			+ "  @MireMexCustomProposalPriority(type = MireMexCustomProposalPriority.Type.STATIC_ELEMENT)"
			+ lineSeparator + "  public static Dimension ";

	protected final String enumDimensionAssign = " = new Dimension( \"";

	protected final String enumDimensionSeparator = "\", \"";

	/**
	 * Connects all const values into a dimension aggregator array
	 */
	protected final String itemsArrayStart = "\"," + lineSeparator + "        new int[] {";

	protected final String itemIndent = lineSeparator + "                ";

	protected final String comma = ",";

	/**
	 * Closes the int array of item constants and opens the String array of item names.
	 */
	protected final String itemsArrayEnd = lineSeparator + "        }," + lineSeparator + "        new String[] { ";

	protected final String itemNameIndent = lineSeparator + "                \"";

	protected final String itemNameQuoteComma = "\",";

	protected final String spaceAfterItems = " ";

	/**
	 * Closes both the names array and the constructor call.
	 */
	protected final String dimensionEnd = lineSeparator + "        });";

	/**
	 * Sub-dimension: name subitems of expanded dimensions
	 */
	protected final String subDimensionPrefix = lineSeparator
			+ "  @MireMexCustomProposalPriority(type = MireMexCustomProposalPriority.Type.STATIC_ELEMENT)"
			+ lineSeparator + "  public static Dimension ";

	protected final String subDimensionAssign = " = new Dimension( \"";

	protected final String subDimensionSeparator = "\", \"";

	protected final String subDimensionComma = "\",";

	protected final String subDimensionIndent = lineSeparator + "          ";

	/**
	 * Follows the super dimension class name and opens the int array of referenced items.
	 */
	protected final String subDimensionArrayStart = "," + lineSeparator + "          new int[] {";

	protected final String subItemIndent = lineSeparator + "                  ";

	protected final String subItemComma = ",";

	protected final String subSpace = " ";

	protected final String subDimensionEnd = lineSeparator + "          });";

	// Final closing
	/** } - end of class */
	protected final String classEnd = lineSeparator + "}";

	/** trailing newline */
	protected final String trailingNewline = lineSeparator;

	/**
	 * Creates new instance of this class.
	 * 
	 * @param lineSeparator
	 * @return created instance
	 */
	public static synchronized DimensionSourceWriter create(String lineSeparator) {
		// This static method and currentLineSeparator lock the same class, so no other thread's
		// construction can read the override between setting and clearing it.
		lineSeparatorOverride = lineSeparator;
		final DimensionSourceWriter result = new DimensionSourceWriter();
		// Cleared right away so that a later plain construction falls back to the system
		// separator.
		lineSeparatorOverride = null;
		return result;
	}

	/**
	 * Returns string with generated code
	 * 
	 * @param model
	 * @param markers
	 * @param generationOptions
	 * @return generated code
	 */
	public String generate(final Model model, final List<ISourceMarker> markers, final long generationOptions) {
		// Shared by the local MarkerSection, whose offsets are positions in this buffer.
		final StringBuffer output = new StringBuffer();

		final class MarkerSection {
			/**
			 * Non-null only between beginMarker and endMarker.
			 */
			AbstractModelElement currentElement = null;
			String markerLabel;
			int markerStart;
			int sectionStart = 0;
			boolean keepFlag = false;

			void beginMarker(AbstractModelElement element, String label) {
				currentElement = element;
				markerLabel = label;
				// Points at the last character of the line separator that the next appended
				// fragment starts with. With length 100 this gives 100 for "\n" and 101 for
				// "\r\n".
				markerStart = output.length() + lineSeparator.length() - 1;
			}

			void endMarker() {
				// Prevents a marker from being recorded without a start, since currentElement is
				// cleared after each end.
				if (currentElement == null) {
					throw new IllegalStateException("endMarker without beginMarker");
				}
				// The length runs from the marker start to the current end. A start of 100 and a
				// buffer length of 130 give a 30-character marker.
				markers.add(new SourceMarker(currentElement, markerLabel, markerStart, output.length() - markerStart));
				currentElement = null;
			}

			void resetSection() {
				sectionStart = output.length();
				keepFlag = false;
			}

			void keepSection() {
				keepFlag = true;
			}

			/**
			 * Deletes everything appended since the last resetSection unless keepSection was
			 * called, then starts a new section at the current end. The return value tells whether
			 * the text was kept.
			 */
			boolean finishSection() {
				final boolean keep = keepFlag;
				if (!keepFlag) {
					output.delete(sectionStart, output.length());
				}
				resetSection();
				return keep;
			}

			void writeInternalHeader(AbstractModelElement element, int indent, boolean indentFirst,
					boolean writeNewLineAfterSerialVersion) {

				// Writes the header only when the 4 or 8 bit is set in generationOptions;
				// otherwise nothing is appended.
				if ((generationOptions & 4L) == 4L || (generationOptions & 8L) == 8L) {
					if (indentFirst) {
						output.append(empty);
						output.append(CodegenUtils.getIndentString(indent));
					}
					output.append(lineBreakBeforeJavadoc);
					output.append(CodegenUtils.getIndentString(indent));
					output.append(javadocOpen);
					output.append(lineBreakAfterJavadocOpen);
					output.append(CodegenUtils.getIndentString(indent));
					output.append(javadocLinePrefix);
					output.append(CodeTemplates.internalApiDoc);
					output.append(lineBreakAfterPrefix);
					output.append(CodegenUtils.getIndentString(indent));
					output.append(javadocClose);
					output.append(lineBreakAfterClose);
					output.append(CodegenUtils.getIndentString(indent));
					output.append("@MireMexInternalCodegenAPI");
					output.append(lineBreakAfterAnnotation);
					output.append(CodegenUtils.getIndentString(indent));
					output.append(serialVersionPrefix);
					// The options are cast to int, so only their low 32 bits reach the hash.
					output.append(CodegenUtils.computeElementHash(element, (int) generationOptions));
					output.append(serialVersionSuffix);
					// When this is false, the serialVersionUID line ends without a separator, so
					// the caller's next text follows on the same line.
					if (writeNewLineAfterSerialVersion) {
						output.append(lineBreakAfterSerial);
						output.append(CodegenUtils.getIndentString(indent));
					}
				}
			}

			void writeEmbedded(EmbeddedObject embeddedObject) {
				writeEmbeddedWithSubstitute(embeddedObject, false);
			}

			void writeEmbeddedWithSubstitute(EmbeddedObject embeddedObject, final boolean writeGenericParamsSubstitute) {
				// Type arguments follow only for a resolved generic class with a substitute set;
				// otherwise the bare qualified name is written.
				output.append(CodegenUtils.getQualifiedClassName(embeddedObject.getAocReference(), model));
				// if generic aoc
				if (embeddedObject.getAocReference().isResolved() && embeddedObject
						.getAocReference().getClassElement().isGeneric()
						&& embeddedObject.getGenericParametersSubstitute() != null) {
					output.append(genericOpen);
					// With the flag set, the substitute goes on its own line followed by a space
					// and is wrapped in a marker, giving Name< plus a new line, "A, B " and >.
					if (writeGenericParamsSubstitute) {
						beginMarker(embeddedObject, "Generic Parameters Substitute");
						output.append(lineBreakAfterGenericOpen);
						output.append(embeddedObject.getGenericParametersSubstitute()).append(space);
						endMarker();
					} else {
						output.append(embeddedObject.getGenericParametersSubstitute());
					}
					output.append(genericClose);
				}
			}

			/**
			 * In generation mode 1 a value equal to its default is skipped, and equals is then
			 * called on defaultValue, so it must be non-null in that mode.
			 */
			boolean shouldWrite(Object property, Object defaultValue) {
				return property != null
						&& (model.getGenerationMode() != 1 || !defaultValue.equals(property));
			}
		}
		final MarkerSection section = new MarkerSection();

		// package declaration
		output.append(packageKeyword);
		// The package name is written as is; fileHeader then supplies the terminating semicolon.
		output.append(model.getJavaPackageName());

		// file header
		output.append(fileHeader);
		output.append(CodeTemplates.javadocText);
		output.append(headerClose);

		// class annotation
		output.append(lineBreakBeforeClass);
		output.append("@MireMexInternalCodegenAPI");

		// add open class and properties
		output.append(hyperArraysHeader);

		List<Dimension> dims = CodegenUtils.sortDimensionsByTree(model.getDimensions());
		// Shared by all top-level enumeration dimensions, so an item name used in two different
		// dimensions also counts as a duplicate.
		Set<String> usedItems = new HashSet<String>();
		// Only the first duplicate writes the throwing static block; later duplicates are just
		// skipped.
		boolean duplicateReported = false; // duplicate item error already written

		for (Dimension dim : dims) {
			// An excluded dimension writes nothing, not even its type comment.
			if (dim.isExcludeFromBuild()) {
				continue;
			}

			// dimension type comment
			output.append(dimensionTypeComment);
			output.append(dim.getName());
			output.append(isKeyword);
			output.append(dim.getType());
			if (dim.isSubDimension()) {
				output.append(dimensionComment);
				output.append(String.format(CodeTemplates.subDimensionFormat, dim.getName(),
						dim.getSuperDimensionReference().getClassName()));
				// A sub-dimension whose super dimension is excluded gets only a note, and continue
				// skips all of its declaration branches.
				if (dim.getSuperDimensionReference().getClassElement().isExcludeFromBuild()) {
					output.append(dimensionCommentEnd);
					output.append(CodeTemplates.subDimensionExcludedNote);
					continue;
				}
			}

			// generate dimension for range type
			if (dim.getType() == DimensionTypeEnum.range) {
				output.append(rangeDimensionPrefix);
				output.append(dim.getName());

				output.append(rangeDimensionAssign);
				output.append(model.getJavaPackageName());
				output.append(rangeDimensionSeparator);
				output.append(dim.getName());
				output.append(dimensionNameSeparator);
				if (dim.isSubDimension()) {
					output.append(dim.getSuperDimensionReference().getClassName());
					output.append(argumentSeparator);
				}

				// The marker covers the new line, the quoted range and the trailing space, but not
				// the closing ");".
				section.beginMarker(dim, "Dimension range");
				output.append(quotedOpen);
				output.append(dim.getRange());
				output.append(quotedClose);
				section.endMarker();
				output.append(constructorEnd);
			}

			// generate dimension for enumerated type
			if (dim.getType() == DimensionTypeEnum.enumeration && !dim.isSubDimension()) {
				// Counts only items without their own value. For items A=5, B and C, this gives A
				// = 5, B = 0, C = 1. Because a value of 0 means "no value", an explicit 0 is
				// replaced by the item's position.
				int idx = 0; // enumeration counter for items without value
				// Opened before the constants but closed only when getItems() is non-empty. For an
				// empty list no marker is recorded, and the next beginMarker replaces the pending
				// start.
				section.beginMarker(dim, "Dimension Items");
				for (DimensionItem item : dim.getItems()) {
					if (item.isExcludeFromBuild()) {
						continue;
					}
					
					// initialize items
					if (!usedItems.add(item.getName())) {
						if (!duplicateReported) {
							duplicateReported = true;
							output.append(staticInitStart);
							output.append(String.format(CodeTemplates.duplicateItemFormat, dim.getName(), item.getName())); 
							output.append(staticInitEnd);						
						}
						continue;
					}
					if (item.getValue() != 0) {
						output.append(intConstantPrefix);
						output.append(item.getName());
						output.append(assignSign);
						output.append(item.getValue());
						output.append(statementEnd);
					} else {
						output.append(intConstantPrefixAlt);
						output.append(item.getName());
						output.append(assignSignAlt);
						output.append(idx);
						output.append(statementEndAlt);
						idx++;
					}
				}
				output.append(enumDimensionPrefix);
				output.append(dim.getName());
				output.append(enumDimensionAssign);
				output.append(model.getJavaPackageName());
				output.append(enumDimensionSeparator);
				output.append(dim.getName());
				output.append(itemsArrayStart);
				// These loops skip only excluded items, so a skipped duplicate name still appears
				// in both arrays.
				for (DimensionItem item : dim.getItems()) {
					if (item.isExcludeFromBuild()) {
						continue;
					}
					output.append(itemIndent);
					output.append(item.getName());
					output.append(comma);
				}
				output.append(itemsArrayEnd);
				if (!dim.getItems().isEmpty()) {
					for (DimensionItem item : dim.getItems()) {
						if (item.isExcludeFromBuild()) {
							continue;
						}
						output.append(itemNameIndent);
						output.append(item.getName());
						output.append(itemNameQuoteComma);
					}
					output.append(spaceAfterItems);
					section.endMarker();
				}
				output.append(dimensionEnd);
			}

			// generate data for sub-dimension
			if (dim.getType() == DimensionTypeEnum.enumeration && dim.isSubDimension()) {
				output.append(subDimensionPrefix);
				output.append(dim.getName());
				output.append(subDimensionAssign);
				output.append(model.getJavaPackageName());
				output.append(subDimensionSeparator);
				output.append(dim.getName());
				output.append(subDimensionComma);
				output.append(subDimensionIndent);
				output.append(dim.getSuperDimensionReference().getClassName());
				output.append(subDimensionArrayStart);
				// The marker is taken only when the super dimension has item references; otherwise
				// the int array is written empty.
				if (!dim.getSuperDimensionItemReferences().isEmpty()) {
					section.beginMarker(dim, "Dimension Items");
					for (DimensionItemReference subItemRef : dim.getSuperDimensionItemReferences()) {
						output.append(subItemIndent);
						output.append(subItemRef.getItemName());
						output.append(subItemComma);
					}
					output.append(subSpace);
					section.endMarker();
				}
				output.append(subDimensionEnd);
			}
		}

		// end generated file
		output.append(classEnd);
		output.append(trailingNewline);

		return output.toString();
	}
}
