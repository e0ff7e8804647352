/*
 * Builds a small model M in package pkg whose agent class Main has double parameters a and b, and
 * lets tests add more parameters, attach experiments and give them parameter values. Field
 * initializers run in declaration order before the constructor body, so Main exists before a and b
 * are added to it. The generation mode is then written to both the model and Main. Every
 * experiment attached through experiment gets the same stop time and seed, which keeps the
 * generated stop and seed lines predictable.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.ExperimentModelTimeProperties;
import com.xj.miremex.objectmodel.elements.experiment.RandomNumberGenerationType;
import com.xj.miremex.objectmodel.elements.experiment.StopOptionsEnum;
import com.xj.miremex.objectmodel.elements.experiment.Unnamed_Experiment_SelectionModeForSimultaneousEvents;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

/**
 * A stand-in model for the experiment generator tests: root class Main with double parameters a
 * (default 1) and b (default 2), in the given generation mode.
 */
final class ExperimentModels
{
	static final String NL = System.lineSeparator();

	final Model model = new Model("M", "pkg");
	/**
	 * Must stay above a and b: parameter() adds to main, which would still be null if it were
	 * declared later.
	 */
	final ActiveObjectClass main = model.add(new ActiveObjectClass());
	final Parameter a = parameter("a", "1");
	final Parameter b = parameter("b", "2");

	/**
	 * The mode goes on both the model and Main; the tests read the difference between modes 0 and
	 * 1 from the generated experiment.
	 */
	ExperimentModels(int generationMode)
	{
		main.name = "Main";
		model.generationMode = generationMode;
		main.generationMode = generationMode;
	}

	Parameter parameter(String name, String defaultValue)
	{
		// The type starts as double; a caller may reassign it, as the blank-value test does with
		// String.
		Parameter p = main.add(new Parameter());
		p.name = name;
		p.type = "double";
		p.defaultValue = defaultValue;
		return p;
	}

	/** Adds the experiment on Main: stop at time 100, fixed seed 1. */
	<E extends Experiment> E experiment(E e, String name)
	{
		model.add(e);
		e.name = name;
		e.activeObjectClass = main;
		e.modelTimeProperties = new ExperimentModelTimeProperties();
		e.modelTimeProperties.stopOption = StopOptionsEnum.STOP_AT_TIME;
		e.modelTimeProperties.finalTime = 100;
		e.randomNumberGenerationType = RandomNumberGenerationType.fixedSeed;
		e.seedValue = "1";
		e.selectionModeForSimultaneousEvents = new Unnamed_Experiment_SelectionModeForSimultaneousEvents();
		return e;
	}

	/**
	 * Appends a new ParamValue on each call, with no check for an existing entry for the same
	 * parameter.
	 */
	static void setValue(Experiment e, Parameter p, String value)
	{
		ParamValue v = new ParamValue();
		v.parameter = p;
		v.value = value;
		e.paramValues.add(v);
	}
}
