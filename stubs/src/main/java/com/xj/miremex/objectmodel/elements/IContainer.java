/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.IContainer.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;

public interface IContainer {
    Collection<? extends AbstractModelElement> getChildren();
}
