/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.jdom.patch.PatchedJDOMFactory.
 */
package com.xj.jdom.patch;

import java.io.*;
import java.util.*;


public class PatchedJDOMFactory extends org.jdom.DefaultJDOMFactory {
    public PatchedJDOMFactory() {
        // TODO ctor
    }
}
