/*
 * Stand-in for the host program's object model: the collection classes of collection variables.
 */
package com.xj.miremex.objectmodel.support.propertysource;

import java.util.*;

public class CollectionVariablePropertySource {
    /** The collection classes of java.util a collection variable may use as they are. */
    public static Collection<String> BASE_JAVA_COLLECTIONS = Collections.unmodifiableList(Arrays.asList(
        "ArrayList", "LinkedList", "HashSet", "LinkedHashSet", "TreeSet", "HashMap", "LinkedHashMap", "TreeMap"));
}
