package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObjectPresentation;
import com.xj.miremex.objectmodel.elements.graphical.EoPresentationDrawingModeEnum;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.BarChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Histogram;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Histogram2D;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.PieChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Plot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.ShowTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.StackChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeColorChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeStackChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.HistogramExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ITitledExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale.ScaleTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.controls.Button;
import com.xj.miremex.objectmodel.elements.graphical.controls.CheckBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ComboBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.controls.EditBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.FileChooser;
import com.xj.miremex.objectmodel.elements.graphical.controls.IDefaultValueCode;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.controls.ListBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ProgressBar;
import com.xj.miremex.objectmodel.elements.graphical.controls.RadioButtons;
import com.xj.miremex.objectmodel.elements.graphical.controls.Slider;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractPolygonMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractRectangleMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.Attractor;
import com.xj.miremex.objectmodel.elements.graphical.markup.ISloped;
import com.xj.miremex.objectmodel.elements.graphical.markup.OvalWall;
import com.xj.miremex.objectmodel.elements.graphical.markup.Path;
import com.xj.miremex.objectmodel.elements.graphical.markup.Pathway;
import com.xj.miremex.objectmodel.elements.graphical.markup.PointNode;
import com.xj.miremex.objectmodel.elements.graphical.markup.RectangleWall;
import com.xj.miremex.objectmodel.elements.graphical.markup.Scale;
import com.xj.miremex.objectmodel.elements.graphical.markup.Storage;
import com.xj.miremex.objectmodel.elements.graphical.markup.TargetLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.Wall;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.AbstractServiceUnit;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DencityMapColorSchemeEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DensityMap;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.FlowStatistics;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.QueueLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServicePoint;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceQueueChoicePolicyEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithArea;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLineTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailStopline;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailroadSwitch;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Arc;
import com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Camera3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.GISMap;
import com.xj.miremex.objectmodel.elements.graphical.shapes.GISShapeFile;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Image;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.LightPredefinedTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Oval;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Pixel;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;
import com.xj.miremex.objectmodel.elements.graphical.shapes.RoundRectangle;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Text;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Curve;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Line;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.util.Pair;

import java.util.List;

/**
 * Produces the Java source for one graphical element's constructor call, plus an optional
 * anonymous-subclass body for callbacks. The fields are text fragments spliced between generated
 * arguments. Their exact spaces, tabs and breaks decide the layout of the generated file and the
 * offsets recorded in source markers.
 */
public class ChartSourceTemplates extends CodeGeneratorBase {

    protected static String lineSeparatorOverride;

    /**
     * Read once, when the instance is created. Setting lineSeparatorOverride afterwards affects
     * only instances created later. Every field below that contains lineSeparator must stay
     * declared after this line, because Java field initializers run in order and may not refer
     * forward by simple name.
     */
    public final String lineSeparator = lineSeparatorOverride != null ? lineSeparatorOverride : System.getProperties().getProperty("line.separator");

    protected final String emptyString = "";

    protected final String headerNewline = lineSeparator;

    protected final String javadocOpen = "/**";

    protected final String javadocNewline = lineSeparator;

    protected final String javadocNewlineB = lineSeparator;

    protected final String newLineAfterSerialComment = lineSeparator;

    protected final String newLineBeforeSerial = lineSeparator;

    protected final String newLineAfterSerial = lineSeparator;

    protected final String genericOpen = "<";

    protected final String newLineBeforeGeneric = lineSeparator;

    protected final String indentFour = lineSeparator + "    ";

    protected final String indentBody = lineSeparator + "      ";

    protected final String argSeparator = ",";

    protected final String argSeparatorX = ", ";

    protected final String argSeparatorY = ", ";

    protected final String indentArgs = lineSeparator + "    ";

    protected final String indentArcArgs = lineSeparator + "     ";

    protected final String indentArcParams = lineSeparator + "            ";

    protected final String arcSeparatorLong = "," + lineSeparator + "\t\t\t";

    protected final String arcSeparatorShort = "," + lineSeparator + "\t\t\t";

    protected final String indentFourU = lineSeparator + "    ";

    protected final String constructorOpenBreak = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAd = ", " + lineSeparator + "\t\t\t";

    protected final String imageFilesArrayOpen = "\", " + lineSeparator + "\t\t\tnew String[]{";

    protected final String errorPrintPrefix = lineSeparator + "    java.lang.System.err.println( \"";

    protected final String indentFourAm = lineSeparator + "    ";

    protected final String constructorOpenTabs = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAv = "," + lineSeparator + "\t\t\t";

    protected final String object3DFileSeparator = "\"," + lineSeparator + "\t\t\t\"";

    protected final String argBreakTabsAC = "," + lineSeparator + "\t\t\t";

    protected final String indentCad = lineSeparator + "    ";

    protected final String cadOpen = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAO = "," + lineSeparator + "\t\t\t";

    protected final String cadLayerEntry = lineSeparator + "              \"";

    protected final String cadColorEntry = lineSeparator + "              ";

    protected final String arrayCloseZero = lineSeparator + "  }, 0";

    protected final String indentFourBd = lineSeparator + "    ";

    protected final String constructorOpenTabsBf = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsBj = "," + lineSeparator + "\t\t\t";

    protected final String gisLayerEntry = lineSeparator + "              new ShapeGISMap.Layer( \"";

    protected final String indentFourBB = lineSeparator + "    ";

    protected final String indentSevenBE = lineSeparator + "       ";

    protected final String indentSevenBL = lineSeparator + "       ";

    protected final String argBreakTabsBN = "," + lineSeparator + "\t   ";

    protected final String indentFourBS = lineSeparator + "    ";

    protected final String constructorOpenTabsBU = "(" + lineSeparator + "\t\t";

    protected final String indentEightBZ = lineSeparator + "        ";

    protected final String argBreakTabsCb = "," + lineSeparator + "\t\t";

    protected final String argBreakTabsCe = ",  " + lineSeparator + "\t\t";

    protected final String indentFourCh = lineSeparator + "    ";

    protected final String indentSevenCk = lineSeparator + "       ";

    protected final String indentTwelveCr = lineSeparator + "            ";

    protected final String argBreakTabsCt = "," + lineSeparator + "\t\t\t";

    protected final String indentFourCy = lineSeparator + "    ";

    protected final String indentEightCB = lineSeparator + "        ";

    protected final String indentEightCI = lineSeparator + "        ";

    protected final String quotedFontBreakCK = "\"," + lineSeparator + "        _";

    protected final String indentCurve = lineSeparator + "    ";

    protected final String curveOpen = lineSeparator + "      ";

    protected final String curveArgs = lineSeparator + "      ";

    protected final String curveSeparator = lineSeparator + "      ";

    protected final String pointsDyCall = "_pointsDY_xjal()," + lineSeparator + " \t";

    protected final String indentFourDe = lineSeparator + "    ";

    protected final String colorEntryClose = "\" },";

    protected final String outerThisSuffix = ".this, ";

    protected final String indent122 = lineSeparator + "            ";

