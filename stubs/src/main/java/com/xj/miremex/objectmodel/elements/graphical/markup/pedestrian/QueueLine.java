/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.QueueLine.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_ExceededQueuePolicy;

public class QueueLine extends AbstractGraphicalElement {
    public Unnamed_ExceededQueuePolicy exceededQueuePolicy;
    public Unnamed_ExceededQueuePolicy getExceededQueuePolicy() {
        return exceededQueuePolicy;
    }
}
