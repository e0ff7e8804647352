/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.dimension.DimensionItem.
 */
package com.xj.miremex.objectmodel.elements.dimension;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class DimensionItem extends AbstractModelElement {
    public int value;
    public int getValue() {
        return value;
    }
}
