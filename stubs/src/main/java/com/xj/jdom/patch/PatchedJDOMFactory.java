/*
 * Stand-in for the host's patched JDOM factory: jdom's default factory as it is.
 */
package com.xj.jdom.patch;

public class PatchedJDOMFactory extends org.jdom.DefaultJDOMFactory {
}