    /**
     * Builds the Java source that constructs one presentation element and returns it as a string.
     * "var" is the variable assigned; withType also declares it with the shape class name. "index"
     * is spliced in as source text wherever a replicated element needs its position, so it must be
     * a valid expression in the generated code. Markers for user-written code fragments are added
     * to "markers". Types outside the chain below cause an IllegalArgumentException.
     */
    public String generateElementCode(
        final AbstractContainerElement cont, final AbstractGraphicalElement e,
        final List<ISourceMarker> markers, final String var, final boolean withType, final boolean withDynamicParams,
        final String index
    ) {
        // The local Marker class below captures sb, m and markers. sb must therefore stay
        // effectively final: reassigning it anywhere in this method would stop the file compiling.
        StringBuffer sb = new StringBuffer();
        final Model m = cont.getModel();
        CodegenUtils.getContainerNameForCodegen( cont );

        // Records source markers and drops the optional body block when nothing was retained in it
        class Marker {
            AbstractModelElement elt = null;
            String name;
            int pos;
            int pos2 = 0;
            boolean keep = false;

            void start( AbstractModelElement elt, String name ) {
                this.elt = elt;
                this.name = name;
                // The offset is taken as if a line separator will be appended right after start,
                // and it lands on that separator's last character. genRefName does this with
                // newLineBeforeGeneric. Say sb holds 100 characters and "a+b" follows. With "\n",
                // pos is 100; with "\r\n", pos is 101. In both cases stop records length 5,
                // covering "\na+b ", so the marked region is the same on every platform.
                pos = sb.length() + lineSeparator.length() -1;
            }

            void stop() {
                // start and stop must alternate strictly. A second start before stop overwrites
                // the first one, and its marker is lost without any error. A stop without a start
                // throws.
                if ( elt == null ) {
                    throw new IllegalStateException("endMarker without beginMarker");
                }

                // Offsets are positions in sb, which starts empty and is returned whole. Every
                // SourceMarker is therefore relative to the start of the returned string, and a
                // caller that embeds the text elsewhere must shift them. The length runs from pos
                // to the current end, so it includes the trailing space appended before stop.
                markers.add(new SourceMarker(elt, name, pos, sb.length() - pos));
                elt = null;
            }

            /**
             * Records where the optional body begins and clears any earlier retain(), so a keep
             * from a previous region cannot carry over.
             */
            void beginNoReset() {
                pos2 = sb.length();
                keep = false;
            }

            void retain() {
                keep = true;
            }

            /**
             * Returns whether the region was kept. A region that was not kept is cut back to pos2.
             * Either way, a new region starts at the current end.
             */
            boolean finishNoReset() {
                boolean r = keep;
                if ( !keep ) {
                    sb.delete( pos2, sb.length() );
                }
                beginNoReset();
                return r;
            }

            void serialVersion(AbstractModelElement elt, int tabs, boolean before, boolean after) {
                // A serialVersionUID is emitted only when counter has the 4 or the 8 bit set; the
                // test equals (counter & 12) != 0. For example, counter 5 emits it and counter 3
                // does not. The same counter, narrowed to int, is passed to computeElementHash, so
                // the upper 32 bits do not reach the hash.
                if ((counter & 4L) == 4L || (counter & 8L) == 8L)
                {
                    // "before" adds the indent for the first line, and "after" adds a line break
                    // plus indent following "L;". Callers choose these so the surrounding text
                    // joins without doubled or missing breaks.
                    if ( before ) sb.append( emptyString ).append( CodegenUtils.getIndentString(tabs) );
                    sb.append( headerNewline ).append( CodegenUtils.getIndentString(tabs) )
                      .append(javadocOpen).append(javadocNewline).append( CodegenUtils.getIndentString(tabs) )
                      .append( " * " ).append( CodeTemplates.serialVersionUidComment ).append( javadocNewlineB ).append( CodegenUtils.getIndentString(tabs) )
                      .append( " */ ").append(newLineAfterSerialComment).append( CodegenUtils.getIndentString(tabs) )
                      .append( "@MireMexInternalCodegenAPI" ).append( newLineBeforeSerial ).append( CodegenUtils.getIndentString(tabs) )
                      .append( "private static final long serialVersionUID = " ).append( CodegenUtils.computeElementHash(elt, (int)(counter) ) ).append( "L;" );
                    if ( after ) sb.append( newLineAfterSerial ).append( CodegenUtils.getIndentString(tabs) );
                }
            }

            void genRefName( final EmbeddedObject e ) {
                genRefName(e, false);
            }

            /**
             * Generic arguments are written only when the reference resolves, the class is generic
             * and a substitute is set. Otherwise the bare qualified name is emitted. With marker
             * true, the substitute text is recorded as a "Generic Parameters Substitute" marker,
             * so it can be traced back to the element.
             */
            void genRefName( final EmbeddedObject e, boolean marker ) {
                sb.append( CodegenUtils.getQualifiedClassName(e.getAocReference(), m) );
                // getClassElement is cast to ActiveObjectClass whenever the reference resolves. A
                // resolved reference to any other class element type throws ClassCastException
                // here.
                if ( e.getAocReference().isResolved() && ((ActiveObjectClass)e.getAocReference().getClassElement()).isGeneric() ) {
                    if ( e.getGenericParametersSubstitute() != null ) {
                        sb.append(genericOpen);
                        if (marker) {
                            start(e, "Generic Parameters Substitute");
                            sb.append(newLineBeforeGeneric);
                            sb.append(e.getGenericParametersSubstitute());
                            sb.append(" ");
                            stop();
                        } else  {
                            sb.append(e.getGenericParametersSubstitute());
                        }
                        sb.append(">");
                    }
                }
            }

            /**
             * A value counts as altered only when it is non-null, and, in generation mode 1, only
             * when it also differs from defValue. In mode 1 defValue must be non-null, or equals
             * throws NullPointerException.
             */
            boolean altered( Object value, Object defValue ) {
                return value != null && ( m.getGenerationMode() != 1 || !defValue.equals(value) );
            }
        }
        final Marker marker = new Marker();
        final AbstractContainerElement container = ModelUtilities.getContainer( e );
        final String containerName = container.getName();
        final String shapeTypeName = CodegenUtils.getShapeClassName( e );
        if ( e instanceof IReplicatable ) {
            ModelUtilities.isReplicated( ( IReplicatable ) e );
        }
        // Holds the type name plus a space, so "Oval oval1" is produced when declaring and just
        // "oval1" when assigning to an existing variable.
        String varType = ( withType ? ( shapeTypeName + " " ) : emptyString );

        // The chain takes the first matching instanceof. A subtype must be tested before any
        // supertype it extends, otherwise it is generated with the supertype's argument list. A
        // new branch belongs above every branch for its supertypes.
        if ( e instanceof Pixel ) {
            final Pixel s = ( Pixel ) e;
            sb.append(indentFour).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append(indentBody).append( s.isPublicFlag() ).append(argSeparator).append(s.getX()).append(argSeparatorX)
              .append( s.getY() ).append(argSeparatorY).append( CodegenUtils.getColorLiteral( s ) );
        } else if ( e instanceof Arc ) {
            final Arc s = ( Arc ) e;
            sb.append(indentArgs).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( indentArcArgs ).append(CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX)
              .append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append(argSeparatorX).append(s.getZ()).append(argSeparatorX)
              .append( Math.toRadians( s.getRotation() ) ).append(argSeparatorX).append( indentArcParams )
              .append( CodegenUtils.getLineColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getFillColorLiteral( s ) ).append( arcSeparatorLong )
              .append( s.getRadiusX()).append(argSeparatorX).append( s.isCircle() ? s.getRadiusX() : s.getRadiusY() ).append(argSeparatorX)
              .append( s.getZHeight()).append(argSeparatorX).append( s.getDZ()).append(argSeparatorX).append( Math.toRadians( s.getStartAngle() ) ).append(argSeparatorX)
              .append( Math.toRadians( s.getAngle() ) ).append( arcSeparatorShort )
              .append( s.getLineWidth()).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() ).append(" ");
        } else if ( e instanceof Image ) {
            final Image s = ( Image ) e;
            sb.append(indentFourU).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenBreak )
              .append( containerName ).append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append(argSeparatorX)
              .append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX()).append(argSeparatorX).append(s.getY()).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( argBreakTabsAd )
              .append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(argSeparatorX )
              .append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.getJavaPackagePath( container ) ) )
              .append( imageFilesArrayOpen ); // note that hard return and tabs are part of the string
            // Each name is followed by a comma, including the last. Java accepts a trailing comma
            // in an array initializer. No images yields "new String[]{}".
            for ( String imageName : s.getImages() ) {
                sb.append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( imageName ) ).append( "\"," );
            }
            sb .append( "}\t" );
        } else if ( e instanceof Object3D ) {
            final Object3D s = ( Object3D ) e;
            Object3DBounds boundingBox;
            // A failure here does not stop generation. The generated code gets a
            // System.err.println with the message, and the object is built with bounds (0, 0, -1,
            // -1).
            try {
                boundingBox = Object3DGenerator.generateObject3D( s );
            } catch ( Exception exc ) {
                sb.append( errorPrintPrefix );
                // The message goes inside a Java string literal, so it is passed through
                // prepareUserTextForCodegen like every other piece of user text placed in quotes.
                // A null exception message is formatted by String.format as "null".
                sb.append( ModelUtilities.prepareUserTextForCodegen( String.format(
                    "Error during code generation of %s \"%s\": %s. It will have no 2D animation.",
                    s.getObjectTypeName(), s.getName(), exc.getMessage()
                )));
                sb.append( "\" );");
                boundingBox = new Object3DBounds( s, 0.0, 0.0, -1.0, -1.0 );
            }
            sb.append(indentFourAm).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabs)
              .append( containerName ).append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append(argSeparatorX)
              .append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX()).append(argSeparatorX).append(s.getY()).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( argBreakTabsAv )
              .append( s.getScale() ).append( argSeparatorX ).append( "\"" )
              .append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.getJavaPackagePath( container ) ) ).append( object3DFileSeparator )
              .append( ModelUtilities.prepareUserTextForCodegen( s.getFileName() ) ).append("\", ").append( s.getAxisOrder().getEngineConstant() ).append(argSeparatorX)
              .append( s.isApplyShading() ).append(argSeparatorX).append( boundingBox.getX() ).append(argSeparatorX).append( boundingBox.getY() ).append(argBreakTabsAC)
              .append( boundingBox.getWidth() ).append( argSeparatorX ).append( boundingBox.getHeight() );
            // Custom colors are passed as the element id, written with an L suffix to make a long
            // literal, and the field _<name>_customColors_xjal. Without custom colors the argument
            // is null.
            if ( ModelUtilities.isUserDefinedColors( s ) ) {
                sb.append( argSeparatorX ).append( s.getId() ).append("L, _").append( s.getName() ).append("_customColors_xjal");
            } else {
                sb.append(", null");
            }
        } else if ( e instanceof CADDrawing ) {
            final CADDrawing s = ( CADDrawing ) e;
            sb.append(indentCad).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( cadOpen )
              .append( containerName ).append(outerThisSuffix).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX()).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsAO ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(argSeparatorX)
              .append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.getJavaPackagePath( container ) ) ).append( "\", \"" )
              .append( ModelUtilities.prepareUserTextForCodegen( s.getFileName() ) ).append( "\", " ).append( CodegenUtils.getShapeVariableName( s ) ).append( ", " )
              .append( CodegenUtils.toColorLiteral(CADDrawing.class, "Fill Color", s.getFillColor()) ).append( ", new String[] {" );
            // Invisible layers are skipped here and in the color loop below with the same test.
            // This keeps the names array and the colors array the same length and index-aligned,
            // and both loops must keep filtering alike.
            for ( CADDrawing.CADLayer l : s.getLayers() ) {
                if ( !l.isVisible() ) {
                    continue;
                }
                sb.append(cadLayerEntry).append( ModelUtilities.prepareUserTextForCodegen( l.getName() ) ).append("\",");
            }
            sb.append(" }, new Color[] {");
            for ( CADDrawing.CADLayer l : s.getLayers() ) {
                if ( !l.isVisible() ) {
                    continue;
                }
                sb.append(cadColorEntry).append( CodegenUtils.toColorLiteral(CADDrawing.class, "CAD layers", l.getColor())).append(argSeparator);
            }
            // arrayCloseZero closes the colors array and starts the flags argument at 0, so the
            // options below can be OR-ed on. For example, both options set gives "0 | CAD_INVERTED
            // | CAD_ANTIALIASING".
            sb.append(arrayCloseZero);
            if ( s.isInvertDefaultColors() ) {
                sb.append( " | CAD_INVERTED" );
            }
            if ( s.isUseAntialiasing() ) {
                sb.append( " | CAD_ANTIALIASING" );
            }
        } else if ( e instanceof GISMap ) {
            final GISMap s = ( GISMap ) e;
            sb.append(indentFourBd).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsBf )
              .append( containerName ).append(outerThisSuffix).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX()).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsBj ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(argSeparatorX)
              .append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.getJavaPackagePath( container ) ) ).append( "\", new ShapeGISMap.Layer[] {" );
            for ( GISShapeFile l : s.getShapeFiles() ) {
                sb.append(gisLayerEntry).append( ModelUtilities.prepareUserTextForCodegen( l.getShapeFileName() ) ).append( "\", " );
                // A shape file without a dbf file passes the literal null, not an empty string.
                if ( l.getDbfFileName() != null ) {
                    sb.append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( l.getDbfFileName() ) ).append( "\"" );
                } else {
                    sb.append( "null" );
                }
                sb.append(argSeparatorX).append( CodegenUtils.toColorLiteral(l.getClass(), "Line Color" , l.getLineColor() ) ).append( argSeparatorX )
                  .append( CodegenUtils.toColorLiteral(l.getClass(), "Fill Color" , l.getFillColor() ) ).append( argSeparatorX ).append( l.getNameColumnIndex() );
                sb.append(" ),");
            }
            // The generated code takes the reciprocal of the model scale. For example, a scale of
            // 0.5 is written as 2.0.
            sb.append(" }, ").append( s.getLongitude() ).append( argSeparatorX ).append( s.getLatitude() ).append( argSeparatorX )
              .append( 1.0 / s.getScale() ).append( argSeparatorX ).append( CodegenUtils.toColorLiteral(s.getClass(), "Border Color", s.getBorderColor() ) ).append( argSeparatorX )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Fill Color" , s.getFillColor() ) );
        } else if ( e instanceof Oval ) {
            final Oval s = ( Oval ) e;
            sb.append(indentFourBB).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( indentSevenBE ).append(CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX)
              .append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append(s.getY()).append( argSeparatorX ).append( s.getZ() ).append( argSeparatorX )
              .append( Math.toRadians( s.getRotation() ) ).append( argSeparatorX ).append( indentSevenBL )
              .append( CodegenUtils.getLineColorLiteral( s ) ).append( argSeparatorX ).append( CodegenUtils.getFillColorLiteral( s ) )
              .append( argBreakTabsBN ).append(s.getRadiusX()).append(argSeparatorX)
              .append(s.isCircle() ? s.getRadiusX() : s.getRadiusY()).append( argSeparatorX ).append( s.getZHeight() ).append( argSeparatorX )
              .append( s.getLineWidth() ).append( argSeparatorX ).append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof RoundRectangle ) {
            final RoundRectangle s = ( RoundRectangle ) e;
            sb.append(indentFourBS).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsBU )
              .append( s.isPublicFlag() ).append( argSeparator ).append( s.getX()).append(argSeparatorX).append(s.getY()).append(argSeparatorX)
              .append( Math.toRadians( s.getRotation() ) ).append(", ").append( indentEightBZ ).append( CodegenUtils.getLineColorLiteral( s ) ).append(argSeparatorX)
              .append( CodegenUtils.getFillColorLiteral( s ) ).append( argBreakTabsCb ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(",")
              .append( s.getArcRadius() ).append( argBreakTabsCe ).append( s.getLineWidth() ).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() ).append("\t");
        } else if ( e instanceof Rectangle ) {
            final Rectangle s = ( Rectangle ) e;
            sb.append(indentFourCh).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( indentSevenCk ).append( CodegenUtils.getDrawModeConstant(s) ).append( argSeparatorX )
              .append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append( s.getY() ).append( argSeparatorX ).append( s.getZ() ).append( argSeparatorX )
              .append( Math.toRadians( s.getRotation() ) ).append( argSeparatorX ).append( indentTwelveCr )
              .append( CodegenUtils.getLineColorLiteral( s ) ).append( argSeparatorX ).append( CodegenUtils.getFillColorLiteral( s ) )
              .append( argBreakTabsCt ).append( s.getWidth() ).append( argSeparatorX ).append( s.getHeight() ).append(argSeparatorX)
              .append( s.getZHeight() ).append(argSeparatorX).append( s.getLineWidth() ).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof Text ) {
            final Text s = ( Text ) e;
            sb.append(indentFourCy).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( indentEightCB ).append(CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX)
              .append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append( s.getY() ).append( argSeparatorX ).append( s.getZ() ).append( argSeparatorX )
              .append( Math.toRadians( s.getRotation() ) ).append(argSeparatorX).append( indentEightCI )
              .append( CodegenUtils.getColorLiteral( s ) ).append( "," ).append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( s.getText() ) ).append( quotedFontBreakCK )
              .append( s.getName() ).append( "_Font, " ).append( s.getAlignment().getEngineConstant() );
        } else if ( e instanceof Curve ) {
            final Curve s = ( Curve ) e;
            sb.append(indentCurve).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( curveOpen ).append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append( s.getY() ).append( argSeparatorX ).append( curveArgs ).append( CodegenUtils.getLineColorLiteral( s ) )
              .append( argSeparatorX ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparator ).append( curveSeparator )
              .append( s.getPointsCount() ).append( argSeparatorX ).append( s.isControlPoints() ).append(argSeparatorY)
              .append( "_" ).append( s.getName() ).append( "_pointsDX_xjal()" ).append(argSeparatorX).append( "_" ).append( s.getName() ).append( pointsDyCall )
              .append( s.isClosed() ).append( argSeparatorX ).append( s.getLineWidth() ).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() ).append("   ");
        } else if ( e instanceof Line ) {
            final Line s = ( Line ) e;
            sb.append(indentFourDe).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsDg)
              .append( CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX).append( s.isPublicFlag() ).append(argSeparatorX)
              .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX).append( s.getZ() ).append(argSeparatorX)
              .append( CodegenUtils.getLineColorLiteral( s ) ).append( argBreakTabsDm )
              .append( s.getDX() ).append(",\t").append( s.getDY() ).append(argSeparatorX).append( s.getDZ() ).append(argSeparatorX)
              .append( s.getLineWidth() ).append(argSeparatorX).append( s.getZHeight() ).append( argSeparatorX ).append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof Polyline ) {
            final Polyline s = ( Polyline ) e;
            sb.append(indentFourDs).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsDu)
              .append( CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX).append( s.isPublicFlag() ).append(argSeparatorX)
              .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX).append( s.getZ() ).append( argSeparatorX )
              .append( CodegenUtils.getLineColorLiteral( s ) ).append(argSeparatorX).append( CodegenUtils.getFillColorLiteral( s ) )
              .append( "," ).append(indentPointsDC).append( s.getPointsCount() ).append( ", _" ).append( s.getName() ).append( "_pointsDX_xjal()" ).append(argSeparatorX)
              .append( "_" ).append( s.getName() ).append( "_pointsDY_xjal()" ).append(argSeparatorX).append( "_" ).append( s.getName() ).append( "_pointsDZ_xjal()" ).append(argSeparatorX)
              .append( s.isClosed() ).append(argSeparatorX).append( s.getZHeight() ).append(argSeparatorX).append( s.getLineWidth() ).append(argSeparatorX)
              .append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof Group ) {
            final Group s = ( Group ) e;
            sb.append("\t\t\t\t").append(indentFourDL).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ")
              .append( containerName ).append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append( argSeparatorX )
              .append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( tabDU );
            // Ignored and invisible children are left out. Persistent or 3D children are
            // referenced by element name and the rest by shape variable name. A group with no
            // remaining children gets no extra arguments.
            for ( AbstractModelElement elt : CodegenUtils.filterVisiblePresentations( ModelUtilities.dropIgnored( s.getChildren() ) ) ) {
                sb.append( tabCommaDV ).append( CodegenUtils.isPersistentOr3DElement( elt) ? elt.getName() : CodegenUtils.getShapeVariableName( ( AbstractGraphicalElement ) elt ) );
            }
        } else if ( e instanceof EmbeddedObjectPresentation ) {
            final EmbeddedObjectPresentation s = ( EmbeddedObjectPresentation ) e;
            sb.append(indentFourDW).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ").append( containerName )
              .append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append( argSeparatorX )
              .append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( argBreakTabsEf )
              .append( s.getDrawingMode() == EoPresentationDrawingModeEnum.POSITION_WITH_OFFSET ).append( ", " ).append( s.getOwner().getName() );
            // For a replicated owner, the owner name refers to a collection, and ".get( index )"
            // picks the element this presentation belongs to.
            if (ModelUtilities.isReplicated(s)) {
                sb.append( ".get( " ).append( index ).append( " )" );
            }
        } else if (e instanceof Window3D) {
            final Window3D s = (Window3D) e;
            sb.append(indentFourEj).append( varType ).append(var).append(" = new ").append(shapeTypeName).append("( ").append(containerName)
                    .append(outerThisSuffix).append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
                    .append( s.getWidth()).append(argSeparatorX).append( s.getHeight()).append( argSeparatorX)
                    .append( s.getNavigationType().getEngineConstant());
        } else if (e instanceof Camera3D) {
            final Camera3D s = (Camera3D) e;
            sb.append(indentFourEs).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ")
                    .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
                    .append( s.getZ()).append(argSeparatorX).append( Math.toRadians( s.getRotationX()) ).append( argSeparatorX).append( Math.toRadians( s.getRotationZ()));
        } else if (e instanceof Light3D) {
            final Light3D s = (Light3D) e;
            sb.append(indentFourEz).append(varType).append(var).append(" = ");
            LightPredefinedTypeEnum predefinedType = s.getPredefinedType();
            // A predefined light is built by its factory method: diffuse color first, then
            // type-specific arguments, then the public flag. A custom light uses the constructor:
            // public flag first, then the type's arguments, then three colors. The two argument
            // orders differ and must not be swapped.
            if (predefinedType != LightPredefinedTypeEnum.CUSTOM) {
                sb.append(predefinedType.getEngineFactoryMethod()).append("( ")
                  .append(CodegenUtils.getColorExpression(s, "Diffuse Color", s.getDiffuseColor(), "DiffuseColor")).append(argSeparatorX);
                switch (predefinedType.getLightType()) {
                    case directional:
                        sb.append(Math.toRadians(s.getAngleX()) ).append( argSeparatorX)
                          .append( Math.toRadians( s.getAngleZ()) ).append( argSeparatorX);
                        break;
                    case point:
                        sb.append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
                                .append( s.getZ()).append( argSeparatorX);
                        break;
                    case spot:
                        sb.append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX) .append( s.getZ()).append( argSeparatorX)
                          .append( Math.toRadians( s.getAngleX()) ).append( argSeparatorX).append( Math.toRadians( s.getAngleZ())).append( argSeparatorX);
                        break;
                    // Light types not listed add no type-specific arguments.
                    default:
                        break;
                }
                sb.append( s.isPublicFlag() ).append(argSeparatorX);
            } else {
                sb.append("new ").append(shapeTypeName).append("( ").append(s.isPublicFlag()).append(argSeparatorX);
                switch (s.getLightType()) {
                    case directional:
                            sb.append(Math.toRadians(s.getAngleX()) ).append( argSeparatorX)
                              .append( Math.toRadians( s.getAngleZ()) ).append( argSeparatorX);
                        break;
                    case point:
                            sb.append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX) .append( s.getZ()).append( argSeparatorX)
                                    .append( s.getConstantValue() ).append( argSeparatorX).append( s.getLinearValue()).append( argSeparatorX)
                                    .append( s.getQuadraticValue()).append( argSeparatorX);
                        break;
                    case spot:
                            sb.append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX) .append( s.getZ()).append( argSeparatorX).append( Math.toRadians( s.getAngleX()) ).append( argSeparatorX)
                                    .append( Math.toRadians( s.getAngleZ()) ).append( argSeparatorX).append( Math.toRadians( s.getCutOffAngle())).append( argSeparatorX).append( s.getDropOffRate()).append( argSeparatorX)
                                    .append( s.getConstantValue() ).append( argSeparatorX).append( s.getLinearValue()).append( argSeparatorX).append( s.getQuadraticValue()).append( argSeparatorX);
                        break;
                    default:
                        break;
                }
                sb.append(CodegenUtils.getColorExpression(s, "Diffuse Color", s.getDiffuseColor(), "DiffuseColor")).append(argSeparatorX)
                  .append(CodegenUtils.getColorExpression(s, "Specular Color", s.getSpecularColor(), "SpecularColor")).append(argSeparatorX)
                  .append(CodegenUtils.getColorExpression(s, "Ambient Color", s.getAmbientColor(), "AmbientColor")).append(argSeparatorX);
            }
            // Every argument above ends with a separator, so this literal true closes the list.
            sb.append(true);

        } else if ( e instanceof Button ) {
            final Button s = ( Button ) e;
            sb.append(indentFourFm).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsFo)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX )
              .append( s.getX()).append(argSeparatorX).append( s.getY() ).append( argBreakTabsFs )
              .append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( ",")
              .append( indentTwelveFv ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreFx ).append( s.getName() )
              .append( fontBreakTabsFy ).append( ModelUtilities.prepareUserTextForCodegen( s.getLabelText() ) ).append( "\"" );
        } else if ( e instanceof CheckBox ) {
            final CheckBox s = ( CheckBox ) e;
            sb.append(indentFourFA).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsFC)
              .append( containerName ).append( ".this,").append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsFG ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveFJ ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreFL ).append( s.getName() )
              .append( fontBreakTabsFM ).append( ModelUtilities.prepareUserTextForCodegen( s.getLabelText() ) ).append( "\"" );
        } else if ( e instanceof EditBox ) {
            final EditBox s = ( EditBox ) e;
            String dt = CodegenUtils.getControlValueType(s);
            sb.append(indentFourFO).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsFQ )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsFU ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveFX ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argSeparatorX ).append( "_" ).append( s.getName() )
              .append( "_Font" );
            // Minimum and maximum are passed only for int and double value types, and are compared
            // by the exact constant text. A replicated box also passes index, so the limits are
            // looked up per copy.
            if ("ShapeControl.TYPE_INT".equals(dt) || "ShapeControl.TYPE_DOUBLE".equals(dt)) {
                sb.append(",").append( indentTwelveGc ).append(dt).append(", getShapeControlMinimum( ")
                  .append( CodegenUtils.getShapeVariableName( s ) ).append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString )
                  .append( " )" ).append( ", getShapeControlMaximum( " ).append( CodegenUtils.getShapeVariableName( s ) )
                  .append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString ).append( " )" );
            }
        } else if ( e instanceof RadioButtons ) {
            final RadioButtons s = ( RadioButtons ) e;
            sb.append(indentFourGh).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsGj)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsGn ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveGq ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreGs ).append( s.getName() )
              .append( "_Font, " ).append( s.isVertical() ).append( stringArrayOpenGu ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}" );
        } else if ( e instanceof ComboBox ) {
            final ComboBox s = ( ComboBox ) e;
            sb.append(indentFourGw).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsGy )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( indentTwelveGC ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveGF ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreGH ).append( s.getName() )
              .append( fontStringArrayGI ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}, " )
              .append( s.isEditable() ).append( ", " ).append( CodegenUtils.getControlValueType( s ) );
        } else if ( e instanceof ListBox ) {
            final ListBox s = ( ListBox ) e;
            sb.append(indentFourGL).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsGN )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsGR ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveGU ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreGW ).append( s.getName() )
              .append( fontStringArrayGX ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}, " )
              .append( s.isMultipleSelection() );
        } else if ( e instanceof FileChooser ) {
            final FileChooser s = ( FileChooser ) e;
            sb.append(indentFourGZ).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(constructorOpenTabsHb)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsHf ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveHi ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argBreakUnderscoreHk ).append( s.getName() )
              .append( "_Font, \"" ).append( ModelUtilities.prepareUserTextForCodegen( s.getTitle() ) ).append( "\", " )
              .append( s.getType().getEngineConstant() ).append( ", new String[][] {" );
            for ( Pair<String, String> p : s.getFilters() ) {
                sb.append(rowOpen).append( ModelUtilities.prepareUserTextForCodegen( p.getFirst() ) ).append( "\", \"" )
                  .append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.spacesToCommas( p.getSecond() ) ) ).append( "\" }," );
            }
            sb.append(arrayBlockClose);
        } else if ( e instanceof Slider ) {
            final Slider s = ( Slider ) e;
            sb.append(indentFourHs).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsHu )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsHy ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveHB ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( indentTwelveHD ).append( s.isVertical() ).append( argSeparatorX );

            // A missing minimum or maximum is written as the literal 0. For example, a slider with
            // neither limit set gets "0, 0".
            if ( s.getMinValue() != null ) {
                sb .append( "getShapeControlMinimum( ").append( CodegenUtils.getShapeVariableName( s ) ).append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString ).append( " )" );
            } else {
                sb.append( "0" );
            }

            sb.append(argSeparatorX);

            if ( s.getMaxValue() != null ) {
                sb .append( "getShapeControlMaximum( ").append( CodegenUtils.getShapeVariableName( s ) ).append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString ).append( " )" );
            } else {
                sb.append( "0" );
            }
            sb.append(argSeparatorX).append( CodegenUtils.getControlValueType( s ) );
        } else if ( e instanceof ProgressBar ) {
            final ProgressBar s = ( ProgressBar ) e;
            sb.append(indentFourHN).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsHP )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( argBreakTabsHT ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indentTwelveHW ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( indentTwelveHY ).append( s.isVertical() ).append( ", 0, 100");
        } else if ( e instanceof BarChart ) {
            final BarChart s = ( BarChart ) e;
            final List<DataItem> items = s.getDataItems();
            // The three lists are sized to the item count and filled in the same order, so _items,
            // _titles and _colors stay index-aligned. Item i reads its value from
            // <name>_DataItem<i>Value(...), which includes index for a replicated chart.
            sb.append( itemsListDecl ).append(items.size()).append( " );");
            for ( int i = 0; i < items.size(); ++i ) {
                final DataItem itm = items.get(i);
                sb.append( dataItemBlock ).append( s.getName() ).append( "_DataItem" ).append(i)
                  .append( "Value(" ).append( ModelUtilities.isReplicated( s ) ? ( " " + index + " " ) : emptyString ).append(dataItemTail);
            }
            sb.append( titlesListDecl ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( titlesAddOpen ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( colorsListDecl ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( colorsAddLine ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " );" );
            }

            sb .append( indentLine ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndentLine ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabsAfterComma ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indentTwelve ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12b )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaLineTabs )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12c )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indentTwelve3 ).append( s.getBars().getDirection().getEngineConstant() ).append( ", " )
               .append( s.getScaleType().getEngineConstant() ).append( commaLineTwelve );
            // Both branches must supply the same number of arguments. A fixed scale passes the
            // user's from and to expressions, each recorded as a marker; any other scale type
            // passes "0, 0".
            if ( s.getScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Scale From Code");
                sb.append(lineSeparator2);
                sb.append(s.getScaleFromExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indentTwelveComma);
                marker.start(s, "Chart Scale To Code");
                sb.append(lineSeparator3);
                sb.append(s.getScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indentTwelve5);
            } else {
                sb.append( "0, 0" );
            }
            sb.append(", ").append( CodegenUtils.toDoubleLiteral( s.getBars().getRelativeWidth() ) ).append( "," ).append( indentTwelve6 )
              .append( ( CodegenUtils.isHorizontalBarChart( s ) ? s.getLabels().getVerLabelsPosition() : s.getLabels().getHorLabelsPosition() ).getEngineConstant() ).append( "," ).append( indent12 )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _colors" );
        } else if ( e instanceof PieChart ) {
            final PieChart s = ( PieChart ) e;
            final List<DataItem> items = s.getDataItems();
            sb.append( itemsListDecl2 ).append(items.size()).append( " );");
            for ( int i = 0; i < items.size(); ++i ) {
                final DataItem itm = items.get(i);
                sb.append( dataItemBlock2 ).append( s.getName() ).append( "_DataItem" ).append(i)
                  .append( "Value(" ).append( ModelUtilities.isReplicated( s ) ? ( " " + index + " " ) : emptyString ).append(dataItemEnd2);
            }
            sb.append( titlesListDecl2 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( titlesAddLine2 ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( itemsListDecl3 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( colorsAddLine2 ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " );" );
            }

            sb .append( indentLine2 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent2 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs2 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12B ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12C )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12d )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( itemsTitlesColorsTail ) ;
        } else if ( e instanceof StackChart ) {
            final StackChart s = ( StackChart ) e;
            final List<DataItem> items = s.getDataItems();
            sb.append( indentTwelve7).append(items.size()).append( " );");
            for ( int i = 0; i < items.size(); ++i ) {
                final DataItem itm = items.get(i);
                sb.append( dataItemBlock3 ).append( s.getName() ).append( "_DataItem" ).append(i)
                  .append( "Value(" ).append( ModelUtilities.isReplicated( s ) ? ( " " + index + " " ) : emptyString ).append(dataItemEnd);
            }
            sb.append( titlesListDecl3 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( titlesAddLine ).append( ModelUtilities.prepareUserTextForCodegen(item.getTitle()) ).append( "\" );" );
            }
            sb.append( colorsListDecl2 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( colorsAddLine3 ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " );" );
            }

            sb .append( indentLine3 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent3 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs3 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indentTwelve8 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12b2 )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs2 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12c2 )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12C2 ).append( s.getBars().getDirection().getEngineConstant() ).append( ", " )
               .append( s.getScaleType().getEngineConstant() ).append( indent12E2 );
            // A stack chart takes only an upper bound, so the placeholder is a single "0", not "0,
            // 0".
            if ( s.getScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Scale To Code");
                sb.append(lineSeparator4);
                sb.append(s.getScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12e);
            } else {
                sb.append( "0" );
            }
            sb.append(", ").append( CodegenUtils.toDoubleLiteral( s.getBars().getRelativeWidth() ) ).append( "," ).append( indent12f )
              .append( ( CodegenUtils.isHorizontalBarChart( s ) ? s.getLabels().getVerLabelsPosition() : s.getLabels().getHorLabelsPosition() ).getEngineConstant() ).append( "," ).append( indent12g )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _colors" );
        } else if ( e instanceof Plot ) {
            final Plot s = ( Plot ) e;
            final List<PlotExpression> items = s.getDatasetExpressions();
            // For a replicated chart, index is written before any item expression, so the
            // generated lines that follow can use it.
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDecl ).append( index ).append( ";" );
            }
            sb.append( dataSetDecl ).append( items.size() ).append( " );" );
            for ( PlotExpression itm : items ) {
                // Items flagged isExpression2 are added through their generated variable name. All
                // other items inline the user's expression and record an "Item Expression" marker
                // for it.
                if ( itm.isExpression2() ) {
                    sb.append( itemsAdd ).append( CodegenUtils.getExpressionVariableName( itm ) ).append( " ); " );
                } else {
                    sb.append( itemAssign );
                    marker.start(itm, "Item Expression");
                    sb.append(lineSeparator5);
                    sb.append(itm.getExpression());
                    sb.append(" ");
                    marker.stop();
                    sb.append( itemAddTail );
                }
            }
            sb.append( indentLine4).append(items.size()).append( " );");
            for ( ITitledExpression item : items ) {
                sb.append( titlesAdd3 ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( appearancesListDecl ).append(items.size()).append( " );");
            for ( PlotExpression item : items ) {
                // Line drawing and interpolation come from the chart and are the same for every
                // item. Color, line width and point style come from each item.
                sb.append( appearanceAdd ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( ", " )
                  .append( s.isDrawLine() ).append( ", " ).append( s.getInterpolation().getEngineConstant() ).append( ", " )
                  .append( item.getLineWidth() ).append( ", " ).append( item.getPointStyle().getEngineConstant() ).append( " ) );" );
            }

            sb .append( indentLine5 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent5 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs5 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12o ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12p )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs4 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12q )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12m ).append( s.getHorScaleType().getEngineConstant() ).append( indent12M2 );
            // Both axes follow the same rule: a fixed scale passes two marked expressions, and any
            // other type passes "0, 0", keeping the argument count constant.
            if ( s.getHorScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Horizontal Scale From Code");
                sb.append(lineSeparator6);
                sb.append(s.getHorScaleFromExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12Comma2);
                marker.start(s, "Chart Horizontal Scale To Code");
                sb.append(lineSeparator7);
                sb.append(s.getHorScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12l);
            } else {
                sb.append( "0, 0" );
            }
            sb.append(", ").append( s.getVerScaleType().getEngineConstant() ).append( commaLine12c );
            if ( s.getVerScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Vertical Scale From Code");
                sb.append(lineSeparator8);
                sb.append(s.getVerScaleFromExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12Comma3);
                marker.start(s, "Chart Vertical Scale To Code");
                sb.append(lineSeparator9);
                sb.append(s.getVerScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12m2);
            } else {
                sb.append( "0, 0" );
            }
            sb.append(", ").append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
              .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12n )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _appearances" );
        } else if ( e instanceof TimePlot ) {
            final TimePlot s = ( TimePlot ) e;
            final List<PlotExpression> items = s.getDatasetExpressions();
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDecl2 ).append( index ).append( ";" );
            }
            sb.append( dataSetDecl2 ).append( items.size() ).append( " );" );
            for ( PlotExpression itm : items ) {
                if ( itm.isExpression2() ) {
                    sb.append( itemsAdd2 ).append( CodegenUtils.getExpressionVariableName( itm ) ).append( " ); " );
                } else {
                    sb.append( itemAssign2 );
                    marker.start(itm, "Item Expression");
                    sb.append(lineSeparator10);
                    sb.append(itm.getExpression());
                    sb.append(" ");
                    marker.stop();
                    sb.append( itemAddTail2 );
                }
            }
            sb.append( titlesListDecl4).append(items.size()).append( " );");
            for ( ITitledExpression item : items ) {
                sb.append( titlesAdd4 ).append( ModelUtilities.prepareUserTextForCodegen(item.getTitle()) ).append( "\" );" );
            }
            sb.append( appearancesListDecl2 ).append(items.size()).append( " );");
            for ( PlotExpression item : items ) {
                sb.append( appearanceAdd2 ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( ", " )
                  .append( s.isDrawLine() ).append( ", " ).append( s.getInterpolation().getEngineConstant() ).append( ", " )
                  .append( item.getLineWidth() ).append( ", " ).append( item.getPointStyle().getEngineConstant() ).append( " ) );" );
            }

            sb .append( indentLine9 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent9 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs9 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12o2 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12p2 )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs6 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12q2 )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," ).append( indent12r );
            // The time window expression is always user code, so it is marked whatever the scale
            // settings are.
            marker.start(s, "Time Window Expression Code");
            sb.append(lineSeparator11);
            sb.append(s.getTimeWindowExpression());
            sb.append(" ");
            marker.stop();
            sb.append(indent12s).append(CodegenUtils.getTimeWindowUnitsSuffix(s)).append( ", " )
              .append( CodegenUtils.getTimeWindowsMovement(s).getEngineConstant() ).append( ", " )
              .append( CodegenUtils.getLabelFormatLiteral(s) ).append( ", " )
              .append( s.getVerScaleType().getEngineConstant() ).append(commaLine12d);
            if ( s.getVerScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Vertical Scale From Code");
                sb.append(lineSeparator12);
                sb.append(s.getVerScaleFromExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12Comma4);
                marker.start(s, "Chart Vertical Scale To Code");
                sb.append(lineSeparator13);
                sb.append(s.getVerScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12t);
            } else {
                sb.append( "0, 0" );
            }
            sb.append(", ").append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
              .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent122 )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _appearances" );
        } else if ( e instanceof Histogram ) {
            final Histogram s = ( Histogram ) e;
            final List<HistogramExpression> items = s.getHistogramDataExpressions();
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDecl3 ).append( index ).append( ";" );
            }
            sb.append( histogramDataDecl ).append( items.size() ).append( " );" );
            // Histogram items have no variable-name form; every item inlines its expression with a
            // marker.
            for ( HistogramExpression itm : items ) {
                sb.append( itemAssign3 );
                marker.start(itm, "Item Expression");
                sb.append(lineSeparator14);
                sb.append(itm.getExpression());
                sb.append(" ");
                marker.stop();
                sb.append( itemAddTail3 );
            }
            sb.append( titlesListDecl5 ).append(items.size()).append( " );");
            for ( ITitledExpression item : items ) {
                sb.append( titlesAdd5 ).append( ModelUtilities.prepareUserTextForCodegen(item.getTitle()) ).append( "\" );" );
            }
            sb.append( histogramAppearancesListDecl ).append(items.size()).append( " );");
            for ( HistogramExpression item : items ) {
                // Each histogram item passes five colors and a line width. The colors are passed
                // in a fixed order: low percent, high percent, PDF, CDF, then mean after the
                // width.
                sb.append( histogramAppearanceAdd ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color Low Percent" , item.getColorLowPercent())).append( ", " )
                  .append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color High Percent" , item.getColorHighPercent())).append( ", " )
                  .append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color PDF" , item.getColorPDF())).append( ", " )
                  .append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color CDF" , item.getColorCDF())).append( ", " )
                  .append( item.getLineWidth() ).append( ", " ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color Mean" , item.getColorMean())).append( " ) );" );
            }

            sb .append( indentLine6 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent6 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs6 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12v ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12w )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs5 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12x )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12y ).append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
               .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12z )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append(argSeparatorX)
               .append( indent12aa ).append( s.isShowPDF() ).append( ", " )
               .append( s.isShowCDF() ).append( ", " ).append( s.isShowMean() ).append( ", " )
               .append( CodegenUtils.toDoubleLiteral( s.getBars().getRelativeWidth() ) ).append( commaLine12e );
        } else if ( e instanceof Histogram2D ) {
            final Histogram2D s = ( Histogram2D ) e;
            final List<ColoredExpression> items = s.getHistogramDataExpressions();
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDecl4 ).append( index ).append( ";" );
            }
            sb.append( histogram2DDataDecl ).append( items.size() ).append( " );" );
            for ( ColoredExpression itm : items ) {
                sb.append( itemAssign4 );
                marker.start(itm, "Item Expression");
                sb.append(lineSeparator15);
                sb.append(itm.getExpression());
                sb.append(" ");
                marker.stop();
                sb.append( itemAddTail4 );
            }
            sb.append( titlesListDecl6 ).append(items.size()).append( " );");
            for ( ITitledExpression item : items ) {
                sb.append( titlesAdd6 ).append( ModelUtilities.prepareUserTextForCodegen(item.getTitle()) ).append( "\" );" );
            }
            sb.append( histogram2DAppearancesListDecl ).append(items.size()).append( " );");
            for ( ColoredExpression item : items ) {
                sb.append( histogram2DAppearanceAdd ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " ) );" );
            }

            sb .append( indentLine7 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent7 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs7 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12C3 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12D3 )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( indent12E3 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12F3 )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12G3 ).append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
               .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12H3 )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append(argSeparatorX)
               .append( s.getShowType() == ShowTypeEnum.SHOW_ENVELOPES ).append(indent12I3);
        } else if ( e instanceof TimeColorChart ) {
            final TimeColorChart s = (TimeColorChart) e;
            final List<ColoredExpression> items = s.getDatasetExpressions();
            if (ModelUtilities.isReplicated( s ) ) {
                sb.append(indexDecl5).append(index).append(";");
            }
            sb.append(dataSetDecl3).append(items.size()).append(" );");
            for (ColoredExpression itm : items) {
                if (itm.isExpression2()) {
                    sb.append(itemsAdd3).append(CodegenUtils.getExpressionVariableName(itm)).append(" ); ");
                } else {
                    sb.append( itemAssign5 );
                    marker.start(itm, "Item Expression");
                    sb.append( lineSeparator16 );
                    sb.append( itm.getExpression() );
                    sb.append( " " );
                    marker.stop();
                    sb.append( itemAddTail5 );
                }
            }
            sb.append(titlesListDecl7).append(items.size()).append(" );");
            for (ITitledExpression item : items) {
                sb.append(titlesAdd7).append(ModelUtilities.prepareUserTextForCodegen(item.getTitle())).append("\" );");
            }

            sb .append( indentLine8 ).append( varType ).append(var).append(" = new " ).append( shapeTypeName ).append( "(" )
                    .append( deepIndent8 ).append(containerName).append(".this, ").append(s.isPublicFlag()).append( ", " )
                    .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(commaLineTabs1).append( s.getWidth() ).append(argSeparatorX)
                    .append( s.getHeight() ).append(",").append( indent12B2 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor()) ).append(",").append( indent12C4 )
                    .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaLineTabs2 )
                    .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12Q2 )
                    .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
                    .append( indent12R2 );
            marker.start(s, "Time Window Expression Code");
            sb.append(lineSeparatorRef1);
            sb.append(s.getTimeWindowExpression());
            sb.append(" ");
            marker.stop();
            sb.append( indent12F );
            sb.append( CodegenUtils.getTimeWindowUnitsSuffix(s) ).append( ", " )
                    .append( CodegenUtils.getTimeWindowsMovement(s).getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLabelFormatLiteral(s) ).append( ", " )
                    .append( CodegenUtils.toDoubleLiteral( s.getBars().getRelativeWidth() ) ).append( "," ).append( indent12G )
                    .append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( "," ).append( indent12H )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( colorMapHeader ).append( s.getName() ).append( "_ColorFromDouble( value" )
                    .append(  ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString  ).append( colorMapFooter );
            // This serialVersionUID is written before beginNoReset runs, so finishNoReset cannot
            // delete it. It always appears for a TimeColorChart whenever counter has the 4 or 8
            // bit set, placed after colorMapFooter at 7 tabs.
            marker.serialVersion( s, 7, true, false );
            sb.append(closeIndent12);
        } else if ( e instanceof TimeStackChart ) {
            final TimeStackChart s = (TimeStackChart) e;
            final List<ColoredExpression> items = s.getDatasetExpressions();
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDeclaration ).append( index ).append( ";" );
            }
            sb.append( dataSetListDeclaration ).append( items.size() ).append( " );" );
            for ( ColoredExpression itm : items ) {
                if ( itm.isExpression2() ) {
                    sb.append( itemsAddOpen ).append( CodegenUtils.getExpressionVariableName( itm ) ).append( " ); " );
                } else {
                    sb.append( itemAssignOpen );
                    marker.start(itm, "Item Expression");
                    sb.append(lineSeparatorRef2);
                    sb.append(itm.getExpression());
                    sb.append(" ");
                    marker.stop();
                    sb.append( itemAddFooter );
                }
            }
            sb.append( titlesDeclOpen ).append( items.size() ).append( " );" );
            for ( ITitledExpression item : items ) {
                sb.append(titleAddOpen).append(ModelUtilities.prepareUserTextForCodegen(item.getTitle())).append("\" );");
            }
            sb.append(colorsDeclOpen).append(items.size()).append(" );");
            for (ColoredExpression item : items) {
                sb.append(colorAddOpen).append(CodegenUtils.toColorLiteral(item.getClass(), "Item Color", item.getColor())).append(" );");
            }

            sb.append(indent4A).append(varType).append(var).append(" = new ").append( shapeTypeName ).append("(")
                    .append( indent8A ).append(containerName).append(".this, ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getX() ).append(argSeparatorX).append(s.getY()).append(commaLineTabs3).append( s.getWidth() ).append(argSeparatorX)
                    .append( s.getHeight() ).append(",").append( indent12D2 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12E2X )
                    .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaLineTabs4 )
                    .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12K )
                    .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
                    .append( indent12L );
            marker.start(s, "Time Window Expression Code");
            sb.append(lineSeparatorRef3);
            sb.append(s.getTimeWindowExpression());
            sb.append(" ");
            marker.stop();
            sb.append( indent12M );
            sb.append( CodegenUtils.getTimeWindowUnitsSuffix(s) ).append( ", " )
                    .append( CodegenUtils.getTimeWindowsMovement(s).getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLabelFormatLiteral(s) ).append( ", " )
                    .append( s.getVerScaleType().getEngineConstant() ).append( indent12ExtraComma );
            // As with StackChart, only an upper bound is passed, with "0" when the scale is not
            // fixed.
            if ( s.getVerScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Vertical Scale To Code");
                sb.append(lineSeparatorRef4);
                sb.append(s.getVerScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append( indent12N );
            } else {
                sb.append( "0" );
            }
            sb.append(", ").append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
                    .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12O )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _colors" );
        } else if ( e instanceof RailroadSwitch ) {
            final RailroadSwitch s = ( RailroadSwitch ) e;
            // The main track comes first. When there is none, appending the null String writes the
            // literal "null".
            final RailTrack mts = ModelUtilities.getMainTrack( s );
            sb.append(indent4B);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
               .append( ", ").append( s.isPublicFlag() ).append( ", " ).append( s.getRadius() ).append( ", " )
               .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " ).append( CodegenUtils.getFillColorLiteral( s ) ).append( ", " )
               .append( mts != null ? mts.getName() : null );
            // The container is cast to ActiveObjectClass to reach its rail tracks, so a switch in
            // any other container type throws ClassCastException.
            for ( RailTrack l : ModelUtilities.getConnections( s, ( ( ActiveObjectClass ) container ).getRailTracks() ) ) {
                // The main track is already passed above and is skipped here. Tracks excluded from
                // the build are left out of the argument list.
                if ( l != mts && !l.isExcludeFromBuild() ) {
                    sb.append( ", " ).append( l.getName() );
                }
            }
        } else if ( e instanceof RailStopline ) {
            final RailStopline s = ( RailStopline ) e;
            sb.append(indent4C);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " )
                    .append( CodegenUtils.getRailTrackName(s) ).append( ", " ).append( s.getOffset() );
        } else if ( e instanceof RailTrack ) {
            final RailTrack s = ( RailTrack ) e;
            sb.append(indent4D);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getPathType().getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " )
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", _" ).append( s.getName() ).append( "_segments_xjal()" );
        } else if ( e instanceof Path ) {
            final Path s = ( Path ) e;
            sb.append(indent4E);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.isBidirectional() ).append( ", " )
                    .append( s.getPathType().getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " )
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", " )
                    .append( CodegenUtils.nameOf( s.getSource()) ).append( ", " )
                    .append( CodegenUtils.nameOf( s.getTarget()) ).append( ", _" )
                    .append( s.getName() ).append( "_segments_xjal()" );
        } else if ( e instanceof AbstractRectangleMarkup ) {
            final AbstractRectangleMarkup s = ( AbstractRectangleMarkup ) e;
            sb.append(indent4F);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getX() ).append( ", " ).append( s.getY() ).append( ", " )
                    .append( s.getZ() ).append( ", " ).append( s.getWidth() ).append( ", " )
                    .append( s.getHeight() ).append( ", " )
                    .append( Math.toRadians( s.getRotation() ) ).append(",");
            // The slope argument is present only when the element is ISloped and sloped, so the
            // constructor overload chosen depends on it.
            if ( s instanceof ISloped && s.isSloped() ) {
                sb.append( " " ).append( CodegenUtils.getSlopeLiteral(( ISloped ) s)).append(",");
            }
            sb.append(indent12P).append( CodegenUtils.getFillColorLiteral( s) ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s) ).append( ", " )
                    .append( s.getLineWidth() ).append( ", " )
                    .append( s.getLineStyle().getEngineConstant()).append( ", " )
                    .append( CodegenUtils.getAttractorPositionConstant( s) );
            // The attractors argument is added only when there are attractors, which selects a
            // shorter constructor otherwise.
            if ( !s.getAttractors().isEmpty() ) {
                sb.append( ", _" ).append( s.getName() ).append( "_attractors_xjal()" );
            }
        } else if ( e instanceof Wall ) {
            final Wall s = ( Wall ) e;
            sb.append(indent4G);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( ModelUtilities.getFillingType( s ).getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " )
                    .append( s.getLineWidth() ).append( ", " ).append( s.getZHeight() ).append( ", " ).append( "_" )
                    .append( s.getName() ).append( "_segments_xjal()" );
        } else if ( e instanceof TargetLine ) {
            final TargetLine s = ( TargetLine ) e;
            sb.append(indent4H);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getX() ).append( ", " ).append( s.getY() ).append( ", _" )
                    .append( s.getName() ).append( "_pointsDX_xjal(), _" ).append( s.getName() ).append( "_pointsDY_xjal(), " )
                    .append( CodegenUtils.getColorConstant( s, "Line Color", s.getLineColor() ) );
        } else if ( e instanceof Pathway ) {
            final Pathway s = ( Pathway ) e;
            sb.append(indent4I);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( CodegenUtils.getColorConstant( s, "Line Color", s.getLineColor() ) ).append( ", _" )
                    .append( s.getName() ).append( "_segments_xjal()" );
        } else if ( e instanceof FlowStatistics ) {
            final FlowStatistics s = ( FlowStatistics ) e;
            sb.append(indent4J);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getX() ).append( ", " ).append( s.getY() ).append( ", " )
                    .append( s.getX() + s.getDX() ).append( ", " ).append( s.getY() + s.getDY() ).append( ", " )
                    .append( s.getDirection().getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getColorConstant( s, "Line Color", s.getLineColor() ) );
        } else if ( e instanceof DensityMap ) {
            final DensityMap s = ( DensityMap ) e;
            sb.append(indent4K);
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", " )
                    .append( s.isPublicFlag() ).append( ", " )
                    .append( s.getX() ).append( ", " ).append( s.getY() ).append( ", " )
                    .append( s.getWidth() ).append( ", " ).append( s.getHeight() ).append( ", " )
                    .append( s.getTransparency() ).append( ", " ).append( s.getCriticalDensity() ).append( ", " )
                    .append( s.isEnableAttenuation() ).append( ", " )
                    .append( s.getColorScheme().getEngineConstant() );
        } else if (e instanceof RectangleWall ) {
            final RectangleWall s = (RectangleWall) e;
            sb.append(indent4L);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getDrawModeConstant(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(s.getZ()).append(", ").append(s.getWidth())
                    .append(", ").append(s.getHeight()).append(", ").append(Math.toRadians(s.getRotation()))
                    .append(", ").append(s.getLineWidth()).append(", ").append(s.getZHeight())
                    .append(",").append(indent12Q).append(ModelUtilities.getFillingType(s).getEngineConstant())
                    .append(", ").append(CodegenUtils.getLineColorLiteral(s));
        } else if (e instanceof OvalWall ) {
            final OvalWall s = (OvalWall) e;
            sb.append(indent4M);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getDrawModeConstant(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(s.getZ()).append(", ").append(s.getRadiusX())
                    .append(", ").append(s.isCircle() ? s.getRadiusX() : s.getRadiusY()).append(", ").append(Math.toRadians(s.getRotation()))
                    .append(", ").append(s.getLineWidth()).append(", ").append(s.getZHeight())
                    .append(",").append(indent12R).append(ModelUtilities.getFillingType(s).getEngineConstant())
                    .append(", ").append(CodegenUtils.getLineColorLiteral(s));
        } else if (e instanceof PointNode ) {
            final PointNode s = (PointNode) e;
            sb.append(indent4N);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getShapeVariableName(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(s.getZ()).append(", ").append(s.getRadius())
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Color", s.getColor()));
        } else if (e instanceof AbstractPolygonMarkup ) {
            final AbstractPolygonMarkup s = (AbstractPolygonMarkup) e;
            sb.append(indent4O);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append(CodegenUtils.getDrawModeConstant(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(s.getZ()).append(", _").append(s.getName()).append("_pointsDX_xjal()")
                    .append(", ").append("_").append(s.getName()).append("_pointsDY_xjal()").append(", ");
            if ( s instanceof ISloped && s.isSloped() ) {
                sb.append(CodegenUtils.getSlopeLiteral((ISloped)s)).append(", ");
            }
            sb.append(" ").append(CodegenUtils.getFillColorLiteral(s)).append(", ")
                    .append(CodegenUtils.getLineColorLiteral(s)).append(", ").append(s.getLineWidth())
                    .append(", ").append(s.getLineStyle().getEngineConstant())
                    .append(", ").append(CodegenUtils.getAttractorPositionConstant(s));
            if ( !s.getAttractors().isEmpty() ) {
                sb.append(", _").append(s.getName()).append("_attractors_xjal()");
            }
        } else if (e instanceof Storage ) {
            final Storage s = (Storage) e;
            sb.append(indent4P);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getDrawModeConstant(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(s.getZ()).append(", ").append(s.getWidth())
                    .append(", ").append(s.getHeight()).append(", ").append(s.getRightHeight())
                    .append(", ").append(s.getLevelHeight()).append(", ").append(Math.toRadians(s.getRotation()))
                    .append(", ").append(s.getType().getEngineConstant(s)).append(", ").append(s.getDirection().getEngineConstant())
                    .append(",").append(indent4T).append(Math.abs(s.getAisleHeight())).append(", ").append(Math.abs(s.getRightAisleHeight()))
                    .append(", ").append(CodegenUtils.getCellWidthValue(s)).append(", ").append(CodegenUtils.getNumberOfCellsValue(s))
                    .append(", ").append(s.getNumberOfLevels()).append(", ").append(s.getNumberOfDeepPositions())
                    .append(", ").append(CodegenUtils.getFillColorLiteral(s))
                    .append(", ").append(CodegenUtils.getLineColorLiteral(s));
        } else if ( e instanceof QueueLine ) {
            final QueueLine s = (QueueLine) e;
            sb.append(indent4Q);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( ")
                    .append(s.getExceededQueuePolicy().getEngineConstant()).append(", _").append(s.getName())
                    .append("_segments_xjal()");
        } else if ( e instanceof ServicePoint ) {
            final ServicePoint s = (ServicePoint) e;
            sb.append(indent4R);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(")
                    .append(s.getX()).append(", ").append(s.getY()).append(", ")
                    .append(Math.toRadians(s.getRotation())).append(", ").append(CodegenUtils.getShapeVariableName(s));
        } else if ( e instanceof ServiceLine ) {
            final ServiceLine s = (ServiceLine) e;
            sb.append(indent4S);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(")
                    .append(s.getX()).append(", ").append(s.getY()).append(", ")
                    .append(s.getDX()).append(", ").append(s.getDY()).append(", ")
                    .append(CodegenUtils.getShapeVariableName(s));
        } else if ( e instanceof ServiceWithArea ) {
            final ServiceWithArea s = (ServiceWithArea) e;
            sb.append(indent4V);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getShapeVariableName(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getWaitingArea().getName()).append(serviceArrayOpen);
            for ( AbstractMarkup a : s.getServices() ) {
                sb.append(a.getName()).append(", ");
            }
            sb.append("}, ").append(CodegenUtils.getColorConstant(s, "Service color", s.getServiceColor()));
        } else if ( e instanceof ServiceWithLine ) {
            final ServiceWithLine s = (ServiceWithLine) e;
            sb.append(indent4W);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("(this, ")
                    .append(CodegenUtils.getShapeVariableName(s)).append(", ").append(s.isPublicFlag())
                    .append(", ").append(s.getServiceType().getEngineConstant()).append(", ")
                    .append(s.isBidirectional()).append(queueArrayOpen1)
                    .append(CodegenUtils.stripTypeArguments(s.getServiceType().getEngineServiceUnitClassName())).append("[] { ");
            for ( AbstractMarkup a : s.getServices() ) {
                sb.append(a.getName()).append(", ");
            }
            sb.append(queuePathArrayOpen2);
            for ( AbstractMarkup a : s.getQueues() ) {
                sb.append(a.getName()).append(", ");
            }
            sb.append("}, ");
            // Reversed queues exist only for a linear, bidirectional service. Every other
            // configuration passes null in that slot.
            if ( s.getServiceType() == ServiceWithLineTypeEnum.LINEAR && s.isBidirectional() ) {
                sb.append(queuePathArrayOpen3);
                for ( AbstractMarkup a : s.getReversedQueues() ) {
                    sb.append(a.getName()).append(", ");
                }
                sb.append("}");
            } else {
                sb.append("null");
            }
            sb.append(",").append(indent4X).append(s.getQueueChoicePolicy().getEngineConstant()).append(", ").append(s.isWaitForExit())
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Service color", s.getServiceColor()))
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Queue Color", s.getQueueColor()))
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Reverse Queue Color", s.getReverseQueueColor()));
            // Only the POINT service type takes the group-behavior arguments. The waiting area is
            // passed only when it is enabled, otherwise null.
            if ( s.getServiceType()== ServiceWithLineTypeEnum.POINT ) {
                sb.append(", ").append(s.getGroupBehaviorMode().getEngineConstant()).append(", ").append(s.getGroupBehavior().getEngineConstant())
                        .append(", ").append(s.isWaitingAreaEnabled() ? s.getWaitingArea().getName() : "null");
            }
        } else if ( e instanceof Attractor ) {
            final Attractor s = ( Attractor ) e;
            final double x = s.getX();
            final double y = s.getY();
            sb.append(indent4Y);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( ").append(x).append(", ").append(y)
                    .append(", ").append(Math.toRadians(s.getRotation()));
        } else {
            // Scale is the only type accepted by the final else. Any element not matched earlier
            // fails here instead of producing a constructor call with the wrong arguments.
            if ( !( e instanceof Scale ) ) {
                throw new IllegalArgumentException("Code generation doesn't currently support this element type: " + e.getClass().getSimpleName());
            }
            final Scale s = ( Scale ) e;
            sb.append(indent4Z);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append(s.isPublicFlag()).append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(Math.toRadians(s.getRotation())).append(", ").append(s.getLength())
                    .append(", ").append(s.getLengthUnits().getEngineConstant(s.getModel().getSystemOfMeasurement()));
        }

        // Closes the constructor argument list opened by whichever branch ran. Each branch must
        // therefore leave its last argument without a trailing separator, except Light3D, which
        // finishes with the literal true for that reason.
        sb .append( " )" );

        // Everything from here up to finishNoReset is an optional anonymous-class body. It opens
        // with " {" and is deleted again unless a block below calls marker.retain(). Any block
        // that writes a member must call retain() before appending, or its text is silently
        // dropped. No marker may be started inside this region: deleting the text does not remove
        // entries already added to markers, so they would point past the end of the result.
        marker.beginNoReset();
        sb.append(" {");

        if ( withDynamicParams ) {
            marker.retain();
            sb.append(updateMethodHeader);
            // Camera3D and Light3D get a different header and no call to the superclass update.
            // All other elements call it after setting their dynamic parameters.
            if ( e instanceof Camera3D || e instanceof Light3D ) {
                sb.append(overrideAnnotation1);
            } else {
                sb.append(updateDynamicPropertiesHeader);
            }
            sb.append(dynamicParamsPrefix)
              .append( e.getName() ).append( "_SetDynamicParams_xjal( this );" );
            if ( !( e instanceof Camera3D || e instanceof Light3D ) ) {
                sb.append(superUpdateDynamicCall);
            }
            sb.append(closeBrace1);

        }

        // The handler is generated only for non-blank code. Null, empty or whitespace-only code
        // adds nothing.
        if ( e instanceof AbstractShape && ( ( AbstractShape ) e ).getOnClickCode() != null && ( ( AbstractShape ) e ).getOnClickCode().trim().length() > 0 ) {
            marker.retain();
            sb.append(overrideAnnotation2);
            sb.append(indent6A).append("@MireMexInternalCodegenAPI");
            sb.append(onClickHeader)
              .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( onClickFooter );
        }

        // Unlike the other handlers, this checks only for null, so an empty on-draw string still
        // generates the override.
        if ( e instanceof Group && ( ( Group ) e ).getOnDrawCode() != null ) {
            marker.retain();
            sb.append(overrideAnnotation3);
            sb.append(indent6B).append("@MireMexInternalCodegenAPI");
            sb.append(onDrawHeader)
                    .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( onDrawFooter );
        }

        // Window3D gets no action handler. Other controls get one when the action code is
        // non-blank or the control is linked.
        if ( e instanceof Control && !( e instanceof Window3D ) && ( ( ( ( Control ) e ).getActionCode() != null && ( ( Control ) e ).getActionCode().trim().length() > 0 ) ||
            CodegenUtils.isLinkedForCodegen( e ) ) ) {
            marker.retain();
            sb.append(overrideAnnotation4);
            sb.append(indent6C).append("@MireMexInternalCodegenAPI");
            sb.append(actionHeader)
              .append( CodegenUtils.getShapeVariableName( e ) )
                    .append( ", " ).append( index );
            // A Button passes no value. A ListBox passes both value and values, and every other
            // control passes value.
            if ( !( e instanceof Button ) ) {
                sb.append( ", value" );
                if ( e instanceof ListBox ) {
                    sb.append( ", values" );
                }
            }
            sb.append(actionFooter);
        }

        if ( e instanceof AbstractChart && ( ( AbstractChart ) e ).getOnSelectionChangeCode() != null && ( ( AbstractChart ) e ).getOnSelectionChangeCode().trim().length() > 0 ) {
            marker.retain();
            sb.append(overrideAnnotation5);
            sb.append(indent6D).append("@MireMexInternalCodegenAPI");
            // The handler forwards to the container's onSelectionChanged_xjal through the
            // "<container>.this" outer instance, passing the shape and index.
            sb.append(onSelectionChangedHeader).append( indent8C ).append(cont.getName()).append(".this.onSelectionChanged_xjal( ")
              .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( selectionChangedFooter );
        }

        if ( e instanceof AbstractChart && ( ( AbstractChart ) e ).getOnItemRemoveCode() != null && ( ( AbstractChart ) e ).getOnItemRemoveCode().trim().length() > 0 ) {
            marker.retain();
            sb.append(overrideAnnotation6);
            sb.append(indent6E).append("@MireMexInternalCodegenAPI");
            sb.append(onItemRemovedHeader).append( indent8D ).append(cont.getName()).append(".this.onItemRemoved_xjal( ")
              .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( itemRemovedFooter );
        }

        // A linked element gets this method even without default-value code. Types not listed
        // below get only the header and closing brace.
        if ( ( e instanceof IDefaultValueCode && ( ( ( IDefaultValueCode ) e ).getDefaultValueCode() != null && ( ( IDefaultValueCode ) e ).getDefaultValueCode().trim().length() > 0 ) ) ||
            CodegenUtils.isLinkedForCodegen( e )
        ) {
            marker.retain();
            sb.append(setValueToDefaultHeader);
            if ( e instanceof CheckBox ) {
                sb.append(setSelectedDefaultLine)
                  .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( " ) );");
            } else if ( e instanceof EditBox ) {
                sb.append(setTextDefaultLine)
                  .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( " ) );");
            } else if ( e instanceof ComboBox || e instanceof ListBox ) {
                sb.append(setValueStringDefaultLine)
                  .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( " ) );");
            } else if ( e instanceof RadioButtons ) {
                sb.append(setValueIntDefaultLine)
                  .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( " ) );");
            } else if ( e instanceof Slider ) {
                sb.append(setValueDoubleDefaultLine)
                  .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( " ), getMax() ) );");
            }
            sb.append(closeBrace2);
        }

        // ServiceWithLine is tested first, so the AbstractServiceUnit branch never sees one.
        if ( e instanceof ServiceWithLine) {
            ServiceWithLine swl = (ServiceWithLine)e;
            if (swl.getQueueChoicePolicy() == ServiceQueueChoicePolicyEnum.MANUAL) {
                marker.retain();
                sb.append(lineSeparatorRef5);
                sb.append(indent6F).append("@MireMexInternalCodegenAPI");
                sb.append(customSelectQueueHeader1)
                        .append(swl.getServiceType().getEngineServiceUnitClassName())
                        .append(customSelectQueueBodyStart).append(swl.getName())
                        .append(customSelectQueueBodyEnd);
            }
            if (swl.getQueueChoicePolicy() == ServiceQueueChoicePolicyEnum.PRIORITY_QUEUE) {
                marker.retain();
                sb.append(lineSeparatorRef6);
                sb.append(indent6G).append("@MireMexInternalCodegenAPI");
                sb.append(queuePriorityHeader1)
                        .append(swl.getName())
                        .append(queuePriorityBodyEnd1);
            }
        } else if ( e instanceof AbstractServiceUnit ) {
            AbstractServiceUnit asu = (AbstractServiceUnit) e;
            // A unit adds its own queue-choice method only when it overrides the policy and its
            // parent is a ServiceWithLine.
            if ( asu.isOverrideQueueChoicePolicy() && asu.getQueueChoicePolicy() == ServiceQueueChoicePolicyEnum.MANUAL
                    && asu.getParent() instanceof ServiceWithLine ) {
                marker.retain();
                sb.append(lineSeparatorRef7);
                sb.append(indent6H).append("@MireMexInternalCodegenAPI");
                sb.append(customSelectQueueHeader2)
                        .append(asu.getName())
                        .append(customSelectQueueBodyEnd2);
            }
            if (asu.isOverrideQueueChoicePolicy() && asu.getQueueChoicePolicy() == ServiceQueueChoicePolicyEnum.PRIORITY_QUEUE
                    && asu.getParent() instanceof ServiceWithLine ) {
                marker.retain();
                sb.append(lineSeparatorRef8);
                sb.append(indent6I).append("@MireMexInternalCodegenAPI");
                sb.append(queuePriorityHeader2)
                        .append(asu.getName())
                        .append(queuePriorityBodyEnd2);
            }
        } else if ( e instanceof DensityMap ) {
            DensityMap dm = (DensityMap) e;
            // A custom-color method is written only for the CUSTOM scheme with a color set. A
            // CUSTOM scheme without a color adds nothing.
            if (dm.getColorScheme() == DencityMapColorSchemeEnum.CUSTOM && dm.getCustomColor() != null ) {
                marker.retain();
                sb.append(lineSeparatorRef9);
                sb.append(indent6J).append("@MireMexInternalCodegenAPI");
                sb.append(customColorHeader)
                        .append( dm.getName() ).append( customColorBodyEnd );
            }
        }

        // serialVersion never calls retain(). The serialVersionUID field written here therefore
        // survives only when some member above has already retained the body. An element with no
        // overrides ends up as a plain constructor call, with no body and no serialVersionUID. The
        // indent is 3 tabs, with a leading break and no trailing one, so closeBrace3 follows
        // directly.
        marker.serialVersion(e, 3, true, false);

        sb.append(closeBrace3);
        // When nothing retained the body, this deletes everything from " {" onward, including the
        // serialVersionUID block and closeBrace3. The boolean result is not needed here. The call
        // also resets pos2 to the current end, so text appended after it can never be removed.
        marker.finishNoReset();
        // Ends the statement whether or not a body was kept, giving either "new X( ... );" or "new
        // X( ... ) { ... };".
        sb.append( ";" );

        return sb.toString();
    }
}
