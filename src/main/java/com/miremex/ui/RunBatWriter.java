/*
 * Generates the text of a launcher script that runs one experiment of a model, as a Windows batch
 * file or a Linux or Mac shell script. The public generate method checks its input and hands off
 * to buildScript. buildScript first builds the Java classpath, then appends the script in order:
 * an optional shebang, a header, a platform preamble, a Java lookup or architecture check, the
 * java command line, and a final return to the caller's directory. classpathFor lists the
 * native-library jars of one export target, and it is reused both inside the architecture checks
 * and for fixed targets. Every script fragment is a final field built from lineSeparator, so one
 * writer emits a single, consistent line ending.
 */
package com.miremex.ui;

import static com.miremex.ui.NativeLibraries.getFolderName;
import static com.miremex.ui.NativeLibraries.getLibraryPaths;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.modelexport.IRunBatGenerator;
import com.xj.miremex.objectmodel.elements.ClassPathEntry;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.support.ClassPathManager;
import com.miremex.ui.NativeLibraries.ExportTarget;
import com.xj.miremex.util.ErrorHandlingUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Most fragments start with lineSeparator instead of ending with it, so each one closes the line
 * written before it; the script therefore ends without a trailing line break after the directory
 * restore.
 */
public class RunBatWriter implements IRunBatGenerator {

	/**
	 * Line separator to use. Using value of "line.separator" system property by default.
	 * Can be overridden through {@link #create(String)}.
	 */
	protected static String lineSeparatorOverride = null;

	/**
	 * The override lives in a static field only while the constructor runs: set it, construct
	 * (field initializers read it through currentLineSeparator), then clear it. Both methods lock
	 * the class, so a concurrent plain construction sees either null or no change in progress,
	 * never a half-finished one.
	 */
	public static synchronized RunBatWriter create(String lineSeparatorOverride) {
		RunBatWriter.lineSeparatorOverride = lineSeparatorOverride;

		RunBatWriter writer = new RunBatWriter();

		RunBatWriter.lineSeparatorOverride = null;

		return writer;
	}

	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * This must stay the first instance field. Initializers run in textual order, and every later
	 * fragment concatenates lineSeparator, so moving it down would bake null into them.
	 */
	public final String lineSeparator = currentLineSeparator();
	protected final String shebangLine = "#!/bin/sh"+lineSeparator;

	protected final String headerSeparator = lineSeparator;
	protected final String experimentTitle = "Run MireMex Experiment";
	protected final String titleSeparator = lineSeparator;

	protected final String windowsPreamble = lineSeparator 
						  				   + "@SET DIR_BACKUP_XJAL=%CD%" + lineSeparator
							  			   + "@CD /D \"%~dp0\"" + lineSeparator
								  		   + "@SET DISK_XJAL=C:" + lineSeparator
									  	   + "@IF NOT [%SystemDrive%]==[] SET DISK_XJAL=%SystemDrive%";

	protected final String windowsJavaLookup = lineSeparator
											 + "@SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files (x86)\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles(x86)%\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files (x86)\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 + "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles(x86)%\\Java\\jre7\\bin\\java.exe\"";

	protected final String windowsJavaLookupX86 = lineSeparator
											 	+ "@SET PATH_XJAL=\"%DISK_XJAL%\\Program Files (x86)\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles(x86)%\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files (x86)\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles(x86)%\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre7\\bin\\java.exe\"";

	protected final String windowsJavaLookupSimple = lineSeparator
											 	+ "@SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre6\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%DISK_XJAL%\\Program Files\\Java\\jre7\\bin\\java.exe\"" + lineSeparator
											 	+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%ProgramFiles%\\Java\\jre7\\bin\\java.exe\"";

	protected final String javaHomeLookup  = lineSeparator
											+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=\"%JAVA_HOME%\\bin\\java.exe\"" + lineSeparator
											+ "@IF NOT EXIST %PATH_XJAL% SET PATH_XJAL=java";

