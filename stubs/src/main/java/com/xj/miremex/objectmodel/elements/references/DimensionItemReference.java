/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.DimensionItemReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;


public class DimensionItemReference {
    public String itemName;
    public String getItemName() {
        return itemName;
    }
}
