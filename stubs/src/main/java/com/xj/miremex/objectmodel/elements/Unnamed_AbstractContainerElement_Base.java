/*
 * Stand-in for the host program's object model: a container element (agent class, experiment)
 * keeps its children; the typed lists are computed from them.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;

public abstract class Unnamed_AbstractContainerElement_Base extends AbstractModelElement {
    public final List<Object> children = new ArrayList<>();
    public Model model;
    public boolean iconTopGroupPersistent;
    public boolean presentationTopGroupPersistent;

    /**
     * Adds the child, makes this its container, and returns it.
     */
    public <E> E add(E child) {
        children.add(child);
        if (child instanceof AbstractGraphicalElement)
            ((AbstractGraphicalElement) child).parent = this;
        return child;
    }

    /**
     * The children that are instances of the type, in their order.
     */
    public <E> List<E> childrenOf(Class<E> type) {
        List<E> result = new ArrayList<>();
        for (Object child : children)
            if (type.isInstance(child))
                result.add(type.cast(child));
        return result;
    }

    /** The presentation layer: the shapes, markup and embedded object presentations. */
    public List<AbstractGraphicalElement> getAnimationLayerElements() {
        return new ArrayList<AbstractGraphicalElement>(childrenOf(AbstractShape.class));
    }

    public List<AbstractChart> getCharts() {
        return childrenOf(AbstractChart.class);
    }

    public List<Object> getChildren() {
        return children;
    }

    public List<CollectionVariable> getCollectionVariables() {
        return childrenOf(CollectionVariable.class);
    }

    public List<Control> getControls() {
        return childrenOf(Control.class);
    }

    public Model getModel() {
        return model;
    }

    /** A container generates in its model's mode. */
    @Override
    public int getGenerationMode() {
        return model != null ? model.getGenerationMode() : super.getGenerationMode();
    }

    public List<PlainVariable> getPlainVariables() {
        return childrenOf(PlainVariable.class);
    }

    public Collection<AbstractShape> getShapes() {
        return childrenOf(AbstractShape.class);
    }

    public boolean isIconTopGroupPersistent() {
        return iconTopGroupPersistent;
    }

    public boolean isPresentationTopGroupPersistent() {
        return presentationTopGroupPersistent;
    }
}
