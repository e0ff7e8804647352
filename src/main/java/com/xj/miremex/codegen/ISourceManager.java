/*
 * Declares, for one model, the calls around generation: the project and the generated-source,
 * output and package folders; lookup of a class's source file; whole-model generation (optionally
 * a Forio app for an experiment) or generation of chosen elements, both with a progress monitor;
 * removal of Forio sources; a numeric mode; and listeners held by the manager.
 */
package com.xj.miremex.codegen;

import com.miremex.ui.Object3DImage;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Generates the sources of one model into an Eclipse project. The host calls the folder and
 * generation methods; the generators call back generateObject3D for the bounds of 3D objects.
 */
public interface ISourceManager
{
	Model getModel();

	void setEclipseProject(IProject project);

	IProject getEclipseProject();

	void organizeFolders() throws CoreException;

	void organizeFolders(boolean cleanup) throws CoreException;

	IFolder getGenSourcesFolder();

	IFolder getOutputFolder();

	IFolder getModelPackageFolder();

	IFile findSourceFileByClassName(String className);

	/**
	 * forioApp and experiment go together: removeForioSources takes the same experiment to undo
	 * what this call adds.
	 */
	void generateAllSources(IProgressMonitor monitor, boolean forioApp, IExperiment experiment) throws CoreException;

	void generate(Collection<? extends IGeneratable> elements, IProgressMonitor monitor) throws CoreException;

	void removeForioSources(IExperiment experiment, IProgressMonitor monitor) throws CoreException;

	Object3DImage generateObject3D(Object3D graphic);

	void setMode(long mode);

	long getMode();

	/**
	 * Registers on this manager, unlike ISourceManagerFactory.registerGenerationListener, which is
	 * called on the factory.
	 */
	void nonStaticRegisterGenerationListener(IGenerationListener listener);

	void nonStaticUnRegisterGenerationListener(IGenerationListener listener);
}