	protected final String windowsNativesFolderStart = lineSeparator + "@SET NATIVES_FOLDER_XJAL=";
	protected final String windowsNativesClasspathStart = lineSeparator + "@SET NATIVES_CLASSPATH_XJAL=";
	protected final String windowsAtSign = lineSeparator + "@";
	/**
	 * Completes a command that starts with "@%PATH_XJAL%": it runs the engine's architecture query
	 * and jumps to :arch64 when the exit code is 64 or higher (batch ERRORLEVEL tests mean "at
	 * least"). Otherwise it falls through and overwrites the folder and classpath variables with
	 * the 32-bit values.
	 */
	protected final String windowsArchCheck = " -version:1.6+"
												+ " -cp com.xj.miremex.engine.jar;com.xj.miremex.engine.sa.jar"
												+ " com.xj.miremex.engine.Launcher .getArchitecture_xjal" + lineSeparator
											+ "@IF ERRORLEVEL 64 GOTO arch64" + lineSeparator
											+ "@SET NATIVES_FOLDER_XJAL=";
	protected final String windowsArchClasspathStart = lineSeparator + "@SET NATIVES_CLASSPATH_XJAL=";
	protected final String windowsArch64Label = lineSeparator + ":arch64";

	protected final String linuxPreamble = lineSeparator
										 + "DIR_BACKUP_XJAL=$(pwd)" + lineSeparator
										 + "SCRIPT_DIR_XJAL=$(dirname \"$0\")" + lineSeparator
										 + "cd \"$SCRIPT_DIR_XJAL\"";

	protected final String linuxLineBreak = lineSeparator;
	protected final String archCheckClasspath = " -cp com.xj.miremex.engine.jar";
	/**
	 * Follows "java -cp com.xj.miremex.engine.jar" plus a separator, so the query runs with both
	 * engine jars; the shell then tests for an exit code of exactly 64 to choose the 64-bit
	 * branch.
	 */
	protected final String linuxArchCheck = "com.xj.miremex.engine.sa.jar"
												+ " com.xj.miremex.engine.Launcher .getArchitecture_xjal" + lineSeparator
											+ "if [ $? -eq 64 ]" + lineSeparator
											+ "then" + lineSeparator
											+ "\tNATIVES_FOLDER_XJAL=";
	protected final String linuxNativesClasspathStart = lineSeparator
											 	+ "\tNATIVES_CLASSPATH_XJAL=";
	protected final String linuxArchElse = lineSeparator
											 	+ "else" + lineSeparator
											 	+ "\tNATIVES_FOLDER_XJAL=";
	protected final String linuxNativesClasspathElse = lineSeparator
											 	+ "\tNATIVES_CLASSPATH_XJAL=";
	protected final String linuxArchFi = lineSeparator
											 	+ "fi";

	protected final String macPreamble = lineSeparator
									   + "DIR_BACKUP_XJAL=$(pwd)" + lineSeparator
									   + "SCRIPT_DIR_XJAL=$(dirname \"$0\")" + lineSeparator
									   + "cd \"$SCRIPT_DIR_XJAL\"";

	protected final String lineBeforeJava = lineSeparator; 
	protected final String appletViewerCommand = " sun.applet.AppletViewer \"";
	protected final String htmlSuffix = ".html\"";
	protected final String version16Flag = " -version:1.6+";
	protected final String d32Flag = " -d32";
	protected final String d64Flag = " -d64";
	protected final String macDockName = " -Xdock:name=\"MireMex Model\"";
	protected final String javaLibraryPath  = " -Djava.library.path=lib/";
	protected final String spaceAfterPath = " ";
	protected final String spaceBeforeVmArgs = " ";
	protected final String classpathFlag = "-cp ";
	protected final String maxMemoryFlag = " -Xmx";
	protected final String megabytesSuffix  = "m ";
	protected final String packageSeparator = ".";
	protected final String spaceBeforeCmdArgs = " ";
	protected final String spaceBeforeArgs = " ";
	protected final String windowsArgsAll = "%*";
	protected final String unixArgsAll = "$*";
	protected final String windowsBackupRestore = lineSeparator
												  + "@CD /D \"%DIR_BACKUP_XJAL%\"";
	protected final String unixBackupRestore = lineSeparator
											 + "cd \"$DIR_BACKUP_XJAL\"";

