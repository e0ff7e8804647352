/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.ClassPathEntry.
 */
package com.xj.miremex.objectmodel.elements;

public class ClassPathEntry {
    public String location;
    public String getLocation() {
        return location;
    }
    public boolean folder;
    public boolean isFolder() {
        return folder;
    }
    public boolean imported;
    public boolean isImported() {
        return imported;
    }
}
