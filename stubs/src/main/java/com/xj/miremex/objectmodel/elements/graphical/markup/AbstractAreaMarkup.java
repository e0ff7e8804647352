/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.AbstractAreaMarkup.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;

public abstract class AbstractAreaMarkup extends AbstractAnimationLayerElement {
    public List<Attractor> attractors = new ArrayList<>();
    public List<Attractor> getAttractors() {
        return attractors;
    }
    public AttractorsLayoutEnum attractorsLayout;
    public AttractorsLayoutEnum getAttractorsLayout() {
        return attractorsLayout;
    }
}
