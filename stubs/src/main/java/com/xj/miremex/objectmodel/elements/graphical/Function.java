/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.Function.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Function extends AbstractModelElement {

}
