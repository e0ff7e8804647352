/*
 * Stand-in for the host program's object model: the model holds its agent classes, experiments,
 * dimensions, Java classes and options lists; the typed lists are computed from them.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;
import com.xj.miremex.codegen.markup.JavaResource;
import com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.references.ModelReference;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import org.eclipse.core.resources.IProject;

public class Model {
    public final List<Object> elements = new ArrayList<>();
    private final Map<String, JavaResource> resources = new HashMap<>();

    public String name;
    public String description;
    public String javaPackageName;
    public String modelFolder;
    public String libraryFile;
    /** The Eclipse project the model's sources are generated into. */
    public IProject eclipseProject;
    public int generationMode;
    public boolean generated;
    public boolean generatedForBuild;
    public double absoluteAccuracy = 1e-5;
    public double relativeAccuracy = 1e-5;
    public double timeAccuracy = 1e-5;
    public double fixedTimeStep = 1e-3;
    public Unnamed_Model_AlgebraicEquationsNumericalMethod algebraicEquationsNumericalMethod = new Unnamed_Model_AlgebraicEquationsNumericalMethod();
    public Unnamed_Model_DiffEquationsNumericalMethod diffEquationsNumericalMethod = new Unnamed_Model_DiffEquationsNumericalMethod();
    public Unnamed_Model_MixedEquationsNumericalMethod mixedEquationsNumericalMethod = new Unnamed_Model_MixedEquationsNumericalMethod();
    public Unnamed_Model_ModelTimeUnit modelTimeUnit = new Unnamed_Model_ModelTimeUnit();
    public Unnamed_Model_SystemOfMeasurement systemOfMeasurement = new Unnamed_Model_SystemOfMeasurement();
    public final List<ClassPathEntry> classPathEntries = new ArrayList<>();
    public final Collection<LibraryReference> requiredLibraries = new ArrayList<>();
    public final List<ModelReference> requiredModels = new ArrayList<>();

    public Model(String name, String javaPackageName) {
        this.name = name;
        this.javaPackageName = javaPackageName;
    }

    /**
     * Adds a top-level element (agent class, experiment, dimension, Java class, options list),
     * makes this its model, and returns it.
     */
    public <E> E add(E element) {
        elements.add(element);
        if (element instanceof Unnamed_AbstractContainerElement_Base)
            ((Unnamed_AbstractContainerElement_Base) element).model = this;
        if (element instanceof CustomExperiment)
            ((CustomExperiment) element).model = this;
        if (element instanceof JavaClass)
            ((JavaClass) element).model = this;
        if (element instanceof OptionsList)
            ((OptionsList) element).model = this;
        return element;
    }

    private <E> List<E> elementsOf(Class<E> type) {
        List<E> result = new ArrayList<>();
        for (Object e : elements)
            if (type.isInstance(e))
                result.add(type.cast(e));
        return result;
    }

    public List<ActiveObjectClass> getActiveObjectClasses() {
        return elementsOf(ActiveObjectClass.class);
    }

    public List<Experiment> getExperiments() {
        return elementsOf(Experiment.class);
    }

    public List<SimulationExperiment> getSimulationExperiments() {
        return elementsOf(SimulationExperiment.class);
    }

    public List<CompareRunsExperiment> getCompareRunsExperiments() {
        return elementsOf(CompareRunsExperiment.class);
    }

    public List<OptimizationExperiment> getOptimizationExperiments() {
        return elementsOf(OptimizationExperiment.class);
    }

    public List<ParamVariationExperiment> getParamVariationExperiments() {
        return elementsOf(ParamVariationExperiment.class);
    }

    public List<CustomExperiment> getCustomExperiments() {
        return elementsOf(CustomExperiment.class);
    }

    public List<Dimension> getDimensions() {
        return elementsOf(Dimension.class);
    }

    public List<JavaClass> getJavaClasses() {
        return elementsOf(JavaClass.class);
    }

    public List<OptionsList> getOptionsLists() {
        return elementsOf(OptionsList.class);
    }

    /**
     * The resource of a model-wide source file, such as HyperArrays.java.
     */
    public JavaResource getJavaResource(String fileName) {
        JavaResource resource = resources.get(fileName);
        if (resource == null) {
            resource = new JavaResource(this, fileName);
            resources.put(fileName, resource);
        }
        return resource;
    }

    public IProject getEclipseProject() {
        return eclipseProject;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getJavaPackageName() {
        return javaPackageName;
    }

    public String getModelFolder() {
        return modelFolder;
    }

    public String getLibraryFile() {
        return libraryFile;
    }

    public int getGenerationMode() {
        return generationMode;
    }

    public double getAbsoluteAccuracy() {
        return absoluteAccuracy;
    }

    public double getRelativeAccuracy() {
        return relativeAccuracy;
    }

    public double getTimeAccuracy() {
        return timeAccuracy;
    }

    public double getFixedTimeStep() {
        return fixedTimeStep;
    }

    public Unnamed_Model_AlgebraicEquationsNumericalMethod getAlgebraicEquationsNumericalMethod() {
        return algebraicEquationsNumericalMethod;
    }

    public Unnamed_Model_DiffEquationsNumericalMethod getDiffEquationsNumericalMethod() {
        return diffEquationsNumericalMethod;
    }

    public Unnamed_Model_MixedEquationsNumericalMethod getMixedEquationsNumericalMethod() {
        return mixedEquationsNumericalMethod;
    }

    public Unnamed_Model_ModelTimeUnit getModelTimeUnit() {
        return modelTimeUnit;
    }

    public Unnamed_Model_SystemOfMeasurement getSystemOfMeasurement() {
        return systemOfMeasurement;
    }

    public List<ClassPathEntry> getClassPathEntries() {
        return classPathEntries;
    }

    public Collection<LibraryReference> getRequiredLibraries() {
        return requiredLibraries;
    }

    public List<ModelReference> getRequiredModels() {
        return requiredModels;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public void setGeneratedForBuild(boolean generatedForBuild) {
        this.generatedForBuild = generatedForBuild;
    }
}
