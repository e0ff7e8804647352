/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.dimension;

public enum DimensionTypeEnum {
    range, enumeration;
}
