/*
 * Stand-in for the host's utilities: marks a method that code generation calls.
 */
package com.xj.miremex.util;

public @interface CodeGenMethod {

}
