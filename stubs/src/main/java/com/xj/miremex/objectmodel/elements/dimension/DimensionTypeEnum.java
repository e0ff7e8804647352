/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.dimension;

public enum DimensionTypeEnum {
    range, enumeration;
}
