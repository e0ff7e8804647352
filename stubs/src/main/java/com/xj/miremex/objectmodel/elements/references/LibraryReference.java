/*
 * Stand-in for the host program's object model: a reference to a library model.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.Model;

public class LibraryReference {
    public Model library;
    public String libraryName;

    public LibraryReference(Model library) {
        this.library = library;
    }
    public LibraryReference(String libraryName) {
        this.libraryName = libraryName;
    }

    public Model getLibrary() {
        return library;
    }
    /** The library's Java package, the package its class references carry. */
    public String getLibraryName() {
        return library != null ? library.getJavaPackageName() : libraryName;
    }
    public boolean isResolved() {
        return library != null;
    }
}
