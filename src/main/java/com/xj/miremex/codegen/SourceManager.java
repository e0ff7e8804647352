/*
 * Turns the elements of one Model into generated Java sources and runtime files inside an Eclipse
 * project. After setEclipseProject, organizeFolders must run before any generation, because it
 * sets the package folder where copied images, CAD files, rendered 3D images and the extra
 * experiment sources are written. generateAllSources walks active object classes, hyper arrays,
 * experiments, Java classes and option lists in that order, while generate handles a chosen
 * collection. Each kind goes to its own lazily built generator, and most results are stored in the
 * element's JavaResource between before- and after-generate listener calls. Generation mode 1 adds
 * run configurations, image and CAD copying for active object classes, and CAD layer files; mode 0
 * also generates elements excluded from build and skips 3D rendering.
 */
package com.xj.miremex.codegen;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.JavaResource;
import com.xj.miremex.dxf.CADGenerator;
import com.xj.miremex.engine.internal.presentation.SharedUtils;
import com.xj.miremex.graphics3d.Renderer;
import com.xj.miremex.graphics3d.RendererRegistry;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;
import com.xj.miremex.objectmodel.elements.JavaClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Image;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.miremex.ui.CodeWriter;
import com.miremex.ui.DimensionSourceWriter;
import com.miremex.ui.ActiveObjectGenerator;
import com.miremex.ui.ParamVariationGenerator;
import com.miremex.ui.ModelSourceGenerator;
import com.miremex.ui.ExperimentGenerator;
import com.miremex.ui.CodegenUtils;
import com.miremex.ui.OptimizationGenerator;
import com.miremex.ui.ModelRunConfig;
import com.miremex.ui.CompareRunsGenerator;
import com.miremex.ui.WorldSourceGenerator;
import com.miremex.ui.RunConfigProvider;
import com.miremex.ui.OptionsEnumWriter;
import com.miremex.ui.SimModelGenerator;
import com.miremex.ui.ExperimentCodeGenerator;
import com.miremex.ui.Object3DImage;
import com.xj.miremex.util.FileUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Each instance is bound to one model for life. The element methods reject any element whose
 * getModel() is another model, and the image and CAD caches below only know about files this
 * instance wrote.
 */
