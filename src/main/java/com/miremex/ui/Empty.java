/*
 * Declares an empty public class with no fields or methods.
 */
package com.miremex.ui;

public class Empty {
}
