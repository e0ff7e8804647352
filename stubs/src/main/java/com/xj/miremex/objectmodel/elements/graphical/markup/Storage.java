/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Storage.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;

public class Storage extends AbstractAnimationLayerElement implements IFillableStatic, ILineColorable {
    public double cellWidth;
    public double getCellWidth() {
        return cellWidth;
    }
    public StorageCellsDefinitionTypeEnum cellsDefinitionType = StorageCellsDefinitionTypeEnum.CELL_WIDTH;
    public StorageCellsDefinitionTypeEnum getCellsDefinitionType() {
        return cellsDefinitionType;
    }
    public int numberOfCells;
    public int getNumberOfCells() {
        return numberOfCells;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public Unnamed_Storage_Direction direction = new Unnamed_Storage_Direction();
    public Unnamed_Storage_Direction getDirection() {
        return direction;
    }
    public Unnamed_Storage_Type type = new Unnamed_Storage_Type();
    public Unnamed_Storage_Type getType() {
        return type;
    }
    public double aisleHeight;
    public double getAisleHeight() {
        return aisleHeight;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double levelHeight;
    public double getLevelHeight() {
        return levelHeight;
    }
    public double rightAisleHeight;
    public double getRightAisleHeight() {
        return rightAisleHeight;
    }
    public double rightHeight;
    public double getRightHeight() {
        return rightHeight;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double z;
    public double getZ() {
        return z;
    }
    public int numberOfDeepPositions;
    public int getNumberOfDeepPositions() {
        return numberOfDeepPositions;
    }
    public int numberOfLevels;
    public int getNumberOfLevels() {
        return numberOfLevels;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
