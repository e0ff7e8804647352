/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.FinalState.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class FinalState extends AbstractModelElement {

}
