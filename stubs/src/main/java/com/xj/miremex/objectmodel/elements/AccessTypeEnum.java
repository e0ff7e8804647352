/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.AccessTypeEnum.
 */
package com.xj.miremex.objectmodel.elements;

public enum AccessTypeEnum {
    publicAccess;
}
