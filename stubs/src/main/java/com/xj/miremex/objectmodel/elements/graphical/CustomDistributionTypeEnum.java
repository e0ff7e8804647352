/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.CustomDistributionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum CustomDistributionTypeEnum {
    OPTIONS;
}
