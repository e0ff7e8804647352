/*
 * Stand-in for the host program's object model: the libraries the host ships for models.
 */
package com.xj.miremex.objectmodel.support;

import java.util.*;

public class ClassPathManager {
    /** The jar files (under the exported lib/ folder) a model that reads or writes Excel files needs. */
    public static List<String> POI_JARS = Collections.unmodifiableList(Arrays.asList(
        "poi-3.10.1.jar", "poi-ooxml-3.10.1.jar", "poi-ooxml-schemas-3.10.1.jar", "xmlbeans-2.6.0.jar", "dom4j-1.6.1.jar"));
}
