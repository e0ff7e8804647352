/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.support.propertysource.CollectionVariablePropertySource.
 */
package com.xj.miremex.objectmodel.support.propertysource;

import java.io.*;
import java.util.*;


public class CollectionVariablePropertySource {
    /** The java.util collection classes a collection variable can be, by simple name. */
    public static Collection<String> BASE_JAVA_COLLECTIONS = new ArrayList<>(Arrays.asList(
            "ArrayList", "LinkedList", "HashSet", "LinkedHashSet", "TreeSet", "HashMap", "LinkedHashMap", "TreeMap"));
}