	@Override
	public String generate(FileType fileType, ExportTarget target, IExperiment currentExperiment, List<String> xjalPackages, boolean forApplet, boolean hasOptQuest) {
		// Only the experiment is checked here; a null xjalPackages list fails later in the loop
		// when forApplet is false.
		if (currentExperiment == null) throw new IllegalArgumentException("Experiment must be not null");

		return buildScript(fileType, target, currentExperiment, xjalPackages, forApplet, hasOptQuest);
	}

	public static String classpathFor(ExportTarget target) {
		StringBuilder result = new StringBuilder();

		/* Build classpath for all lib paths */
		try {
			IPath[] libPathArray = getLibraryPaths(target);

			String folder = getFolderName(target);
			// The script's platform decides the separator, not the machine that writes it.
			char separator = target.name().startsWith("WINDOWS") ? ';' : ':';
			for(int i = 0; i< libPathArray.length; i++){
				result.append("lib" + '/' + folder +'/' + libPathArray[i].toFile().getName());
				if(i < libPathArray.length - 1) {
					result.append(separator);
				}
			}

		} catch (IOException e) {
			ErrorHandlingUtils.log(Activator.getDefault(), e);
		}

		return result.toString();
	}

	private String buildScript(FileType fileType, ExportTarget target, IExperiment currentExperiment, List<String> 
			xjalPackages, boolean forApplet, boolean hasOptQuest) {
		StringBuffer buf = new StringBuffer();
		Model model = currentExperiment.getModel();
		// Native libraries are needed only for a non-applet model that contains a 3D window; every
		// natives branch below depends on this flag.
		boolean needNatives = true;
		if (forApplet || !ModelUtilities.containsWindow3D(model)) {
			needNatives = false;
		}

		StringBuilder classpath = new StringBuilder();
		// Batch files separate classpath entries with ';' and shell scripts with ':', whatever the
		// machine that writes them.
		char separator = fileType == FileType.WINDOWS_BAT ? ';' : ':';
		// Classpath order is the package folders, model.jar, OptQuest, resolved required
		// libraries, the model's class path entries, the engine jar, and then the POI jars. With
		// packages ["a"] and nothing else, the result is
		// "a:model.jar:com.xj.miremex.engine.sa.jar" for a shell script.
		if (!forApplet) {
			String modelJarName = "model.jar";
			/* Add java files packages */
			for (String path : xjalPackages) {
				classpath.append(path).append(separator);
			}
			classpath.append(modelJarName);

			if (hasOptQuest){
				classpath.append(separator).append("lib/" + "OptQuest.jar");
			}

			// Unresolved library references are skipped silently, so they never appear on the
			// classpath.
			for(LibraryReference libRef : model.getRequiredLibraries()){
				if(libRef.isResolved()){
					classpath.append(separator).append("lib/" + new File(libRef.getLibrary().getLibraryFile()).getName());
				}
			}

			for (ClassPathEntry cp : model.getClassPathEntries()) {
				// pos marks the length before this entry. If getCanonicalPath or getLocation
				// throws, setLength(pos) removes the separator and any partial text, so one bad
				// entry cannot leave a dangling ';' or ':'.
				int pos = classpath.length();
				try {
					classpath.append(separator);
					// Non-folder entries are assumed to be copied into lib/ under their file name;
					// imported folders keep their stored location; other folders become absolute
					// canonical paths on the generating machine.
					if(!cp.isFolder()) {
						classpath.append("lib/").append(new File(cp.getLocation()).getName());
					} else if(cp.isImported()) {
						classpath.append(cp.getLocation());
					} else {
						classpath.append(new File(cp.getLocation()).getCanonicalPath());
					}
				} catch (Exception e) {// in case of problem, roll back addition to the classpath
					ErrorHandlingUtils.log(Activator.getDefault(), e);
					classpath.setLength(pos);
				}
			}

			classpath.append(separator).append("com.xj.miremex.engine.sa.jar");

			if (ModelUtilities.containsExcelFile(model)) {
				for (String jar : ClassPathManager.POI_JARS) {
					classpath.append(separator).append("lib/" + jar);
				}
			}
		}

		// Only shell scripts get a shebang. The default case rejects any other file type before
		// anything else is written, and the switches below repeat that guard.
		switch (fileType) {
		case WINDOWS_BAT:
			break;
		case LINUX_SH:
		case MAC_SH:
			buf.append(shebangLine);
			break;
		default:
			throw new IllegalStateException("fileType: " + fileType);
		}

		String linePrefix;
		switch (fileType) {
		case WINDOWS_BAT:
			linePrefix = "@REM ";
			break;
		case LINUX_SH:
		case MAC_SH:
			linePrefix = "# ";
			break;
		default:
			throw new IllegalStateException("fileType: " + fileType);
		}

		// Writes three comment lines. The third line, holding only the prefix, is closed by the
		// leading separator of the preamble that follows.
		buf.append(linePrefix);
		buf.append(this.headerSeparator);
		buf.append(linePrefix).append(this.experimentTitle).append(this.titleSeparator);
		buf.append(linePrefix);

		String defaultJava = "java";
		String resultingJava = defaultJava;

		String nativesFolder = "";
		String nativesClasspath = "";
		switch (fileType) {
		case WINDOWS_BAT:
			// The preamble saves the caller's directory and switches to the script's own folder,
			// so relative paths such as model.jar and lib/ resolve beside the script.
			buf.append(this.windowsPreamble);
			// Each Windows target probes the standard Java install folders in its own order.
			// Targets other than these three get no probe here, so PATH_XJAL is left to the
			// JAVA_HOME and plain "java" fallbacks below.
			switch (target) {
			case WINDOWS:
				buf.append(this.windowsJavaLookup);
				break;
			case WINDOWS_NATIVES_32:
				buf.append(this.windowsJavaLookupX86);

				if (needNatives) {
					nativesFolder = getFolderName(target);
					nativesClasspath = classpathFor(target);
				}
				break;
			case WINDOWS_NATIVES_64:
				buf.append(this.windowsJavaLookupSimple);
				if (needNatives) {
					nativesFolder = getFolderName(target);
					nativesClasspath = classpathFor(target);
				}
				break;
			default:
			}

			buf.append(this.javaHomeLookup);
			resultingJava = "%PATH_XJAL%";
			// For the generic WINDOWS target the architecture is chosen at run time: the 64-bit
			// values are set first, and the check overwrites them with the 32-bit ones unless it
			// jumps to :arch64. The java command then reads them through the variables.
			if (target == ExportTarget.WINDOWS && needNatives) {
				/* Add architecture check for windows */
				buf.append(this.windowsNativesFolderStart);
				buf.append(getFolderName(ExportTarget.WINDOWS_NATIVES_64));
				buf.append(this.windowsNativesClasspathStart);
				buf.append(classpathFor(ExportTarget.WINDOWS_NATIVES_64));

				buf.append(this.windowsAtSign).append(resultingJava);
				buf.append(this.windowsArchCheck);
				buf.append(getFolderName(ExportTarget.WINDOWS_NATIVES_32));
				buf.append(this.windowsArchClasspathStart);
				buf.append(classpathFor(ExportTarget.WINDOWS_NATIVES_32));
				buf.append(this.windowsArch64Label);

				nativesFolder = "%NATIVES_FOLDER_XJAL%";
				nativesClasspath = "%NATIVES_CLASSPATH_XJAL%";
			}
			break;
		case LINUX_SH:
			buf.append(this.linuxPreamble);
			resultingJava = defaultJava;
			if (needNatives) {
				// Only the generic LINUX target gets a run-time check. LINUX_32 and LINUX_64 embed
				// fixed values, and any other target leaves both strings empty.
				switch (target) {
				case LINUX:
					buf.append(this.linuxLineBreak).append(resultingJava).append(this.archCheckClasspath).append(separator).append(this.linuxArchCheck);
					buf.append(getFolderName(ExportTarget.LINUX_64));
					buf.append(this.linuxNativesClasspathStart);
					buf.append(classpathFor(ExportTarget.LINUX_64));
					buf.append(this.linuxArchElse);
					buf.append(getFolderName(ExportTarget.LINUX_32));
					buf.append(this.linuxNativesClasspathElse);
					buf.append(classpathFor(ExportTarget.LINUX_32));
					buf.append(this.linuxArchFi);

					nativesFolder = "${NATIVES_FOLDER_XJAL}";
					nativesClasspath = "${NATIVES_CLASSPATH_XJAL}";
					break;
				case LINUX_32:
				case LINUX_64:
					nativesFolder = getFolderName(target);
					nativesClasspath = classpathFor(target);
					break;
				default:
				}
			}
			break;
		case MAC_SH:
			buf.append(this.macPreamble);
			resultingJava = defaultJava;
			if (needNatives) {
				// Mac scripts always use the MAC natives, whatever target is passed.
				nativesFolder = getFolderName(ExportTarget.MAC);
				nativesClasspath = classpathFor(ExportTarget.MAC);
			}
			break;
		default:
		}

		buf.append(this.lineBeforeJava);
		buf.append(resultingJava);
		// Applet scripts run the applet viewer on "<model name>.html" and skip the classpath,
		// memory setting and argument passing entirely.
		if (forApplet) {
			buf.append(this.appletViewerCommand);
			buf.append(model.getName());
			buf.append(this.htmlSuffix);
		} else {
			if(fileType == FileType.WINDOWS_BAT) {
				buf.append(this.version16Flag);
			}
			// && binds tighter than ||, so this reads (Linux with LINUX_32) or any Mac script. Mac
			// always gets -d32, and the generic LINUX target gets neither -d32 nor -d64.
			if(fileType == FileType.LINUX_SH && target == ExportTarget.LINUX_32 || fileType == FileType.MAC_SH) {
				buf.append(this.d32Flag);
			}else if(fileType == FileType.LINUX_SH && target == ExportTarget.LINUX_64){
				buf.append(this.d64Flag);
			}
			if (fileType == FileType.MAC_SH) {
				buf.append(this.macDockName);
			}
			// The library path is appended straight after "lib/", giving for example
			// -Djava.library.path=lib/<folder>. The natives classpath is appended last, after the
			// POI jars.
			if (needNatives) {
				buf.append(this.javaLibraryPath).append(nativesFolder);
				classpath.append(separator).append(nativesClasspath);
			}
			buf.append(this.spaceAfterPath);
			if (currentExperiment.getVmArgs() != null
					&& currentExperiment.getVmArgs().trim().length() > 0) {
				buf.append(currentExperiment.getVmArgs().trim())
				.append(this.spaceBeforeVmArgs);
			}
			// Produces, for example, "java -d64 -cp a:model.jar:com.xj.miremex.engine.sa.jar
			// -Xmx512m pkg.Exp $*" when the experiment has a maximum memory of 512, package pkg,
			// name Exp, and no extra arguments. The main class is the model's package joined to
			// the experiment name.
			buf.append(this.classpathFlag).append(classpath).append(this.maxMemoryFlag).append(currentExperiment.getMaximumMemory())
			.append(this.megabytesSuffix).append(model.getJavaPackageName()).append(this.packageSeparator).append(currentExperiment.getName());
			if(currentExperiment.getCommandLineArguments() != null && currentExperiment.getCommandLineArguments().trim().length() > 0) {
				buf.append(this.spaceBeforeArgs).append(currentExperiment.getCommandLineArguments().trim());
			}
			buf.append(this.spaceBeforeCmdArgs);
			// %* or $* forwards every argument given to the script after the experiment's own
			// stored arguments.
			switch (fileType) {
			case WINDOWS_BAT:
				buf.append(this.windowsArgsAll);
				break;
			case LINUX_SH:
			case MAC_SH:
				buf.append(this.unixArgsAll);
				break;
			default:
				throw new IllegalStateException("fileType: " + fileType);
			}
		}

		// Returns to the directory saved in the preamble, so a batch file that was called from
		// another script leaves the caller where it started.
		switch (fileType) {
		case WINDOWS_BAT:
			buf.append(this.windowsBackupRestore);
			break;
		case LINUX_SH:
		case MAC_SH:
			buf.append(this.unixBackupRestore);
			break;
		default:
		}

		return buf.toString();
	}

}
