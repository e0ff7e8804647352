package com.miremex.ui;

import com.xj.miremex.codegen.IGeneratable;
import com.xj.miremex.codegen.ISourceManager;
import com.xj.miremex.codegen.SourceManagerFactory;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.workspace.FileWorkspace;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.rules.TemporaryFolder;

/** A temporary folder to generate in as the host does: a source manager on a project over it. */
class GeneratedSources extends TemporaryFolder
{
	/** The text of the file written for the element; a dimension writes HyperArrays.java. */
	String generate(Model model, IGeneratable element) throws Exception
	{
		File project = newFolder("project");
		model.eclipseProject = FileWorkspace.project(project);
		ISourceManager manager = new SourceManagerFactory(0).newSourceManager(model);
		manager.setEclipseProject(model.eclipseProject);
		manager.organizeFolders();
		manager.generate(List.of(element), null);
		String name = element instanceof Dimension ? "HyperArrays" : ((AbstractModelElement) element).getName();
		String path = "src.generated/" + model.getJavaPackageName().replace('.', '/') + "/" + name + ".java";
		return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
	}
}
