/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithArea.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractMarkup;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class ServiceWithArea extends AbstractGraphicalElement {
    public AbstractModelElement waitingArea;
    public AbstractModelElement getWaitingArea() {
        return waitingArea;
    }
    public Integer serviceColor;
    public Integer getServiceColor() {
        return serviceColor;
    }
    public List<AbstractMarkup> services = new ArrayList<>();
    public List<AbstractMarkup> getServices() {
        return services;
    }
}
