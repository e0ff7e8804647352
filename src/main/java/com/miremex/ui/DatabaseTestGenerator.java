package com.miremex.ui;

import com.xj.miremex.codegen.database.IDatabaseConnectionTestGenerator;
import com.xj.miremex.objectmodel.elements.graphical.connectivity.Database;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

/**
 * Builds the Java source of a small program that loads the database's JDBC driver, opens a
 * connection with the database's URL, login and password, and prints the database product on
 * success or the error on failure (exit code 1). It runs no SQL.
 */
public class DatabaseTestGenerator extends CodeGeneratorBase implements IDatabaseConnectionTestGenerator {

	/**
	 * Read only by the initializer of lineSeparator while an instance is being constructed.
	 * withLineSeparator sets it for one construction and clears it again.
	 */
	protected static String lineSeparatorOverride;

	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * Every later field that uses lineSeparator must stay declared below this one, because field
	 * initializers run in textual order.
	 */
	public final String lineSeparator = currentLineSeparator();

	protected final String classHeader =
			"import java.sql.Connection;" + lineSeparator +
			"import java.sql.DatabaseMetaData;" + lineSeparator +
			"import java.sql.DriverManager;" + lineSeparator +
			lineSeparator +
			"public class DatabaseConnectionTest {" + lineSeparator +
			"  public static void main( String[] args ) {" + lineSeparator +
			"    try {" + lineSeparator +
			"      Class.forName( "; // followed by the driver literal

	protected final String connectionOpen = " );" + lineSeparator +
			"      Connection connection = DriverManager.getConnection( "; // followed by URL, login, password

	protected final String argumentSeparator = ", ";

	protected final String connectionClose = " );" + lineSeparator +
			"      try {" + lineSeparator +
			"        DatabaseMetaData metaData = connection.getMetaData();" + lineSeparator +
			"        System.out.println( \"Connection succeeded: \" + metaData.getDatabaseProductName() + \" \" + metaData.getDatabaseProductVersion() );" + lineSeparator +
			"      } finally {" + lineSeparator +
			"        connection.close();" + lineSeparator +
			"      }" + lineSeparator +
			"    } catch ( Exception e ) {" + lineSeparator +
			"      System.out.println( \"Connection failed: \" + e );" + lineSeparator +
			"      System.exit( 1 );" + lineSeparator +
			"    }" + lineSeparator +
			"  }" + lineSeparator +
			"}" + lineSeparator;

	/**
	 * Returns a new database test generator that will output text with the given line separator.
	 */
	public static synchronized DatabaseTestGenerator withLineSeparator(String _lineSeparatorOverride) {
		lineSeparatorOverride = _lineSeparatorOverride;
		DatabaseTestGenerator result = new DatabaseTestGenerator();
		lineSeparatorOverride = null;
		return result;
	}

	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}

	/**
	 * The URL, login and password become escaped string literals; an empty one becomes null.
	 */
	@Override
	public String generate(Database database) {
		StringBuffer sb = new StringBuffer();
		sb.append(classHeader);
		sb.append(CodegenUtils.getSqlDriverLiteral(database));
		sb.append(connectionOpen);
		sb.append(CodegenUtils.toStringLiteral(ModelUtilities.prepareUserTextForCodegen(database.getConnectionURL())));
		sb.append(argumentSeparator);
		sb.append(CodegenUtils.toStringLiteral(ModelUtilities.prepareUserTextForCodegen(database.getLogin())));
		sb.append(argumentSeparator);
		sb.append(CodegenUtils.toStringLiteral(ModelUtilities.prepareUserTextForCodegen(database.getPassword())));
		sb.append(connectionClose);
		return sb.toString();
	}
}
