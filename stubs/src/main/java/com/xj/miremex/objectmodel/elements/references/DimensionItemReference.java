/*
 * Stand-in for the host program's object model: a reference to a dimension item.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;

public class DimensionItemReference implements ISliceItemReference {
    public DimensionItem item;
    public String itemName;

    public DimensionItemReference(DimensionItem item) {
        this.item = item;
    }
    public DimensionItemReference(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return item != null ? item.getName() : itemName;
    }
    public String formatName() {
        return getItemName();
    }
}
