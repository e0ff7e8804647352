package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.util.ErrorHandlingUtils;
import com.xj.jdom.patch.PatchedJDOMFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Loads the macro definitions from the macros.xml resource and indexes them by name and argument
 * count.
 */
public class MacroRegistry {

	// XML tag names for macros.
	private static final String STOCK_VARIABLE_ELEMENT = "StockVariable";
	private static final String FORMULA_VARIABLE_ELEMENT = "FormulaVariable";
	private static final String ARGUMENT_ELEMENT = "Argument";
	private static final String MACRO_ELEMENT = "Macro";
	private static final String NAME_ELEMENT = "Name";
	private static final String EXPRESSION_ELEMENT = "Expression";
	private static final String INITIAL_VALUE_ELEMENT = "InitialValue";

	private static volatile MacroRegistry instance = null;

	/**
	 * Creates the shared instance lazily on first call. The constructor is public, so other
	 * instances can still be made.
	 */
	public static MacroRegistry getInstance() {
		if (instance == null) {
			synchronized (MacroRegistry.class) {
				if (instance == null) {
					instance = new MacroRegistry();
				}
			}
		}
		return instance;
	}

	/**
	 * All macros by name and argument count
	 */
	private final Map<String, Map<Integer, IdentifierPattern>> macrosByName;
	/**
	 * All macros
	 */
	private List<IdentifierPattern> macros;

	public MacroRegistry() {
		//Load macros file
		InputStream stream = Activator.class.getResourceAsStream("macros.xml");
		try {
			this.macros = Collections.unmodifiableList(parseMacros(stream));
			this.macrosByName = new HashMap<String, Map<Integer, IdentifierPattern>>(this.macros.size());
			//Build by-name index and check for duplicates
			for (IdentifierPattern macro : macros) {
				Map<Integer, IdentifierPattern> macrosByArgumentCount = macrosByName.get(macro.getName());
				if (macrosByArgumentCount == null) {
					macrosByArgumentCount = new HashMap<Integer, IdentifierPattern>();
					macrosByName.put(macro.getName(), macrosByArgumentCount);
				}
				// The key is the name plus the keyword count, so one name may occur with different
				// counts. A repeated name and count aborts construction.
				IdentifierPattern dup = macrosByArgumentCount.put(macro.keywordCount(), macro);
				if (dup != null) {
					throw new RuntimeException(String.format("Duplicate macro %s with %d arguments", macro.getName(), macro.keywordCount()));
				}
			}
		} finally {
			try {
				// Errors while closing the stream are ignored.
				if (stream != null) stream.close();
			} catch (IOException e) {
			}
		}

	}

	/**
	 * @return all macros. Unmodifiable.
	 */
	public List<IdentifierPattern> getMacros() {
		return macros;
	}

	/**
	 * Returns null when the name is unknown or no macro with that argument count exists.
	 */
	public IdentifierPattern getMacro(String macroName, int argumentCount) {
		Map<Integer, IdentifierPattern> macrosByArgumentCount = macrosByName.get(macroName);
		if (macrosByArgumentCount == null) {
			return null;
		}
		return macrosByArgumentCount.get(argumentCount);
	}

	/**
	 * @param stream is not null
	 * @return all macros. Changes in the list do not influence registry.
	 */
	private List<IdentifierPattern> parseMacros(InputStream stream) {
		SAXBuilder builder = new SAXBuilder();
		builder.setFactory(new PatchedJDOMFactory());
		builder.setValidation(false);
		builder.setIgnoringElementContentWhitespace(true);

		Document jdomDoc = null;
		try {
			jdomDoc = builder.build(stream);
		} catch (final Exception e) {
			// An unreadable file leaves the registry empty instead of failing construction.
			ErrorHandlingUtils.log(Activator.getDefault(), "Error loading macros", e);
			return Collections.emptyList();
		}
		// Only direct Macro children of the root are read.
		List<Element> macroElements = jdomDoc.getRootElement().getChildren(MACRO_ELEMENT);
		List<IdentifierPattern> result = new ArrayList<IdentifierPattern>(macroElements.size());
		for (Element element : macroElements) {
			result.add(parseMacro(element));
		}
		return result;
	}

