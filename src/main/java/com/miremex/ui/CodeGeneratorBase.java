package com.miremex.ui;

import com.xj.miremex.codegen.ISourceManager;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

/**
 * Base of the source generators: the source manager that generated them, and the element
 * description written as a javadoc comment.
 */
public abstract class CodeGeneratorBase
{
	protected ISourceManager sourceManager;

	public void setSourceManager(ISourceManager sourceManager)
	{
		this.sourceManager = sourceManager;
	}

	public ISourceManager getSourceManager()
	{
		return sourceManager;
	}

	protected abstract String getLineSeparator();

	/**
	 * Writes the element's description as a javadoc comment at the given indent level, one line of
	 * the description a line of the comment. Nothing is written for an empty description.
	 */
	protected void appendDescription(StringBuffer sb, AbstractModelElement element, int level)
	{
		String description = element.getDescription();
		if (description == null || description.trim().length() == 0)
			return;
		String indent = CodegenUtils.getIndentString(level);
		sb.append(getLineSeparator()).append(indent).append("/**");
		for (String line : description.split("\r\n|\r|\n"))
			sb.append(getLineSeparator()).append(indent).append(" * ").append(line.replace("*/", "* /"));
		sb.append(getLineSeparator()).append(indent).append(" */");
	}
}
