/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum AgentLinkTypeEnum {
    COLLECTION_OF_LINKS, SINGLE_LINK;
}
