/*
 * Delegates database connection test generation unchanged to a DatabaseTestGenerator instance
 * created with this object and held for its lifetime.
 */
package com.xj.miremex.codegen.database;

import com.xj.miremex.objectmodel.elements.graphical.connectivity.Database;
import com.miremex.ui.DatabaseTestGenerator;

public class DatabaseConnectionTestGenerator implements IDatabaseConnectionTestGenerator
{
	private final IDatabaseConnectionTestGenerator generator = new DatabaseTestGenerator();

	@Override
	public String generate(Database database)
	{
		return generator.generate(database);
	}
}
