/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.AbstractContainerElement.
 */
package com.xj.miremex.objectmodel.elements;

import java.io.*;
import java.util.*;


public abstract class AbstractContainerElement<T> extends Unnamed_AbstractContainerElement_Base {

}
