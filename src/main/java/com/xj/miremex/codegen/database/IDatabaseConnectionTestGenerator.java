package com.xj.miremex.codegen.database;

import com.xj.miremex.objectmodel.elements.graphical.connectivity.Database;

/**
 * Implemented both by the delegating wrapper and by the DatabaseTestGenerator it wraps.
 */
public interface IDatabaseConnectionTestGenerator
{
	/**
	 * Creates the Database connection test for the given database.
	 *
	 * @param database
	 * @return The Database connection test as a string.
	 */
	public String generate(Database database);
}
