/*
 * Stand-in for the host program's object model: a container element (agent class, experiment)
 * keeps its children; the typed lists are computed from them.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.markup.MarkupAggregator;
import com.xj.miremex.objectmodel.elements.graphical.markup.Pathway;
import com.xj.miremex.objectmodel.elements.graphical.markup.PointNode;
import com.xj.miremex.objectmodel.elements.graphical.markup.TargetLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DensityMap;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.FlowStatistics;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.QueueLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServicePoint;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithArea;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLine;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;
import com.xj.miremex.objectmodel.elements.graphical.shapes.GISMap;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;

public abstract class Unnamed_AbstractContainerElement_Base extends AbstractModelElement {
    /** The types of the presentation layer: shapes (walls, paths and area markup among them) and the markup, services and maps that are no shape. */
    private static final List<Class<?>> LAYER_TYPES = List.of(AbstractShape.class, MarkupAggregator.class, Pathway.class, PointNode.class, TargetLine.class,
            DensityMap.class, FlowStatistics.class, QueueLine.class, ServiceLine.class, ServicePoint.class, ServiceWithArea.class, ServiceWithLine.class, GISMap.class);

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

    /** The presentation layer: the shapes, markup, services and embedded object presentations. */
    public List<AbstractGraphicalElement> getAnimationLayerElements() {
        List<AbstractGraphicalElement> elements = new ArrayList<>();
        for (AbstractGraphicalElement e : childrenOf(AbstractGraphicalElement.class))
            if (LAYER_TYPES.stream().anyMatch(type -> type.isInstance(e)))
                elements.add(e);
        return elements;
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
