/*
 * Assembles one HTML page that shows an experiment as a Java applet, nested as object, embed and
 * applet tags so that different browsers each use one of them. The page text comes from fixed
 * fragments held in final fields, each ending where a value goes. buildAppletHtml appends
 * fragment, value, fragment in a fixed order, and each next fragment opens by closing the
 * attribute the previous value filled. All fragments use lineSeparator, fixed at construction from
 * either the system property or the separator passed to forLineSeparator. The useAppletLauncher
 * flag adds launcher jars and launcher parameters and switches the notice text.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.modelexport.IAppletHtmlGenerator;
import com.xj.miremex.objectmodel.elements.ClassPathEntry;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.support.ClassPathManager;
import com.xj.miremex.util.ErrorHandlingUtils;

import java.awt.Dimension;
import java.io.File;
import java.util.List;

/**
 * Generates default html for applet based on minimalistic html template.
 * 
 *
 */
public class ExperimentAppletHtmlGenerator implements IAppletHtmlGenerator
{

	/**
	 * New line symbol picked up by instances created in
	 * {@link #forLineSeparator(String)}; null means the system default.
	 */
	protected static String lineSeparatorOverride = null;

	/**
	 * Factory method to create instance using known new line symbol.
	 * 
	 * @param newLine New line symbol explicitly used
	 * 
	 * @return New instance of generator
	 */
	public static synchronized ExperimentAppletHtmlGenerator forLineSeparator(String newLine) {
		// The static field holds this value only while this one instance is built. Both this
		// method and currentLineSeparator synchronize on the class, so the new instance's field
		// initializer reads exactly this value.
		lineSeparatorOverride = newLine;
		ExperimentAppletHtmlGenerator generator = new ExperimentAppletHtmlGenerator();
		// Resetting to null makes later plain constructions fall back to the system separator.
		lineSeparatorOverride = null;
		return generator;
	}

	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return (lineSeparatorOverride == null) ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/** New line symbol used in generated html code */
	public final String lineSeparator = currentLineSeparator();
	
	/**
	 * Instance fields initialize in textual order, so lineSeparator must stay declared above these
	 * templates; referring to it from an initializer declared above it would be an illegal forward
	 * reference. Example: encoding "UTF-8" is placed between this fragment's trailing charset= and
	 * htmlTitleStart's leading quote, giving charset=UTF-8" />.
	 */
	protected final String htmlHeaderStart = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + lineSeparator + 
		"<html>" + lineSeparator + 
		"\t<head>" + lineSeparator + 
		"\t\t<meta http-equiv=\"content-type\" content=\"text/html;charset=";
	protected final String htmlTitleStart = 
		"\" />" + lineSeparator + 
		"\t\t<meta http-equiv=\"pragma\" content=\"no-cache\" />" + lineSeparator + 
		"\t\t<meta http-equiv=\"expires\" content=\"0\" />" + lineSeparator + 
		"\t\t<title>";
	protected final String htmlStyleAndBodyStart = 
		"</title>" + lineSeparator + 
		"\t<style type=\"text/css\">" + lineSeparator + 
		"\tbody, html, object, embed, applet { margin:0; padding:0; border:0; }" + lineSeparator + 
		"\t</style></head>" + lineSeparator + 
		"\t<body onLoad=\"resize();\">" + lineSeparator + 
		"\t<p style=\"color:red; font-weight:bold;\">If the applet doesn't start successfully, ";
	/**
	 * Used when useAppletLauncher is set. Otherwise the three run-file fragments wrap the model name
	 * twice. Example: model "Foo" gives "please run 'Foo.bat' for Windows, or 'Foo.sh' for Mac or
	 * Linux, ...".
	 */
	protected final String jnlpNotice = "please run the 'model.jnlp' file. Applets with 3D animation may fail to run in the latest versions of Java. In that case please consider placing your applet on a web server or using an older version of JRE.";
	protected final String runFileNoticePrefix = "please run '";
	protected final String batFileNoticeMiddle = ".bat' for Windows, or '";
	protected final String shFileNoticeSuffix = ".sh' for Mac or Linux, which are located in the same folder.";
	/**
	 * Closes the red notice paragraph and opens the resize() script that body onLoad calls. It
	 * ends inside Math.min( so that the applet width is appended next.
	 */
	protected final String scriptHeaderStart = 
		"</p>" + lineSeparator + 
		"\t\t<script language=\"javascript\">" + lineSeparator + 
		"<!--" + lineSeparator + 
		"\t\t\tvar winWidth;" + lineSeparator + 
		"\t\t\tvar winHeight;" + lineSeparator + 
		"\t\t\tfunction resize()" + lineSeparator + 
		"\t\t\t{" + lineSeparator + 
		"\t\t\t\twinWidth = Math.min( ";
	protected final String resizeHeightStart = 
		", screen.availWidth );" + lineSeparator + 
		"\t\t\t\twinHeight = Math.min( ";
	/**
	 * The script first sizes the window to the applet area, capped by the available screen. It
	 * then measures how far the client area fell short and grows the window by that gap. Example:
	 * winWidth 650 and clientWidth 630 give 2*650-630 = 670, which leaves a 650-pixel client area.
	 */
	protected final String resizeScriptBody = 
		", screen.availHeight );" + lineSeparator + 
		"\t\t\t\twindow.resizeTo( winWidth, winHeight );\t" + lineSeparator + 
		"\t\t\t\twinWidth = 2 * winWidth - document.body.clientWidth;" + lineSeparator + 
		"\t\t\t\twinHeight = 2 * winHeight - document.body.clientHeight;" + lineSeparator + 
		"\t\t\t\twindow.resizeTo( winWidth, winHeight );\t" + lineSeparator + 
		"\t\t\t}" + lineSeparator + 
		"-->" + lineSeparator + 
		"\t\t</script>";

