/*
 * Checks the standalone Java program generated to test a database connection. The program loads
 * the driver class by name, connects with the URL, login and password written as Java string
 * literals, and prints either the product name or the failure.
 */
package com.xj.miremex.codegen.database;

import static org.junit.Assert.assertTrue;

import com.xj.miremex.objectmodel.elements.graphical.connectivity.Database;

import org.junit.Test;

public class DatabaseConnectionTestGeneratorTest
{
	private static String generate(String driver)
	{
		Database database = new Database();
		database.jdbcDriverClassName = driver;
		database.connectionURL = "jdbc:sqlserver://localhost:1433;databaseName=shop";
		database.login = "sa";
		// The quote in the password must appear escaped as \" inside the generated literal.
		database.password = "pa\"ss";
		return new DatabaseConnectionTestGenerator().generate(database);
	}

	@Test
	public void programConnectsWithTheDatabaseDriverAndReportsTheOutcome()
	{
		String text = generate("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		assertTrue(text.contains("public class DatabaseConnectionTest {"));
		assertTrue(text.contains("Class.forName( \"com.microsoft.sqlserver.jdbc.SQLServerDriver\" );"));
		assertTrue(text.contains("DriverManager.getConnection( \"jdbc:sqlserver://localhost:1433;databaseName=shop\", \"sa\", \"pa\\\"ss\" );"));
		assertTrue(text.contains("System.out.println( \"Connection succeeded: \" + metaData.getDatabaseProductName()"));
		assertTrue(text.contains("System.out.println( \"Connection failed: \" + e );"));
	}

	@Test
	public void anotherSupportedDriverAndAnUnknownOneAreLoadedByName()
	{
		assertTrue(generate("net.sourceforge.jtds.jdbc.Driver").contains("Class.forName( \"net.sourceforge.jtds.jdbc.Driver\" );"));
		// A driver the generator does not know is still loaded through Class.forName, in the same
		// way as a known one.
		assertTrue(generate("org.h2.Driver").contains("Class.forName( \"org.h2.Driver\" );"));
	}
}
