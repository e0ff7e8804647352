/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.IContainer.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;

public interface IContainer {
    Collection<? extends AbstractModelElement> getChildren();
}
