package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.miremex.ui.ExportContext;

import java.util.List;

/**
 * Generates the text for the run script.
 */
public interface IRunBatGenerator
{

	/**
	 * Selects the script flavour; the file name suffix comes from getDotExtension.
	 */
	public enum FileType
	{
		WINDOWS_BAT
		{
			@Override
			public String getDotExtension()
			{
				return ".bat"; //$NON-NLS-1$
			}
		},
		LINUX_SH
		{
			@Override
			public String getDotExtension()
			{
				return ".sh"; //$NON-NLS-1$
			}
		},
		MAC_SH
		{
			@Override
			public String getDotExtension()
			{
				// Empty, so Mac scripts get no suffix appended to their base name.
				return ""; //$NON-NLS-1$
			}
		};

		/**
		 * Includes the leading dot, so callers append it directly, e.g. "run" + ".bat" gives
		 * "run.bat".
		 */
		public abstract String getDotExtension();
	}

	/**
	 * @param type
	 *            The operating system type.
	 * @param target
	 * @param experiment
	 * @param resourceFileList
	 * @param forApplet
	 * @param hasOptQuest
	 * @return The text for the run script.
	 */
	public String generate(FileType type, ExportContext.ExportTarget target, IExperiment experiment,
			List<String> resourceFileList, boolean forApplet, boolean hasOptQuest);

}
