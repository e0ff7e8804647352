/*
 * Stand-in for the host program's object model: what makes a statechart transition fire.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

public enum TransitionTriggerTypeEnum {
    /** After the time its trigger gives, counted from entering the source. */
    timeout,
    /** At the rate its trigger gives. */
    rate,
    /** When its trigger, a condition, becomes true; out of a branch, when it is true. */
    condition,
    /** When a message of its message type arrives that meets its trigger, if one is given. */
    message;
}
