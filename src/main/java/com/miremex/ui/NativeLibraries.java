package com.miremex.ui;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The native libraries (Java OpenGL and its gluegen runtime) that an exported model with a 3D
 * window needs, per target platform. Each platform has its own folder under lib/, holding the
 * jars and the native files that java.library.path points at.
 */
public class NativeLibraries
{
	/**
	 * The platform an export is made for. WINDOWS and LINUX leave the choice between the 32-bit
	 * and the 64-bit natives to the run script, so they have no natives folder of their own.
	 */
	public enum ExportTarget
	{
		WINDOWS(null),
		WINDOWS_NATIVES_32("windows-i586"),
		WINDOWS_NATIVES_64("windows-amd64"),
		LINUX(null),
		LINUX_32("linux-i586"),
		LINUX_64("linux-amd64"),
		MAC("macosx-universal");

		private final String folderName;

		private ExportTarget(String folderName)
		{
			this.folderName = folderName;
		}
	}

	/**
	 * The jars of every natives folder; they go on the class path after all other entries.
	 */
	private static final String[] LIBRARY_JARS = { "jogl.jar", "gluegen-rt.jar" };

	/**
	 * @return the name of the target's natives folder under lib/, or null for a target that has
	 *         none (WINDOWS, LINUX)
	 */
	public static String getFolderName(ExportTarget target)
	{
		return target.folderName;
	}

	/**
	 * @return the jars of the target's natives folder, relative to lib/: "linux-i586/jogl.jar"
	 * @throws IOException when the target has no natives folder
	 */
	public static IPath[] getLibraryPaths(ExportTarget target) throws IOException
	{
		if (target.folderName == null)
			throw new FileNotFoundException("no natives folder for " + target);
		IPath[] paths = new IPath[LIBRARY_JARS.length];
		for (int i = 0; i < LIBRARY_JARS.length; i++)
			paths[i] = new Path(target.folderName).append(LIBRARY_JARS[i]);
		return paths;
	}
}