public class SourceManager
    implements ISourceManager
{

    /**
     * cleanFolders starts true, so the first organizeFolders call empties folders that already
     * exist. mode is handed to every generator until setMode changes it.
     */
    public SourceManager(Model model, long mode)
    {
        cleanFolders = true;
        generatedCadLayers = new HashMap<String, String[]>();
        this.model = model;
        this.mode = mode;
    }

    /**
     * Checks the class, builds its source with the shared ActiveObjectGenerator, writes it into
     * the class's JavaResource and saves it, then copies images and CAD files in mode 1.
     * runConfigProvider is null outside mode 1, and an empty run config is used then. Any engine
     * version other than "6" throws UnsupportedOperationException before any resource is touched.
     */
    private void generateActiveObjectSource(ActiveObjectClass aoc, RunConfigProvider runConfigProvider, IProgressMonitor monitor)
        throws CoreException
    {
        if(aoc == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(aoc.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        // Created on first use and kept, so later classes reuse one generator bound to this
        // manager. The other generator fields follow the same pattern.
        if(activeObjectGenerator == null)
        {
            activeObjectGenerator = new ActiveObjectGenerator();
            activeObjectGenerator.setSourceManager(this);
        }
        JavaResource javaResource = aoc.getJavaResource();
        assert javaResource != null;
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        if(!aoc.getEngineVersion().equals("6"))
            throw new UnsupportedOperationException(String.format("unsupported engine version (\"%s\"). generation cannot be performed", aoc.getEngineVersion()));
        ModelRunConfig runConfig = runConfigProvider != null ? runConfigProvider.getRunConfig(aoc) : ModelRunConfig.createEmpty();
        String source = activeObjectGenerator.generate(aoc, runConfig, ismarkers, mode);
        // Listeners see the resource before its contents change and again after it has been saved.
        notifyBeforeGenerate(javaResource);
        // When the compilation unit does not exist yet, for example for a newly added class, the
        // master document is created before contents are set.
        if(!javaResource.getCompilationUnit().exists())
            javaResource.createMasterDocument();
        javaResource.setDocumentContents(source, ismarkers, true);
        javaResource.save(monitor);
        fireAfterGenerate(javaResource);
        // Image and CAD files are copied for active object classes only in mode 1. Experiments copy
        // theirs in every mode.
        if(model.getGenerationMode() == 1)
        {
            for(Image image : CodegenUtils.getImagesForRuntime((AbstractContainerElement) aoc))
                copyImageFiles(image);
            for(CADDrawing cadDrawing : CodegenUtils.getCADDrawingsForRuntime((AbstractContainerElement) aoc))
                copyCadFile(cadDrawing);

        }
    }

    /**
     * Builds a renderer for the object's 3D file, with the name made absolute against the model.
     * With no color table, the registry chooses by file name alone. With a color table, the file
     * is passed through the color substitution into memory, and the recolored bytes go to the
     * registry only if substitution reported success; otherwise input stays null. Any failure,
     * checked or not, is rethrown unchanged through sneakyThrow.
     */
    private Renderer createRenderer(Object3D obj)
    {
        try
        {
            String fileName = FileUtils.makeAbsoluteFileName(obj.getFileName(), obj.getModel());
            InputStream input = null;
            List colorTable = obj.getColorTable();
            Renderer renderer;
            if(colorTable == null)
                renderer = RendererRegistry.getRendererForFile(fileName);
            else
            {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                InputStream in = new FileInputStream(fileName);
                boolean result;
                try
                {
                    result = FileUtils.substitudeObject3DColorMappings(in, output, colorTable);
                }
                finally
                {
                    // The closes run in finally, so a failing substitution does not leave the file
                    // open; the byte buffer stays readable after close.
                    in.close();
                    output.flush();
                    output.close();
                }
                if(result)
                    input = new ByteArrayInputStream(output.toByteArray());
                renderer = RendererRegistry.createRenderer(fileName, input);
            }
            return renderer;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns an Object3DImage carrying the object's scaled bounding box, and makes sure a PNG
     * rendering of it exists in the model package folder. In generation mode 0, nothing is loaded
     * or rendered, and a fixed box at 0,0 with size 1 by 1 is returned. Otherwise the file is
     * looked up as given, then relative to the model folder. An Exception is thrown if neither
     * exists or the renderer is invalid, and every throwable leaves through sneakyThrow.
     */
    public Object3DImage generateObject3D(Object3D graphic)
    {
        try
        {
            if(model.getGenerationMode() == 0)
                return new Object3DImage(graphic, 0.0D, 0.0D, 1.0D, 1.0D);
            File f = new File(graphic.getFileName());
            if(!f.exists())
                f = new File(model.getModelFolder(), graphic.getFileName());
            if(!f.exists())
                throw new Exception(String.format("X3D file not found: %s", graphic.getFileName()));
            Renderer renderer = createRenderer(graphic);
            if(!renderer.isValid())
                throw new Exception(String.format("Couldn't load X3D file: %s", graphic.getFileName()));
            // The bounds depend on axis order and scale and feed the internal file name, so
            // changing either yields a new PNG name.
            Rectangle bb = renderer.getScaledBounds(graphic.getAxisOrder().ordinal(), graphic.getScale());
            String internalFileName = get3DImageFileName(graphic, bb);
            // Reference counting of shared PNGs. When this object's name changes, the object is
            // removed from the old file's user set, and the old file is deleted once no object
            // uses it; the object then joins the new file's set. For example, objects 7 and 9
            // share a.png; if 7 moves to b.png, a.png stays for 9 and is deleted only when 9 moves
            // too.
            String prevInternalFileName = objectImageNames.get(graphic.getId());
            if(prevInternalFileName == null || !prevInternalFileName.equals(internalFileName))
            {
                if(prevInternalFileName != null)
                {
                    Set<Long> users = imageFileUsers.get(prevInternalFileName);
                    if(users != null)
                    {
                        users.remove(graphic.getId());
                        if(users.isEmpty())
                        {
                            modelPackageFolder.getFile(prevInternalFileName).delete(true, null);
                            imageFileUsers.remove(prevInternalFileName);
                        }
                    }
                }
                Set<Long> users = imageFileUsers.get(internalFileName);
                if(users == null)
                {
                    users = new HashSet<Long>();
                    imageFileUsers.put(internalFileName, users);
                }
                users.add(graphic.getId());
                objectImageNames.put(graphic.getId(), internalFileName);
            }
            // A PNG already on disk is reused without rendering, so objects sharing a name cause a
            // single rendering.
            IFile out = modelPackageFolder.getFile(internalFileName);
            if(!out.exists())
            {
                // shrink the image until it fits into memory
                for(double scale = 1.0D; true; scale *= 0.75D)
                {
                    // Each failed attempt multiplies the scale by 0.75. A 1000 by 800 box is tried
                    // at 1000x800, then 750x600, then 562x450, and so on; once either side
                    // truncates to 0, the method gives up with an Exception.
                    int width = (int)(scale * bb.width);
                    int height = (int)(scale * bb.height);
                    if(width == 0 || height == 0)
                        throw new Exception(String.format("Couldn't allocate enough memory to render X3D file %s", graphic.getFileName()));
                    try
                    {
                        // ARGB, so the alpha channel of the rendering survives into the PNG.
                        BufferedImage bImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                        Graphics2D g2d = bImage.createGraphics();
                        try
                        {
                            renderer.render(g2d, graphic.getAxisOrder().ordinal(), width, height);
                        }
                        finally
                        {
                            g2d.dispose();
                        }
                        // The PNG is written straight to the disk path behind the workspace file,
                        // which is why refreshLocal follows the loop.
                        ImageIO.write(bImage, "png", new File(out.getLocation().toOSString()));
                    }
                    catch(OutOfMemoryError oome) { continue; }
                    break;
                }

                out.refreshLocal(IResource.DEPTH_ONE, null);
            }
            // The returned box is the unshrunk one, even when the stored PNG was rendered at a
            // smaller scale.
            return new Object3DImage(graphic, bb.x, bb.y, bb.width, bb.height);
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * The name is built from the source file, the axis order's engine value and the bounding box.
     * The object id is added only when the object has user-defined colors, so recolored objects
     * get their own name while identical uncolored ones share one.
     */
    private String get3DImageFileName(Object3D graphic, Rectangle bb)
    {
        return SharedUtils.get3DObjectImageFileName(graphic.getFileName(), graphic.getAxisOrder().getEngineValue(), bb.x, bb.y, bb.width, bb.height, ModelUtilities.isUserDefinedColors(graphic) ? Long.valueOf(graphic.getId()) : null);
    }

    /**
     * Validates, generates with the lazily built generator, writes and saves between the listener
     * calls, then copies the experiment's runtime images and CAD files in every generation mode.
     */
    private void generateSimulationExperiment(SimulationExperiment experiment)
        throws CoreException
    {
        if(experiment == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(experiment.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(experimentGenerator == null)
        {
            experimentGenerator = new ExperimentGenerator();
            experimentGenerator.setSourceManager(this);
        }
        JavaResource javaResource = experiment.getJavaResource();
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = experimentGenerator.generate(experiment, ismarkers, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
        for(Image image : CodegenUtils.getImagesForRuntime(experiment))
            copyImageFiles(image);
        for(CADDrawing cadDrawing : CodegenUtils.getCADDrawingsForRuntime(experiment))
            copyCadFile(cadDrawing);

    }

    /**
     * Same steps as the simulation case, with its own CompareRunsGenerator.
     */
    private void generateCompareRunsExperiment(CompareRunsExperiment experiment)
        throws CoreException
    {
        if(experiment == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(experiment.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(compareRunsGenerator == null)
        {
            compareRunsGenerator = new CompareRunsGenerator();
            compareRunsGenerator.setSourceManager(this);
        }
        JavaResource javaResource = experiment.getJavaResource();
        assert javaResource != null;
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = compareRunsGenerator.generate(experiment, ismarkers, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
        for(Image image : CodegenUtils.getImagesForRuntime(experiment))
            copyImageFiles(image);
        for(CADDrawing cadDrawing : CodegenUtils.getCADDrawingsForRuntime(experiment))
            copyCadFile(cadDrawing);

    }

    /**
     * Custom experiments only get their source generated; no images or CAD files are copied for
     * them.
     */
    private void generateCustomExperiment(CustomExperiment experiment)
        throws CoreException
    {
        if(experiment == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(experiment.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(customExperimentGenerator == null)
        {
            customExperimentGenerator = new ExperimentCodeGenerator();
            customExperimentGenerator.setSourceManager(this);
        }
        JavaResource javaResource = experiment.getJavaResource();
        assert javaResource != null;
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = customExperimentGenerator.generate(experiment, ismarkers, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
    }

    /**
     * The static value set through setLogBufferLength is passed to this generator, and to no other
     * here.
     */
    private void generateOptimizationExperiment(OptimizationExperiment experiment)
        throws CoreException
    {
        if(experiment == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(experiment.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(optimizationGenerator == null)
        {
            optimizationGenerator = new OptimizationGenerator();
            optimizationGenerator.setSourceManager(this);
        }
        JavaResource javaResource = experiment.getJavaResource();
        assert javaResource != null;
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = optimizationGenerator.generate(experiment, ismarkers, logBufferLength, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
        for(Image image : CodegenUtils.getImagesForRuntime(experiment))
            copyImageFiles(image);
        for(CADDrawing cadDrawing : CodegenUtils.getCADDrawingsForRuntime(experiment))
            copyCadFile(cadDrawing);

    }

    /**
     * Calls generateExperimentSource rather than generate; otherwise the steps match the other
     * experiment kinds.
     */
    private void generateParamVariationExperiment(ParamVariationExperiment experiment)
        throws CoreException
    {
        if(experiment == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(experiment.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(paramVariationGenerator == null)
        {
            paramVariationGenerator = new ParamVariationGenerator();
            paramVariationGenerator.setSourceManager(this);
        }
        JavaResource javaResource = experiment.getJavaResource();
        assert javaResource != null;
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = paramVariationGenerator.generateExperimentSource(experiment, ismarkers, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
        for(Image image : CodegenUtils.getImagesForRuntime(experiment))
            copyImageFiles(image);
        for(CADDrawing cadDrawing : CodegenUtils.getCADDrawingsForRuntime(experiment))
            copyCadFile(cadDrawing);

    }

    /**
     * Applies the given cleanup flag to this one organizeFolders run. organizeFolders sets the
     * flag back to true at its end, so a false here does not carry over.
     */
    public void organizeFolders(boolean cleanup)
        throws CoreException
    {
        cleanFolders = cleanup;
        organizeFolders();
    }

    /**
     * Creates the project's classes and src.generated folders, or empties them when cleanFolders
     * is set. It then creates one nested folder per segment of the model's Java package under
     * src.generated and keeps the deepest as modelPackageFolder. eclipseProject must be set before
     * this runs, and every later write into modelPackageFolder depends on it.
     */
    public void organizeFolders()
        throws CoreException
    {
        outputFolder = eclipseProject.getFolder("classes");
        if(!outputFolder.exists())
            outputFolder.create(true, true, null);
        else
        if(cleanFolders)
            clearFolder(outputFolder);
        genSourcesFolder = eclipseProject.getFolder("src.generated");
        if(!genSourcesFolder.exists())
            genSourcesFolder.create(true, true, null);
        else
        if(cleanFolders)
            try
            {
                // A failure to empty src.generated is printed and ignored, while the same failure
                // on classes or a package folder propagates as CoreException.
                clearFolder(genSourcesFolder);
            }
            catch(CoreException e)
            {
                e.printStackTrace();
            }
        // The dot is escaped because split takes a regex. For example, package a.b.c yields
        // src.generated/a/b/c. After src.generated has been emptied, the segment folders are gone,
        // so they are created again rather than cleared.
        String packPath[] = model.getJavaPackageName().split("\\.");
        IFolder parentFolder = genSourcesFolder;
        for(String segment : packPath)
        {
            IFolder packFolder = parentFolder.getFolder(segment);
            if(!packFolder.exists())
                packFolder.create(true, true, null);
            else
            if(cleanFolders)
                clearFolder(packFolder);
            parentFolder = packFolder;
        }

        modelPackageFolder = parentFolder;
        cleanFolders = true;
    }

    public IFolder getGenSourcesFolder()
    {
        return genSourcesFolder;
    }

    public IFolder getOutputFolder()
    {
        return outputFolder;
    }

    /**
     * Deletes each direct member with force set, subfolders with their contents; the folder itself
     * stays.
     */
    private void clearFolder(IFolder folder)
        throws CoreException
    {
        for(IResource res : folder.members())
            res.delete(true, null);

    }

    public void setEclipseProject(IProject newEclipseProject)
    {
        eclipseProject = newEclipseProject;
    }

    /**
     * Returns a handle only, and the file may not exist. modelPackageFolder must already have been
     * set by organizeFolders.
     */
    public IFile findSourceFileByClassName(String className)
    {
        assert modelPackageFolder != null;
        return modelPackageFolder.getFile(className + ".java");
    }

    public IFolder getModelPackageFolder()
    {
        return modelPackageFolder;
    }

    /**
     * Copies each absolute file an image refers to into the model package folder. A null or empty
     * list does nothing.
     */
    private void copyImageFiles(Image i)
    {
        Collection<String> absoluteImageFiles = i.getAbsoluteImageFiles();
        if(absoluteImageFiles == null || absoluteImageFiles.isEmpty())
            return;
        for(String imageFileName : absoluteImageFiles)
            copyExternalFile(imageFileName, modelPackageFolder);

    }

    /**
     * Null or empty CAD file names are skipped.
     */
    private void copyCadFile(CADDrawing cadDrawing)
    {
        String cadFileName = cadDrawing.getFileName();
        if(cadFileName != null && cadFileName.length() > 0)
            copyExternalFile(cadFileName, modelPackageFolder);
    }

    /**
     * Copies one external file into destPackageFolder and returns the workspace handle. When the
     * file is found nowhere, it returns null and prints the name to stderr. The name is tried as
     * given first, then relative to the model folder.
     */
    private IFile copyExternalFile(String extFileName, IContainer destPackageFolder)
    {
        if(extFileName == null)
            throw new IllegalArgumentException("External file name must be not null");
        IFile out = null;
        boolean storeOnlyFileName = false;
        File in = new File(extFileName);
        if(!in.exists())
        {
            File original = in;
            in = new File(model.getModelFolder(), extFileName);
            if(in.exists())
                storeOnlyFileName = true;
            else
                in = original;
        }
        if(in.exists())
        {
            // A name that exists as given is stored under its bare file name, while one found only
            // under the model folder keeps its relative path. For example, /data/a.png lands at
            // a.png, but img/a.png found under the model folder lands at img/a.png inside the
            // package folder.
            String outPath = storeOnlyFileName ? extFileName : in.getName();
            out = destPackageFolder.getFile(new Path(outPath));
            String outName = out.getLocation().toOSString();
            try
            {
                // An existing target is deleted first. Copy and delete errors are printed and not
                // rethrown, and the handle is still refreshed and returned.
                if(out.exists())
                    out.delete(true, null);
                FileUtils.copyFile(new File(outName), in);
            }
            catch(CoreException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            try
            {
                out.refreshLocal(IResource.DEPTH_ONE, null);
            }
            catch(CoreException e)
            {
                e.printStackTrace();
            }
        } else
        {
            System.err.println("File not found: " + extFileName);
        }
        return out;
    }

    /**
     * Generates a plain Java class into its JavaResource and saves it. A save failure is printed,
     * not thrown, and no generation listeners are called on this path.
     */
    public void generateJavaClassSource(JavaClass jc)
    {
        if(jc == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(jc.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(javaClassGenerator == null)
            javaClassGenerator = new CodeWriter();
        JavaResource javaResource = jc.getJavaResource();
        String fileName = javaResource.getCurrentFileName();
        String jcName = jc.getName();
        // When the resource's current file name no longer matches the class name plus .java, for
        // example after a rename from Foo to Bar, the resource is re-initialised before new
        // contents are set. A null current name skips this check.
        if(fileName != null && !fileName.equals(jcName + ".java"))
            javaResource.reInit();
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        javaResource.setDocumentContents(javaClassGenerator.generateSource(model, jc, ismarkers, mode).toString(), ismarkers);
        try
        {
            javaResource.save();
        }
        catch(CoreException e)
        {
            System.err.println("Error while generating source");
            e.printStackTrace();
        }
    }

    /**
     * Same flow as generateJavaClassSource, using the options list generator and the list's name
     * to detect a rename.
     */
    public void generateOptionsListSource(OptionsList optionsList)
    {
        if(optionsList == null)
            throw new IllegalArgumentException("Argument must be not null");
        if(optionsList.getModel() != model)
            throw new IllegalArgumentException("element from other model");
        if(optionsListGenerator == null)
            optionsListGenerator = new OptionsEnumWriter();
        JavaResource javaResource = optionsList.getJavaResource();
        String fileName = javaResource.getCurrentFileName();
        String listName = optionsList.getName();
        if(fileName != null && !fileName.equals(listName + ".java"))
            javaResource.reInit();
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        javaResource.setDocumentContents(optionsListGenerator.generateModelSource(model, optionsList, ismarkers, mode).toString(), ismarkers);
        try
        {
            javaResource.save();
        }
        catch(CoreException e)
        {
            System.err.println("Error while generating source");
            e.printStackTrace();
        }
    }

    public List<ISourceMarker> convertJavaClass(JavaClass jc)
    {
        List<ISourceMarker> list = new LinkedList<ISourceMarker>();
        return list;
    }

    public IProject getEclipseProject()
    {
        return eclipseProject;
    }

    /**
     * Writes the single model-wide HyperArrays.java from the model. Because it is one file per
     * model, generate only flags dimensions and calls this once.
     */
    private void generateHyperArrays()
        throws CoreException
    {
        if(hyperArraysGenerator == null)
            hyperArraysGenerator = new DimensionSourceWriter();
        JavaResource javaResource = model.getJavaResource("HyperArrays.java");
        List<ISourceMarker> ismarkers = new LinkedList<ISourceMarker>();
        String source = hyperArraysGenerator.generate(model, ismarkers, mode);
        notifyBeforeGenerate(javaResource);
        javaResource.setDocumentContents(source, ismarkers);
        javaResource.save();
        fireAfterGenerate(javaResource);
    }

    public Model getModel()
    {
        return model;
    }

    /**
     * Affects only sources generated after the call.
     */
    public void setMode(long newMode)
    {
        mode = newMode;
    }

    public long getMode()
    {
        return mode;
    }

    /**
     * Regenerates every source of the model in a fixed order: active object classes, HyperArrays,
     * experiments, Java classes, option lists, then the two extra experiment sources when forioApp
     * is set. experiment is used only in that case, and it must then be an Experiment because it
     * is cast. In mode 1, CAD layer files are produced last and the model is marked generated for
     * build; in any other mode, it is only marked generated.
     */
    public void generateAllSources(IProgressMonitor monitor, boolean forioApp, IExperiment experiment)
        throws CoreException
    {
        generateActiveObjectClasses(monitor);
        generateHyperArrays();
        generateExperiments();
        generateJavaClasses();
        generateOptionsLists();
        if(forioApp)
            generateForioSources(experiment);
        if(model.getGenerationMode() == 1)
        {
            generateCadFiles();
            model.setGeneratedForBuild(true);
        } else
        {
            model.setGenerated(true);
        }
    }

    /**
     * In mode 0 every class is generated; in other modes, classes excluded from build are skipped.
     * The same rule holds in each of the generate loops below.
     */
    private void generateJavaClasses()
    {
        for(JavaClass jc : model.getJavaClasses())
        {
            if(model.getGenerationMode() == 0 || !jc.isExcludeFromBuild())
                generateJavaClassSource(jc);
        }
    }

    private void generateOptionsLists()
    {
        for(OptionsList optionsList : model.getOptionsLists())
        {
            if(model.getGenerationMode() == 0 || !optionsList.isExcludeFromBuild())
                generateOptionsListSource(optionsList);
        }
    }

    /**
     * Simulation experiments come first, then compare runs, optimization, parameter variation and
     * custom experiments, each list in model order.
     */
    private void generateExperiments()
        throws CoreException
    {
        generateSimulationExperiments();
        for(CompareRunsExperiment experiment : model.getCompareRunsExperiments())
        {
            if(model.getGenerationMode() == 0 || !experiment.isExcludeFromBuild())
                generateCompareRunsExperiment(experiment);
        }

        for(OptimizationExperiment experiment : model.getOptimizationExperiments())
        {
            if(model.getGenerationMode() == 0 || !experiment.isExcludeFromBuild())
                generateOptimizationExperiment(experiment);
        }

        for(ParamVariationExperiment experiment : model.getParamVariationExperiments())
        {
            if(model.getGenerationMode() == 0 || !experiment.isExcludeFromBuild())
                generateParamVariationExperiment(experiment);
        }

        for(CustomExperiment cue : model.getCustomExperiments())
        {
            if(model.getGenerationMode() == 0 || !cue.isExcludeFromBuild())
                generateCustomExperiment(cue);
        }

    }

    private void generateSimulationExperiments()
        throws CoreException
    {
        for(SimulationExperiment experiment : model.getSimulationExperiments())
        {
            if(model.getGenerationMode() == 0 || !experiment.isExcludeFromBuild())
                generateSimulationExperiment(experiment);
        }
    }

    /**
     * In mode 1, one RunConfigProvider is shared by all classes. Otherwise it stays null, and each
     * class gets an empty run config.
     */
    private void generateActiveObjectClasses(IProgressMonitor monitor)
        throws CoreException
    {
        RunConfigProvider runConfigProvider = null;
        if(model.getGenerationMode() == 1)
            runConfigProvider = new RunConfigProvider();
        for(ActiveObjectClass aoc : model.getActiveObjectClasses())
        {
            if(model.getGenerationMode() == 0 || !aoc.isExcludeFromBuild())
                generateActiveObjectSource(aoc, runConfigProvider, monitor);
        }
    }

    /**
     * Writes two extra files into the model package folder, named after the experiment plus
     * SimModelImpl.java and SimWorldImpl.java; for example, Run yields RunSimModelImpl.java. They
     * are written with java.io straight to the disk location, so refreshLocal runs in finally to
     * let the workspace see whatever was written, even after a failure. Any throwable is rethrown
     * unchanged.
     */
    private void generateForioSources(IExperiment experiment)
    {
        try
        {
            System.out.println("Generating forio interfaces for Experiment: " + experiment);
            if(forioModelGenerator == null)
                forioModelGenerator = new SimModelGenerator();
            IFile outFile = modelPackageFolder.getFile(experiment.getName() + SIM_MODEL_FILE_NAME);
            try
            {
                File javaFile = new File(outFile.getLocation().toOSString());
                PrintStream out = new PrintStream(new FileOutputStream(javaFile));
                try
                {
                    out.print(forioModelGenerator.generate((Experiment)experiment));
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                outFile.refreshLocal(IResource.DEPTH_ONE, null);
            }
            if(forioWorldGenerator == null)
                forioWorldGenerator = new WorldSourceGenerator();
            outFile = modelPackageFolder.getFile(experiment.getName() + SIM_WORLD_FILE_NAME);
            try
            {
                File javaFile = new File(outFile.getLocation().toOSString());
                PrintStream out = new PrintStream(new FileOutputStream(javaFile));
                try
                {
                    out.print(forioWorldGenerator.generateSource((Experiment)experiment, mode));
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                outFile.refreshLocal(IResource.DEPTH_ONE, null);
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Deletes the two files generateForioSources writes for this experiment. A missing file is
     * ignored.
     */
    public void removeForioSources(IExperiment experiment, IProgressMonitor monitor)
        throws CoreException
    {
        IFile outFile = modelPackageFolder.getFile(experiment.getName() + SIM_MODEL_FILE_NAME);
        if(outFile.exists())
            outFile.delete(true, monitor);
        outFile = modelPackageFolder.getFile(experiment.getName() + SIM_WORLD_FILE_NAME);
        if(outFile.exists())
            outFile.delete(true, monitor);
    }

    /**
     * Produces one internal CAD file per external CAD file used by drawings not excluded from
     * build, holding the layers visible in at least one such drawing. Layer sets are gathered from
     * active object classes and experiments not excluded from build, and internal files of CAD
     * files no longer used are deleted. A file is regenerated only when its layer set differs from
     * the one cached in generatedCadLayers or the file is missing.
     */
    private void generateCadFiles()
    {
        try
        {
            Map<String, LayerNameSet> layerNames = new HashMap<String, LayerNameSet>();
            for(ActiveObjectClass aoc : model.getActiveObjectClasses())
            {
                if(!aoc.isExcludeFromBuild())
                    collectCadLayers(layerNames, aoc);
            }

            for(Experiment experiment : model.getExperiments())
            {
                if(!experiment.isExcludeFromBuild())
                    collectCadLayers(layerNames, experiment);
            }

            // Iterator.remove drops stale cache entries without a ConcurrentModificationException,
            // keeping the cache in step with the files deleted here.
            for(Iterator<String> it = generatedCadLayers.keySet().iterator(); it.hasNext();)
            {
                String gLayerName = it.next();
                if(!layerNames.containsKey(gLayerName))
                {
                    it.remove();
                    IFile file = modelPackageFolder.getFile(SharedUtils.getInternalCADFileName(gLayerName));
                    if(file.exists())
                        file.delete(true, null);
                }
            }

            for(Map.Entry<String, LayerNameSet> entry : layerNames.entrySet())
            {
                String cadFileName = entry.getKey();
                LayerNameSet names = entry.getValue();
                String genLayers[] = generatedCadLayers.get(cadFileName);
                IFile file = modelPackageFolder.getFile(SharedUtils.getInternalCADFileName(cadFileName));
                boolean layersExist = false;
                if(genLayers != null && file.exists())
                {
                    // The cached layers count as current only if their file is still there, both
                    // sets have the same size and every cached name is in the new set. For example,
                    // cached {A, B} against new {A, B, C} fails on size, so the file is regenerated.
                    layersExist = genLayers.length == names.size();
                    if(layersExist)
                    {
                        for(String genLayerName : genLayers)
                        {
                            if(!names.contains(genLayerName))
                            {
                                layersExist = false;
                                break;
                            }
                        }

                    }
                }
                if(!layersExist)
                {
                    String selectedLayerNames[] = names.toArray(new String[names.size()]);
                    // The cache is updated before the renderer is checked. When no renderer is
                    // found, the layers are still recorded, but no file is written, so the next
                    // run tries again.
                    generatedCadLayers.put(cadFileName, selectedLayerNames);
                    com.xj.miremex.dxf.Renderer renderer = com.xj.miremex.dxf.RendererRegistry.getRendererForFile(FileUtils.makeAbsoluteFileName(cadFileName, model));
                    if(renderer != null)
                    {
                        // The last argument is true when drawings with inverted default colors are
                        // at least as many as those without.
                        CADGenerator.generateCAD(renderer, selectedLayerNames, new FileOutputStream(file.getLocation().toOSString()), names.hasNonNegativeBalance());
                        file.refreshLocal(IResource.DEPTH_ONE, null);
                    }
                }
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }

    }

    /**
     * Walks a container's animation layer elements, descending into groups not excluded from
     * build. For each drawing not excluded, it adds the visible layer names to the set for that
     * drawing's file, so drawings of the same file have their layers unioned. For example, one
     * inverting drawing of plan.dxf showing A and B plus one non-inverting drawing showing B and C
     * gives {A, B, C} with a balance of 0, which still counts as non-negative.
     */
    private static void collectCadLayers(Map<String, LayerNameSet> layerNames, IOrderableContainer container)
    {
        // The double cast only changes the static list type; elements are tested with instanceof
        // below.
        for(AbstractModelElement element : (List<AbstractModelElement>) (List) container.getAnimationLayerElements())
        {
            if(element instanceof CADDrawing)
            {
                if(element.isExcludeFromBuild())
                    continue;
                CADDrawing cad = (CADDrawing)element;
                LayerNameSet names = layerNames.get(cad.getFileName());
                if(names == null)
                {
                    names = new LayerNameSet();
                    layerNames.put(cad.getFileName(), names);
                }
                names.invertBalance += cad.isInvertDefaultColors() ? 1 : -1;
                for(CADDrawing.CADLayer cl : cad.getLayers())
                {
                    if(cl.isVisible())
                        names.add(cl.getName());
                }

                continue;
            }
            if((element instanceof Group) && !element.isExcludeFromBuild())
                collectCadLayers(layerNames, (Group)element);
        }
    }

    /**
     * Regenerates only the given elements, dispatching on their type. Unlike generateAllSources,
     * it does not check exclude-from-build. Simulation, compare runs, optimization and parameter
     * variation experiments without an active object class are skipped, and elements of any other
     * type are ignored. Any number of dimensions leads to a single HyperArrays regeneration after
     * the loop.
     */
    public void generate(Collection<? extends IGeneratable> elements, IProgressMonitor monitor)
        throws CoreException
    {
        boolean hyperArraysCreated = false;
        RunConfigProvider runConfigProvider = null;
        if(model.getGenerationMode() == 1)
            runConfigProvider = new RunConfigProvider();
        for(IGeneratable e : elements)
        {
            if(e instanceof Dimension)
            {
                hyperArraysCreated = true;
                continue;
            }
            if(e instanceof ActiveObjectClass)
            {
                generateActiveObjectSource((ActiveObjectClass)e, runConfigProvider, monitor);
                continue;
            }
            if(e instanceof SimulationExperiment)
            {
                if(((SimulationExperiment)e).getActiveObjectClass() != null)
                    generateSimulationExperiment((SimulationExperiment)e);
                continue;
            }
            if(e instanceof CompareRunsExperiment)
            {
                if(((CompareRunsExperiment)e).getActiveObjectClass() != null)
                    generateCompareRunsExperiment((CompareRunsExperiment)e);
                continue;
            }
            if(e instanceof CustomExperiment)
            {
                generateCustomExperiment((CustomExperiment)e);
                continue;
            }
            if(e instanceof OptimizationExperiment)
            {
                if(((OptimizationExperiment)e).getActiveObjectClass() != null)
                    generateOptimizationExperiment((OptimizationExperiment)e);
                continue;
            }
            if(e instanceof ParamVariationExperiment)
            {
                if(((ParamVariationExperiment)e).getActiveObjectClass() != null)
                    generateParamVariationExperiment((ParamVariationExperiment)e);
                continue;
            }
            if(e instanceof JavaClass)
            {
                generateJavaClassSource((JavaClass)e);
                continue;
            }
            if(e instanceof OptionsList)
                generateOptionsListSource((OptionsList)e);
        }

        if(hyperArraysCreated)
            generateHyperArrays();
    }

    /**
     * Static, so the value is shared by every instance and read each time an optimization
     * experiment is generated; it defaults to 0.
     */
    public static void setLogBufferLength(int newBufferLength)
    {
        logBufferLength = newBufferLength;
    }

    /**
     * The listener list is copied under its lock, and the listeners are called outside it. A
     * listener may therefore register or unregister during the callback without affecting this
     * round. An empty list returns early.
     */
    private void notifyBeforeGenerate(JavaResource resource)
    {
        IGenerationListener listeners[];
        synchronized(generationListeners)
        {
            if(generationListeners.isEmpty())
                return;
            listeners = generationListeners.toArray(new IGenerationListener[generationListeners.size()]);
        }
        int generationMode = model.getGenerationMode();
        for(IGenerationListener listener : listeners)
            listener.beforeGenerate(resource, generationMode);

    }

    /**
     * Same snapshot pattern as notifyBeforeGenerate. It is public, so other code can signal
     * completion for a resource it generated.
     */
    public void fireAfterGenerate(JavaResource resource)
    {
        IGenerationListener listeners[];
        synchronized(generationListeners)
        {
            if(generationListeners.isEmpty())
                return;
            listeners = generationListeners.toArray(new IGenerationListener[generationListeners.size()]);
        }
        int generationMode = model.getGenerationMode();
        for(IGenerationListener listener : listeners)
            listener.afterGenerate(resource, generationMode);

    }

    /**
     * Listeners live in a static list shared by all instances. A listener already present, by
     * equals, is not added twice, so each is called once per event.
     */
    public static void registerGenerationListener(IGenerationListener listener)
    {
        synchronized(generationListeners)
        {
            if(!generationListeners.contains(listener))
                generationListeners.add(listener);
        }
    }

    /**
     * Removes the listener if present; an unknown listener is ignored.
     */
    public static void unregisterGenerationListener(IGenerationListener listener)
    {
        synchronized(generationListeners)
        {
            generationListeners.remove(listener);
        }
    }

    /**
     * Instance forms of the static methods, for callers that hold a SourceManager.
     */
    public void nonStaticRegisterGenerationListener(IGenerationListener listener)
    {
        registerGenerationListener(listener);
    }

    public void nonStaticUnRegisterGenerationListener(IGenerationListener listener)
    {
        unregisterGenerationListener(listener);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), which the compiler
        // treats as ending the path.
        throw (T) thrown;
    }

    private static final String SIM_WORLD_FILE_NAME = "SimWorldImpl.java";
    private static final String SIM_MODEL_FILE_NAME = "SimModelImpl.java";
    /**
     * Set by organizeFolders and null until then, like outputFolder.
     */
    private IFolder genSourcesFolder;
    private IFolder outputFolder;
    private IProject eclipseProject;
    /**
     * Deepest package folder under src.generated. It receives copied images, CAD files, rendered
     * PNGs and the extra experiment sources.
     */
    private IFolder modelPackageFolder;
    private final Model model;
    private static int logBufferLength = 0;
    private static final List<IGenerationListener> generationListeners = new ArrayList<IGenerationListener>();
    /**
     * Passed to every generator; distinct from the model's generation mode.
     */
    private long mode;
    /**
     * True means organizeFolders empties existing folders; it is reset to true after each run.
     */
    private boolean cleanFolders;
    private ActiveObjectGenerator activeObjectGenerator;
    private ExperimentGenerator experimentGenerator;
    private DimensionSourceWriter hyperArraysGenerator;
    private CompareRunsGenerator compareRunsGenerator;
    private ExperimentCodeGenerator customExperimentGenerator;
    private OptimizationGenerator optimizationGenerator;
    private ParamVariationGenerator paramVariationGenerator;
    private CodeWriter javaClassGenerator;
    private ModelSourceGenerator optionsListGenerator;
    private SimModelGenerator forioModelGenerator;
    private WorldSourceGenerator forioWorldGenerator;
    /**
     * Object id to the PNG name that object currently uses.
     */
    private final Map<Long, String> objectImageNames = new HashMap<Long, String>();
    /**
     * PNG name to the ids of the objects using it. An entry and its file are removed when the set
     * becomes empty.
     */
    private final Map<String, Set<Long>> imageFileUsers = new HashMap<String, Set<Long>>();
    /**
     * External CAD file name to the layer names last written for it, kept per instance.
     */
    private Map<String, String[]> generatedCadLayers;

    /**
     * Visible layer names for one CAD file, plus a tally of how its drawings treat default colors.
     */
    private static class LayerNameSet extends HashSet<String>
    {

        boolean hasNonNegativeBalance()
        {
            return invertBalance >= 0;
        }

        private static final long serialVersionUID = 5378218712713912767L;
        // +1 for each drawing with inverted default colors, -1 for each without
        private int invertBalance;

        LayerNameSet()
        {
            invertBalance = 0;
        }
    }
}
