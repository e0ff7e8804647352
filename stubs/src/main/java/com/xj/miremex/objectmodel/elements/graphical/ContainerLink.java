/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.ContainerLink.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.references.ClassReference;

public class ContainerLink extends AbstractGraphicalElement {
    public ClassReference<ActiveObjectClass> aocReference;
    public ClassReference<ActiveObjectClass> getAocReference() {
        return aocReference;
    }
}
