/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.StorageCellsDefinitionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum StorageCellsDefinitionTypeEnum {
    NUMBER_OF_CELLS, CELL_WIDTH;
}
