/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.StorageCellsDefinitionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum StorageCellsDefinitionTypeEnum {
    NUMBER_OF_CELLS, CELL_WIDTH;
}
