/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.action.AbstractLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public abstract class AbstractLoop extends AbstractModelElement {

}
