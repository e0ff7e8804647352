/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class CollectionVariable extends AbstractGraphicalElement {
    public String collectionClass;
    public String getCollectionClass() {
        return collectionClass;
    }
    public String elementClass;
    public String getElementClass() {
        return elementClass;
    }
    public Unnamed_CollectionVariable_Label label = new Unnamed_CollectionVariable_Label();
    public Unnamed_CollectionVariable_Label getLabel() {
        return label;
    }
    public String valueElementClass;
    public String getValueElementClass() {
        return valueElementClass;
    }
}
