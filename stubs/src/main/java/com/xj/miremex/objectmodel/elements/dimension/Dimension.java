/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.dimension.Dimension.
 */
package com.xj.miremex.objectmodel.elements.dimension;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;

public class Dimension extends AbstractModelElement implements com.xj.miremex.codegen.IGeneratable {
    public int itemCount;
    public int getItemCount() {
        return itemCount;
    }
    public List<DimensionItem> items = new ArrayList<>();
    public List<DimensionItem> getItems() {
        return items;
    }
    public String range;
    public String getRange() {
        return range;
    }
    public int superDimensionItemReferenceCount;
    public int getSuperDimensionItemReferenceCount() {
        return superDimensionItemReferenceCount;
    }
    public List<DimensionItemReference> superDimensionItemReferences = new ArrayList<>();
    public List<DimensionItemReference> getSuperDimensionItemReferences() {
        return superDimensionItemReferences;
    }
    public DimensionReference superDimensionReference;
    public DimensionReference getSuperDimensionReference() {
        return superDimensionReference;
    }
    public AbstractModelElement treeParent;
    public AbstractModelElement getTreeParent() {
        return treeParent;
    }
    public DimensionTypeEnum type;
    public DimensionTypeEnum getType() {
        return type;
    }
    public boolean subDimension;
    public boolean isSubDimension() {
        return subDimension;
    }
}
