/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.MarkupAggregator.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class MarkupAggregator extends AbstractGraphicalElement {

}
