package com.miremex.ui;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds keywords and references and builds a pattern matching any of them
 */
public class IdentifierPattern {

	private final List<String> keywords;
	
	private final List<AbstractVariable> references;

	private final String name;

	/**
	 * Built on the first getPattern call and cached. Later changes to the keyword or reference
	 * lists are not reflected.
	 */
	private Pattern pattern = null;

	public IdentifierPattern(String name, List<String> keywords, List<AbstractVariable> references) {
		super();
		this.name = name;
		this.keywords = keywords;
		this.references = references;
	}

	public String getName() {
		return name;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public List<AbstractVariable> getReferences() {
		return references;
	}

	public int keywordCount() {
		return keywords.size();
	}

	/**
	 * Lazily-constructed pattern, using all keywords and references
	 * 
	 */
	public Pattern getPattern() {
		if (pattern == null) {
			StringBuilder sb = new StringBuilder();
			// Java lookbehind needs a bounded length, hence the limit of 0 to 10 whitespace
			// characters after a dot.
			sb.append("(?<!\\w|\\.\\s{0,10})"); // don't match SAMEWORDS and
			// any.sameWords
			sb.append("(?:");
			for (String keyword : keywords)
				sb.append(Pattern.quote(keyword)).append('|');
			for (AbstractVariable reference : references)
				sb.append(Pattern.quote(reference.getName())).append('|');
			if (!keywords.isEmpty() || !references.isEmpty())
				sb.setLength(sb.length() - 1); // remove last '|'
			sb.append(')');
			// don't match SameWorZ and sameWor(1) and
			// sameWor[1]
			sb.append("(?!\\w|\\s*\\(|\\s*\\[)");
			pattern = Pattern.compile(sb.toString());
		}
		return pattern;
	}
}
