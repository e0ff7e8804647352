/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class RailTrack extends AbstractAnimationLayerElement implements ILineColorable {
    public Collection<? extends AbstractGraphicalElement> animationLayerElements = new ArrayList<>();
    public Collection<? extends AbstractGraphicalElement> getAnimationLayerElements() {
        return animationLayerElements;
    }
    public Collection<? extends AbstractModelElement> children = new ArrayList<>();
    public Collection<? extends AbstractModelElement> getChildren() {
        return children;
    }
    public Unnamed_PointList3D pointList3D;
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public Unnamed_RailTrack_PathType pathType;
    public Unnamed_RailTrack_PathType getPathType() {
        return pathType;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
