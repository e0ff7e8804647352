package com.miremex.ui;

/**
 * An entry of the definitions list of an ElementGroups.
 */
public class ElementDefinition
{
}