	private IdentifierPattern parseMacro(Element macroElement) {
		String name = macroElement.getChildText(NAME_ELEMENT);
		// Definition errors are not caught here, so one malformed macro fails the whole registry
		// construction.
		if (name == null) {
			throw new RuntimeException("Macro name is absent");
		}
		List<Element> children = macroElement.getChildren();
		List<String> arguments = new ArrayList<String>();
		List<AbstractVariable> variables = new ArrayList<AbstractVariable>();
		//Patterns for alias searching inside formula.
		Pattern[] patterns = this.buildArgumentPatterns(children);
		for (Element element : children) {
			String elementName = element.getName();
			// Children of any other kind are ignored.
			if (ARGUMENT_ELEMENT.equals(elementName)) {
				String text = element.getText();
				if (text == null) {
					throw new RuntimeException(String.format("Text of Input is null for macro %s", name));
				}
				arguments.add(text);
			} else if (FORMULA_VARIABLE_ELEMENT.equals(elementName)) {
				String varName = element.getChildText(NAME_ELEMENT);
				if (varName == null) {
					throw new RuntimeException(String.format("Name of variable is absent for macro %s", name));
				}
				String formula = element.getChildText(EXPRESSION_ELEMENT);
				if (formula == null) {
					throw new RuntimeException(String.format("Expression of variable %s is absent for macro %s", varName, name));
				}
				variables.add(new FormulaVariable(varName, false, false, formula,
						null, 1, null, findMatchedPatterns(formula, patterns),
						null, null, true));
			} else if (STOCK_VARIABLE_ELEMENT.equals(elementName)) {
				String varName = element.getChildText(NAME_ELEMENT);
				if (varName == null) {
					throw new RuntimeException(String.format("Name of variable is absent for macro %s", name));
				}
				String rate = element.getChildText(EXPRESSION_ELEMENT);
				if (rate == null) {
					throw new RuntimeException(String.format("Expression of variable %s is absent for macro %s", varName, name));
				}
				String initial = element.getChildText(INITIAL_VALUE_ELEMENT);
				if (initial == null) {
					throw new RuntimeException(String.format("Initial of variable %s is absent for macro %s", varName, name));
				}
				// For a stock variable, aliases are searched in the initial value only. The rate
				// expression is not scanned.
				variables.add(new ExpressionVariable(varName, initial, rate, null, 1, null,
						findMatchedPatterns(initial, patterns), null, true));
			}
		}

		return new IdentifierPattern(name, Collections.unmodifiableList(arguments),
				Collections.unmodifiableList(variables));
	}

	/*
		Examine arguments and variables and build pattern for matching variable or argument aliases.
	*/
	private Pattern[] buildArgumentPatterns(List<Element> children) {
		// When an argument and a variable share a name, only one pattern is produced.
		Set<String> aliases = new LinkedHashSet<String>(); //Preserves order and eliminates duplicates
		for (Element element : children) {
			String alias = null;
			String elemName = element.getName();
			if (ARGUMENT_ELEMENT.equals(elemName)) {
				alias = element.getText(); //argument name
			} else if (FORMULA_VARIABLE_ELEMENT.equals(elemName) || STOCK_VARIABLE_ELEMENT.equals(elemName)) {
				alias = element.getChildText(NAME_ELEMENT); //variable name
			}
			if (alias != null) {
				aliases.add(alias);
			}
		}
		/*
		Create pattern objects. Each pattern finds the alias as a whole word which is not preceded by
		a word character or by '.' followed by up to 10 whitespace characters.
		 */
		Pattern[] result = new Pattern[aliases.size()];
		int i = 0;
		StringBuilder builder = new StringBuilder();
		for (String alias : aliases) {
			builder.setLength(0);
			//Negative look behind with '.\s{0,10}' prevents matching a field access on another object
			builder.append("(?<!\\w|\\.\\s{0,10})");
			// The alias is quoted, so regex metacharacters in it are matched literally.
			builder.append(Pattern.quote(alias));
			//Don't allow match if the alias is followed by:
			// 1) a word character;
			// 2) '(' after optional whitespace - a method call;
			// 3) '[' after optional whitespace - an array access.
			builder.append("(?!\\w|\\s*\\(|\\s*\\[)");
			result[i++] = Pattern.compile(builder.toString());
		}
		return result;
	}

	/**
	 * @param formula
	 * @param patterns
	 * @return the first match of each pattern found in formula; empty if no matches found
	 */
	private static Set<String> findMatchedPatterns(String formula, Pattern[] patterns) {
		// Each matched group equals its quoted alias, so the result is the set of aliases that
		// occur in the formula, each added at most once.
		Set<String> result = new HashSet<String>(patterns.length);
		for (Pattern pattern : patterns) {
			Matcher m = pattern.matcher(formula);
			if (m.find()) {
				result.add(m.group());
			}
		}

		return result;
	}
}
