/*
 * Stand-in for the host program's object model: a hyper-array dimension (range, or items it keeps).
 */
package com.xj.miremex.objectmodel.elements.dimension;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.treegroups.DimensionsGroup;

public class Dimension extends AbstractModelElement implements com.xj.miremex.codegen.IGeneratable {
    /** The model's folder of dimensions, the tree parent of a dimension that sets none. */
    public static final DimensionsGroup DIMENSIONS = new DimensionsGroup();

    public DimensionTypeEnum type;
    public String range;
    public final List<DimensionItem> items = new ArrayList<>();
    /** Set for a sub-dimension only. */
    public DimensionReference superDimensionReference;
    public final List<DimensionItemReference> superDimensionItemReferences = new ArrayList<>();
    /** Where the dimension sits in the model tree, when not the default. */
    public AbstractModelElement treeParent;

    /** Adds the item and returns it. */
    public DimensionItem add(DimensionItem item) {
        items.add(item);
        return item;
    }

    /** The number of items included in the build. */
    public int getItemCount() {
        int count = 0;
        for (DimensionItem item : items)
            if (!item.isExcludeFromBuild())
                count++;
        return count;
    }
    public List<DimensionItem> getItems() {
        return items;
    }
    public String getRange() {
        return range;
    }
    public int getSuperDimensionItemReferenceCount() {
        return superDimensionItemReferences.size();
    }
    public List<DimensionItemReference> getSuperDimensionItemReferences() {
        return superDimensionItemReferences;
    }
    public DimensionReference getSuperDimensionReference() {
        return superDimensionReference;
    }
    /** The tree parent set, else the super-dimension of a sub-dimension, else the model's folder of dimensions. */
    public AbstractModelElement getTreeParent() {
        if (treeParent != null) return treeParent;
        if (isSubDimension() && superDimensionReference.isResolved()) return superDimensionReference.getClassElement();
        return DIMENSIONS;
    }
    public DimensionTypeEnum getType() {
        return type;
    }
    public boolean isSubDimension() {
        return superDimensionReference != null;
    }
}
