/*
 * Stand-in for the host program's object model: a rail track that keeps its stop lines.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class RailTrack extends AbstractAnimationLayerElement implements ILineColorable, IContainer {
    public final List<AbstractModelElement> children = new ArrayList<>();
    /** The switch (or other element) the track starts at and ends at, or null for an open end. */
    public AbstractGraphicalElement source, target;

    /** Adds the child, makes this its parent, and returns it. */
    public <E extends AbstractModelElement> E add(E child) {
        children.add(child);
        if (child instanceof AbstractGraphicalElement)
            ((AbstractGraphicalElement) child).parent = this;
        return child;
    }

    /** The graphical elements among the children. */
    public Collection<? extends AbstractGraphicalElement> getAnimationLayerElements() {
        List<AbstractGraphicalElement> elements = new ArrayList<>();
        for (AbstractModelElement child : children)
            if (child instanceof AbstractGraphicalElement)
                elements.add((AbstractGraphicalElement) child);
        return elements;
    }
    public Collection<? extends AbstractModelElement> getChildren() {
        return children;
    }
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public Unnamed_RailTrack_PathType pathType = new Unnamed_RailTrack_PathType();
    public Unnamed_RailTrack_PathType getPathType() {
        return pathType;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
