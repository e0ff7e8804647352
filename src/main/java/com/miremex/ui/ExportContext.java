package com.miremex.ui;

/**
 * The context of a model export. Its ExportTarget is the one of NativeLibraries: callers name it
 * ExportContext.ExportTarget.
 */
public class ExportContext extends NativeLibraries
{
}
