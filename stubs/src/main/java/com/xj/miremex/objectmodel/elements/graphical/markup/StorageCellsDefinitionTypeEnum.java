/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.StorageCellsDefinitionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;


public enum StorageCellsDefinitionTypeEnum {
    NUMBER_OF_CELLS, CELL_WIDTH;
}
