/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.Link.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Link extends AbstractModelElement implements IConnection {
    public Unnamed_Link_Direction direction = new Unnamed_Link_Direction(0, 0);
    public Unnamed_Link_Direction getDirection() {
        return direction;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public Character polarity;
    public Character getPolarity() {
        return polarity;
    }
    public IConnectable source;
    public IConnectable getSource() {
        return source;
    }
    public IConnectable target;
    public IConnectable getTarget() {
        return target;
    }
    public double x;
    public double getX() {
        return x;
    }
    public double y;
    public double getY() {
        return y;
    }
}
