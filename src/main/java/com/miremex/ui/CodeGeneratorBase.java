package com.miremex.ui;

import com.xj.miremex.codegen.ISourceManager;
import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;

import java.util.List;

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
	 * The text of one generate call and its markers, with the mode bits and the model, as the local
	 * class of ExperimentCodeGenerator.generate holds them. Only one marker can be open at a time.
	 */
	protected class SourceMarkerWriter
	{
		final StringBuffer sb;
		final List<ISourceMarker> markers;
		final long flags;
		final Model model;
		AbstractModelElement currentElement = null;
		String markerName;
		int markerStart;

		SourceMarkerWriter(StringBuffer sb, List<ISourceMarker> markers, long flags, Model model)
		{
			this.sb = sb;
			this.markers = markers;
			this.flags = flags;
			this.model = model;
		}

		void begin (AbstractModelElement source, String name)
		{
			currentElement = source;
			markerName = name;
			// Every begin is followed by appending a line separator, so the marker starts on that
			// separator's last character.
			markerStart = sb.length() + getLineSeparator().length() - 1;
		}

		void end()
		{
			if (currentElement != null)
				markers.add(new SourceMarker(currentElement, markerName, markerStart, sb.length() - markerStart));
			else
				throw new IllegalStateException("endMarker without beginMarker");
			currentElement = null;
		}

		void writeSerialVersionUid( AbstractModelElement element, int level, boolean restoreLine, boolean newLine)
		{
			appendSerialVersionUid(sb, element, flags, level, restoreLine, newLine);
		}
	}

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

	/**
	 * Writes the element's serialVersionUID with its javadoc and annotation at the given indent
	 * level, as ExperimentCodeGenerator does, and nothing unless flag bit 4 or 8 is set.
	 * restoreLine puts an indent first; newLine appends a separator plus indent after the field.
	 * The hash receives the flags truncated to int.
	 */
	protected void appendSerialVersionUid(StringBuffer sb, AbstractModelElement element, long flags, int level, boolean restoreLine, boolean newLine)
	{
		if ((flags & 4L) == 4L || (flags & 8L) == 8L)
		{
			String indent = CodegenUtils.getIndentString(level);
			if (restoreLine)
				sb.append(indent);
			sb.append(getLineSeparator()).append(indent).append("/**");
			sb.append(getLineSeparator()).append(indent).append(" * ").append(CodeTemplates.serialVersionUidComment);
			sb.append(getLineSeparator()).append(indent).append(" */ ");
			sb.append(getLineSeparator()).append(indent).append("@MireMexInternalCodegenAPI");
			sb.append(getLineSeparator()).append(indent).append("private static final long serialVersionUID = ");
			sb.append(CodegenUtils.computeElementHash(element, (int) flags)).append("L;");
			if (newLine)
				sb.append(getLineSeparator()).append(indent);
		}
	}
}
