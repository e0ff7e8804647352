/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.INetworkElement.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;


public interface INetworkElement {

}
