/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.elements.ModelElementDescriptor.
 */
package com.xj.miremex.engine.elements;

import java.io.*;
import java.util.*;


public class ModelElementDescriptor {

}
