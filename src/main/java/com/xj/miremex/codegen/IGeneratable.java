package com.xj.miremex.codegen;

/**
 * A model element that has a Java source of its own: SourceManager.generate takes a collection of
 * them.
 */
public interface IGeneratable
{
}
