/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.IOrderableContainer.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public interface IOrderableContainer<T> {
    Collection<? extends AbstractGraphicalElement> getAnimationLayerElements();
}
