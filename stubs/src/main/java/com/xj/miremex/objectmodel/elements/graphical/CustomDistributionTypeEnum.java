/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.CustomDistributionTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum CustomDistributionTypeEnum {
    OPTIONS;
}
