/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.LibraryReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.Model;

public class LibraryReference {
    public Model library;
    public Model getLibrary() {
        return library;
    }
    public String libraryName;
    public String getLibraryName() {
        return libraryName;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
