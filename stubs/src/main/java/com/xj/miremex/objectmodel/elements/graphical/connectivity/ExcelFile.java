/*
 * Stand-in for the host program's object model: an Excel file element.
 */
package com.xj.miremex.objectmodel.elements.graphical.connectivity;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class ExcelFile extends AbstractGraphicalElement {
    public String fileName;
}