	/**
	 * Emitted only when useAppletLauncher is set.
	 */
	protected final String compatibilityComment = lineSeparator +
		"<!-- For compatibility with some browsers no supporting JNLP (like Safari under Windows OS), this applet references 3D Java OpenGL scripts and jars hosted on the www.model-host.example (due to technical reasons: implementation of legacy applet-launcher requires all URLs to be absolute). Other browsers will use local jars and scripts only. -->";

	/**
	 * Opens the outer object tag at its width value. objectHeightStart and objectCodeParam then
	 * add height, codebase and the code parameter, leaving the code value open for appletParam.
	 */
	protected final String objectTagStart = 
		lineSeparator + 
		"\t\t<object" + lineSeparator + 
		"\t\t\tclassid=\"clsid:CAFEEFAC-0016-0000-0000-ABCDEFFEDCBA\"" + lineSeparator + 
		"\t\t  \twidth=\"";
	protected final String objectHeightStart = "\"" + lineSeparator + "\t\t  \theight=\"";
	protected final String objectCodeParam = 
		"\"" + lineSeparator + 
		"\t\t\tcodebase=\"http://java.sun.com/update/1.6.0/jinstall-6-windows-i586.cab#Version=6,0,0,0\">" 
		+ lineSeparator + "\t\t\t<param name=\"code\" value=\"";
	protected final String objectArchiveParam = "\" />" + lineSeparator + "\t\t\t<param name=\"archive\" value=\"";
	protected final String paramClose = "\" />";
	/**
	 * Launcher-only parameters for the object tag. In that mode the code parameter names the
	 * launcher class, so the experiment's applet class goes into subapplet.classname.
	 */
	protected final String codebaseLookupParam = 
		lineSeparator + 
		"\t\t\t<param name=\"codebase_lookup\" value=\"false\">" + lineSeparator + 
		"\t\t\t<param name=\"subapplet.classname\" value=\"";
	protected final String subappletDisplayParam = 
		"\">" + lineSeparator + 
		"\t\t\t<param name=\"subapplet.displayname\" value=\"";
	/**
	 * Ends inside the value of jnlpExtension1. buildAppletHtml appends a base address, and
	 * joglJnlpParams completes it with jogl.jnlp.
	 */
	protected final String jnlpExtensionParams = 
		"\">" + lineSeparator + 
		"\t\t\t<param name=\"noddraw.check\" value=\"true\">" + lineSeparator + 
		"\t\t\t<param name=\"progressbar\" value=\"true\">" + lineSeparator + 
		"\t\t\t<param name=\"jnlpNumExtensions\" value=\"1\">" + lineSeparator + 
		"\t\t\t<param name=\"jnlpExtension1\" value=\"";
	protected final String joglJnlpParams = 
		"jogl.jnlp\">" + lineSeparator + 
		"\t\t\t<param name=\"java_arguments\" value=\"-Dsun.java2d.noddraw=true\">" + lineSeparator + 
		"\t\t\t<param name=\"jnlp_href\" value=\"model.jnlp\">";
	/**
	 * Second layer: an embed tag inside a comment element, taking the same code, archive, width
	 * and height values as the object tag. The embed fragments that follow repeat the object
	 * parameters as attributes.
	 */
	protected final String embedTagStart = 
		lineSeparator + 
		"\t\t\t<comment>" + lineSeparator + 
		"\t\t\t\t<embed" + lineSeparator + 
		"\t\t\t\t\tcode=\"";
	protected final String embedArchiveAttr = "\"" + lineSeparator + "\t\t\t\t\tarchive=\"";
	protected final String embedWidthAttr = "\"" + lineSeparator + "\t\t  \t\t\twidth=\"";
	protected final String embedHeightAttr = "\"" + lineSeparator + "\t\t  \t\t\theight=\"";
	protected final String embedTypeAttr = "\"" + lineSeparator + "\t\t\t\t\ttype=\"application/x-java-applet;version=1.6\"";
	protected final String embedCodebaseLookupAttr = 
		lineSeparator + 
		"\t\t\t\t\tcodebase_lookup=\"false\"" + lineSeparator + 
		"\t\t\t\t\tsubapplet.classname=\"";
	protected final String embedDisplayNameAttr = "\"" + lineSeparator + "\t\t\t\t\tsubapplet.displayname=\"";
	protected final String embedNoddrawAttrs = 
		"\"" + lineSeparator + 
		"\t\t\t\t\tnoddraw.check=\"true\"" + lineSeparator + 
		"\t\t\t\t\tprogressbar=\"true\"" + lineSeparator + 
		"\t\t\t\t\tjnlpNumExtensions=\"1\"" + lineSeparator + 
		"\t\t\t\t\tjnlpExtension1=\"";
	protected final String embedJoglJnlpAttrs = 
		"jogl.jnlp\"" + lineSeparator + 
		"\t\t\t\t\tjava_arguments=\"-Dsun.java2d.noddraw=true\"" + lineSeparator + 
		"\t\t\t\t\tjnlp_href=\"model.jnlp\"";
	/**
	 * Closes the embed start tag and opens the innermost applet tag inside noembed, which again
	 * takes code, archive, width and height.
	 */
	protected final String noembedAppletStart = 
		lineSeparator + 
		"\t\t\t\t\tpluginsspage=\"http://java.sun.com/javase/downloads/\">" + lineSeparator + 
		"\t\t\t\t\t<noembed>" + lineSeparator + 
		"\t\t\t\t\t\t<applet" + lineSeparator + 
		"\t\t\t\t\t\t \tcode=\"";
	protected final String appletArchiveAttr = "\"" + lineSeparator + "\t\t\t\t\t\t \tarchive=\"";
	protected final String appletWidthAttr = "\"" + lineSeparator + "\t\t\t\t\t\t  \twidth=\"";
	protected final String appletHeightAttr = "\"" + lineSeparator + "\t\t\t\t  \t\t\theight=\"";
	protected final String appletTagClose = "\">";
	protected final String appletCodebaseLookupParam = 
		lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"codebase_lookup\" value=\"false\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"subapplet.classname\" value=\"";
	protected final String appletDisplayNameParam = 
		"\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"subapplet.displayname\" value=\"";
	protected final String appletNoddrawParams = 
		"\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"noddraw.check\" value=\"true\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"progressbar\" value=\"true\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"jnlpNumExtensions\" value=\"1\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"jnlpExtension1\" value=\"";
	protected final String appletJoglJnlpParams = 
		"jogl.jnlp\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"java_arguments\" value=\"-Dsun.java2d.noddraw=true\">" + lineSeparator + 
		"\t\t\t\t\t\t\t<param name=\"jnlp_href\" value=\"model.jnlp\">";
	/**
	 * Closes the applet, noembed, embed, comment and object layers in reverse order of opening,
	 * then the body and the page.
	 */
	protected final String htmlFooter = 
		lineSeparator + 
		"\t\t\t\t\t\t</applet>" + lineSeparator + 
		"\t\t\t\t\t</noembed>" + lineSeparator + 
		"\t\t\t\t</embed>" + lineSeparator + 
		"\t\t\t</comment>" + lineSeparator + 
		"\t\t</object>" + lineSeparator + 
		"\t</body>" + lineSeparator + 
		"</html>";

