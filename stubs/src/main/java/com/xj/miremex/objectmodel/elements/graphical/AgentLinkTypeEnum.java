/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum AgentLinkTypeEnum {
    COLLECTION_OF_LINKS, SINGLE_LINK;
}
