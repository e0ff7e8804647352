/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.BaseState.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;


public class BaseState extends AbstractStateChartElement {

}