	/**
	 * Only experiment is checked here. modelLibs must be non-null because it is iterated, and the
	 * experiment must be an Experiment because its frame size is read through a cast.
	 */
	@Override
	public String generate( IExperiment experiment, List< String > modelLibs, boolean useAppletLauncher, String encoding )
	{
		if ( experiment == null )
			throw new IllegalArgumentException( "Experiment must be not null" );

		return buildAppletHtml( experiment, modelLibs, useAppletLauncher, encoding );
	}

	/**
	 * Builds the archive list first, then the class names and the size, and then writes the page
	 * in document order. useAppletLauncher is tested at every point where launcher markup differs.
	 */
	private String buildAppletHtml( IExperiment experiment, List< String > modelLibs, boolean useAppletLauncher, String encoding )
	{
		StringBuffer html = new StringBuffer( );

		Model model = experiment.getModel( );

		String optQuestLib = "OptQuest.jar";
		String modelJar = "model.jar";

		// containsOptQuest comes from the experiment type and only adds the library jar. The
		// useAppletLauncher argument separately switches the launcher markup.
		boolean containsOptQuest = experiment instanceof OptimizationExperiment;

		StringBuilder archiveListBuilder = new StringBuilder( );

		// Each model library is followed by a comma so that model.jar needs no leading one. With
		// libraries "a.jar" and "b.jar" and an optimization experiment, the list so far is
		// "a.jar,b.jar,model.jar,lib/OptQuest.jar".
		for ( String modelLib : modelLibs )
			archiveListBuilder.append( modelLib ).append( "," );

		archiveListBuilder.append( modelJar );
		// all the libs for optquest case
		if ( containsOptQuest )
			archiveListBuilder.append( "," ).append( "lib/" ).append( optQuestLib );

		// append resolved required libraries
		for ( LibraryReference libRef : model.getRequiredLibraries( ) )
		{
			// Unresolved library references are left out. A resolved one contributes only its file
			// name, under lib/.
			if ( libRef.isResolved( ) )
				archiveListBuilder.append( "," ).append( "lib/" )
						.append( new File( libRef.getLibrary( ).getLibraryFile( ) ).getName( ) );
		}

		// lets include all external jars and additional folders
		for ( ClassPathEntry cpe : model.getClassPathEntries( ) )
		{

			// Remembers where this entry begins, so that a failure can remove its comma and any
			// partial text.
			int entryStartLength = archiveListBuilder.length( );
			try
			{
				archiveListBuilder.append( "," );
				// ok the simple way is used for jars
				if ( !cpe.isFolder( ) )
				{
					archiveListBuilder.append( "lib/" ).append( new File( cpe.getLocation( ) ).getName( ) );
				}
				else
				{
					if ( cpe.isImported( ) )
					{
						// imported folder: its location is used as is
						archiveListBuilder.append( cpe.getLocation( ) );
					}
					else
					{
						// folder somewhere else: use its canonical path
						archiveListBuilder.append( new File( cpe.getLocation( ) ).getCanonicalPath( ) );
					}
				}
			}
			catch ( Exception e )
			{
				// An entry that throws, for example when getCanonicalPath raises an IOException,
				// is logged and dropped, and the rest of the list is kept.
				ErrorHandlingUtils.log( Activator.getDefault( ), e );
				// drop whatever was appended for this entry
				archiveListBuilder.setLength( entryStartLength );
			}
		}

		// The jars named in ClassPathManager.POI_JARS are added only when the model contains an
		// Excel file, each as lib/ plus its name.
		if ( ModelUtilities.containsExcelFile( model ) )
		// check to include apache poi libs
		{
			for ( String poiLib : ClassPathManager.POI_JARS )
			{
				archiveListBuilder.append( "," ).append( "lib/" ).append( poiLib );
			}
		}

		// For package "pkg" and experiment "Sim" this gives "pkg.Sim$Applet". appletParam below is
		// the path form "pkg/Sim$Applet.class".
		String appletClassName = model.getJavaPackageName( ) + "."
				+ experiment.getName( ) + "$Applet";

		String appletParam = model.getJavaPackageName( ) + "/"
				+ experiment.getName( ) + "$Applet" + ".class";

		Dimension toolBarSize = CodegenUtils.getToolBarDimension( );

		// The applet area is the experiment frame plus the toolbar, rounded to whole pixels. A
		// frame 640.4 wide with a toolbar 20 wide gives 660.
		int appletWidth = ( int ) Math.round( ( ( Experiment ) experiment ).getFrame( ).getWidth( )
				+ toolBarSize.width );

		int appletHeight = ( int ) Math.round( ( ( Experiment ) experiment ).getFrame( ).getHeight( )
				+ toolBarSize.height );

		// Launcher mode puts the launcher, jogl and gluegen jars first in the archive list and
		// replaces appletParam with the launcher class. appletClassName still names the experiment
		// applet, for the subapplet parameters.
		if ( useAppletLauncher )
		{
			archiveListBuilder.insert( 0,
					"lib/applet-launcher/applet-launcher.jar,lib/jogl/jogl.jar,lib/gluegen/gluegen-rt.jar," );

			appletParam = "org.jdesktop.applet.util.JNLPAppletLauncher";
		}
		// "Model - Experiment" serves as the page title and, in launcher mode, as the subapplet
		// display name in all three tags.
		String title = model.getName( ) + " - " + experiment.getName( );

		html.append( this.htmlHeaderStart );
		html.append( encoding );
		html.append( this.htmlTitleStart );
		html.append( title );
		html.append( this.htmlStyleAndBodyStart );
		// Exactly one of the two notices follows the red paragraph opened by
		// htmlStyleAndBodyStart.
		if ( useAppletLauncher )
		{
			html.append( this.jnlpNotice );
		}
		else
		{
			html.append( this.runFileNoticePrefix );
			html.append( model.getName( ) );
			html.append( this.batFileNoticeMiddle );
			html.append( model.getName( ) );
			html.append( this.shFileNoticeSuffix );
		}
		html.append( this.scriptHeaderStart );
		html.append( appletWidth );
		html.append( this.resizeHeightStart );
		html.append( appletHeight );
		html.append( this.resizeScriptBody );
		if (useAppletLauncher) 
		{
			html.append(this.compatibilityComment);	
		} 
		html.append( this.objectTagStart );
		html.append( appletWidth );
		html.append( this.objectHeightStart );
		html.append( appletHeight );
		html.append( this.objectCodeParam );
		html.append( appletParam );
		html.append( this.objectArchiveParam );
		// The same archive list is written into the object, embed and applet tags, so whichever
		// tag a browser uses loads the same jars.
		html.append( archiveListBuilder );
		html.append( this.paramClose );
		if ( useAppletLauncher )
		{
			html.append( this.codebaseLookupParam );
			html.append( appletClassName );
			html.append( this.subappletDisplayParam );
			html.append( title );
			// The same absolute base address is written in all three tags, and the fragment that
			// follows appends jogl.jnlp to it.
			html.append( this.jnlpExtensionParams );
			html.append( "http://www.model-host.example/javanetcache/media/jogl/builds/archive/jsr-231-1.1.1/webstart/" );
			html.append( this.joglJnlpParams );
		}
		html.append( this.embedTagStart );
		html.append( appletParam );
		html.append( this.embedArchiveAttr );
		html.append( archiveListBuilder );
		html.append( this.embedWidthAttr );
		html.append( appletWidth );
		html.append( this.embedHeightAttr );
		html.append( appletHeight );
		html.append( this.embedTypeAttr );
		if ( useAppletLauncher )
		{
			html.append( this.embedCodebaseLookupAttr );
			html.append( appletClassName );
			html.append( this.embedDisplayNameAttr );
			html.append( title );
			html.append( this.embedNoddrawAttrs );
			html.append( "http://www.model-host.example/javanetcache/media/jogl/builds/archive/jsr-231-1.1.1/webstart/" );
			html.append( this.embedJoglJnlpAttrs );
		}
		html.append( this.noembedAppletStart );
		html.append( appletParam );
		html.append( this.appletArchiveAttr );
		html.append( archiveListBuilder );
		html.append( this.appletWidthAttr );
		html.append( appletWidth );
		html.append( this.appletHeightAttr );
		html.append( appletHeight );
		html.append( this.appletTagClose );
		if ( useAppletLauncher )
		{
			html.append( this.appletCodebaseLookupParam );
			html.append( appletClassName );
			html.append( this.appletDisplayNameParam );
			html.append( title );
			html.append( this.appletNoddrawParams );
			html.append( "http://www.model-host.example/javanetcache/media/jogl/builds/archive/jsr-231-1.1.1/webstart/" );
			html.append( this.appletJoglJnlpParams );
		}
		html.append( this.htmlFooter );

		return html.toString( );
	}

}
