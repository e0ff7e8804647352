/*
 * Produces run script text for the requested operating system type by forwarding every argument
 * unchanged to one RunBatWriter instance created with this generator.
 */
package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.miremex.ui.ExportContext;
import com.miremex.ui.RunBatWriter;

import java.util.List;

public class RunBatGenerator implements IRunBatGenerator
{
	private final IRunBatGenerator generator = new RunBatWriter();

	@Override
	public String generate(FileType type, ExportContext.ExportTarget target, IExperiment experiment,
			List<String> resourceFileList, boolean forApplet, boolean hasOptQuest)
	{
		return generator.generate(type, target, experiment, resourceFileList, forApplet,
				hasOptQuest);
	}
}
