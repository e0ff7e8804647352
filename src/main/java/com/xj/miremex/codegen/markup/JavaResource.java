package com.xj.miremex.codegen.markup;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The generated Java source of one model element: its text and markers, saved as
 * <code>&lt;Name&gt;.java</code> in the model package folder (src.generated/&lt;package path&gt;) of
 * the model's Eclipse project.
 */
public class JavaResource
{
	private final Model model;
	private final AbstractModelElement element;
	private final String fixedFileName;
	private String currentFileName;
	private String contents;
	private List<ISourceMarker> markers = Collections.emptyList();

	/**
	 * A resource whose file is named after the element, and follows it when it is renamed.
	 */
	public JavaResource(Model model, AbstractModelElement element)
	{
		this.model = model;
		this.element = element;
		this.fixedFileName = null;
	}

	/**
	 * A resource with a fixed file name, such as HyperArrays.java.
	 */
	public JavaResource(Model model, String fileName)
	{
		this.model = model;
		this.element = null;
		this.fixedFileName = fileName;
	}

	public String getFileName()
	{
		return fixedFileName != null ? fixedFileName : element.getName() + ".java";
	}

	/**
	 * The name of the file last saved, or null before the first save and after reInit.
	 */
	public String getCurrentFileName()
	{
		return currentFileName;
	}

	public IFile getCompilationUnit()
	{
		IFolder folder = model.getEclipseProject().getFolder("src.generated");
		for (String segment : model.getJavaPackageName().split("\\."))
			folder = folder.getFolder(segment);
		return folder.getFile(getFileName());
	}

	/**
	 * Creates the file, empty, so that a first save has a document to replace.
	 */
	public void createMasterDocument() throws CoreException
	{
		write(getCompilationUnit(), "");
	}

	/**
	 * Forgets the file it was saved to; the next save writes the file named after the element.
	 */
	public void reInit()
	{
		currentFileName = null;
		contents = null;
		markers = Collections.emptyList();
	}

	public void setDocumentContents(String text, List<ISourceMarker> newMarkers)
	{
		contents = text;
		markers = new ArrayList<ISourceMarker>(newMarkers);
	}

	/**
	 * The flag asks the editor to keep its undo history; a saved file has none.
	 */
	public void setDocumentContents(String text, List<ISourceMarker> newMarkers, boolean keepHistory)
	{
		setDocumentContents(text, newMarkers);
	}

	public String getDocumentContents()
	{
		return contents;
	}

	public List<ISourceMarker> getMarkers()
	{
		return Collections.unmodifiableList(markers);
	}

	public void save() throws CoreException
	{
		save(null);
	}

	public void save(IProgressMonitor monitor) throws CoreException
	{
		IFile file = getCompilationUnit();
		write(file, contents == null ? "" : contents);
		currentFileName = getFileName();
	}

	private static void write(IFile file, String text) throws CoreException
	{
		File out = file.getLocation().toFile();
		try
		{
			OutputStream stream = new FileOutputStream(out);
			try
			{
				stream.write(text.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				stream.close();
			}
		}
		catch (IOException e)
		{
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Couldn't write " + out, e));
		}
		file.refreshLocal(IResource.DEPTH_ONE, null);
	}
}
