/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.AccessTypeEnum.
 */
package com.xj.miremex.objectmodel.elements;

public enum AccessTypeEnum {
    publicAccess;
}
