/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import java.io.*;
import java.util.*;


public interface IReplicatable {

}
