/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.AgentLink.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.util.*;
import com.xj.miremex.objectmodel.elements.references.StatechartReference;

public class AgentLink extends AbstractGraphicalElement {
    public AgentLink bidirectionalPeer;
    public AgentLink getBidirectionalPeer() {
        return bidirectionalPeer;
    }
    public String onReceive;
    public String getOnReceive() {
        return onReceive;
    }
    public List<StatechartReference> statechartRefs = new ArrayList<>();
    public List<StatechartReference> getStatechartRefs() {
        return statechartRefs;
    }
    public AgentLinkTypeEnum type;
    public AgentLinkTypeEnum getType() {
        return type;
    }
    public boolean bidirectional;
    public boolean isBidirectional() {
        return bidirectional;
    }
}
