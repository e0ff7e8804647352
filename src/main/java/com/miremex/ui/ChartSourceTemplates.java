/*
 * Turns one graphical model element into the Java source of a declaration that constructs its
 * runtime counterpart, and records where user-written expressions sit in that text. The create
 * factory fixes the line separator before construction, and every fragment that holds a line break
 * is built from it when the instance is initialized. generateElementCode picks one branch by the
 * element's runtime type, writes the constructor call with template fragments between the
 * element's property values, then opens an anonymous-subclass body that survives only if an
 * override was added to it. The local Marker class shares the buffer with that method, adding
 * offset records to the caller's list and cutting back an unused body. The public flags field is
 * read during generation and decides whether serialVersionUID blocks appear, so set it before
 * calling.
 */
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
 * Common code generation templates for Charts and Plots
 *
 * Text fragments emitted when generating model source code.
 *
 * Produces the Java source for one graphical element's constructor call, plus an optional
 * anonymous-subclass body for callbacks. The fields are text fragments spliced between generated
 * arguments. Their exact spaces, tabs and breaks decide the layout of the generated file and the
 * offsets recorded in source markers.
 */
public class ChartSourceTemplates extends CodeGeneratorBase {
   
    /**
     * Separator that create hands to the one construction it wraps; null at all other times, in
     * which case a new instance takes the system line.separator property. In this class only
     * create and currentLineSeparator touch it, and both are static synchronized, so they share
     * the class lock.
     */
    protected static String lineSeparatorOverride;
    
    /**
     * Reads the override under the lock that the factory holds while it sets and clears it, so a
     * plain construction never takes another caller's separator.
     */
    private static synchronized String currentLineSeparator() {
        // For example, after create("\n") this returns "\n" even where line.separator is "\r\n".
        // create(null) and a plain new both fall through to the system property, so the two give
        // the same result.
        return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
    }

    /**
     * Must stay declared above any field whose initializer reads it: Java runs field initializers
     * in textual order and rejects a forward read by simple name. Because it is final, one
     * instance emits one kind of line break for its whole life, which keeps the offset arithmetic
     * in Marker.start consistent for every marker it records.
     */
    public final String lineSeparator = currentLineSeparator();
    /**
     * Most fragments below follow one pattern: the separator first, then spaces or tabs. Appending
     * such a fragment starts a new line in the generated file at that depth, here twelve spaces.
     * The names do not tell where a fragment is used; only the exact text matters, because it
     * fixes both the layout and the marker offsets.
     */
    protected final String line3 
    = this.lineSeparator 
        + "            ";
    protected final String prefix330 = "";
    protected final String newLine244 = lineSeparator;
    protected final String start177 = "/**";
    protected final String newLine243 = lineSeparator;
    protected final String prefix329 = " * ";
    protected final String newLine242 = lineSeparator;
    protected final String end190 = " */ ";
    protected final String newLine241 = lineSeparator;
    protected final String newLine240 = lineSeparator;
    /**
     * Together with postfix162 this spells the serialVersionUID declaration around a number.
     * Marker.serialVersion writes the same text from its own literals and a hash from
     * CodegenUtils, so changing these two fields does not change that block.
     */
    protected final String prefix328 = "private static final long serialVersionUID = ";
    protected final String postfix162 = "L;";
    protected final String newLine239 = lineSeparator;
    protected final String prefix327 = "<";
    protected final String newLine238 = lineSeparator;
    protected final String value139 = " ";
    protected final String suffix164 = ">";
    protected final String line1 
    = lineSeparator 
        + "    ";
    
    /**
     * Fragments holding " = new " go between the variable name and the class name of a generated
     * declaration. generateElementCode writes this text as a literal in most branches, so the
     * literal and any field copy have to agree if the layout is changed.
     */
    protected final String prefix326 = " = new ";
    protected final String prefix325 = "(";
    protected final String line0 
    = lineSeparator 
        + "      ";
    
    protected final String value138 = ",";
    protected final String value137 = ", ";
    protected final String value136 = ", ";
    protected final String line4 
    = lineSeparator 
        + "    ";
    
    protected final String prefix324a = " = new ";
    protected final String prefix323b = "(";
    protected final String line5 
    = lineSeparator 
        + "     ";
    
    protected final String prefix320d = ", ";
    protected final String prefix320f = ", ";
    protected final String prefix320g = ", ";
    protected final String prefix320h = ", ";
    protected final String prefix320i = ", ";
    protected final String prefix320j = ", ";
    
    protected final String line6 
    = lineSeparator 
        + "            ";
    
    protected final String prefix320k = ", ";
    /**
     * A comma that ends a generated line, with the next argument three tabs deep. Several
     * constructors are split at fixed argument positions with fragments of this shape, so the
     * generated calls wrap at the same places whatever the values are.
     */
    protected final String value130i 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix320m = ", ";
    protected final String prefix320n = ", ";
    protected final String prefix320o = ", ";
    protected final String prefix320p = ", ";
    protected final String prefix320q = ", ";
    protected final String value127r 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix320s = ", ";
    protected final String value126 = " ";
    protected final String line7 
    = lineSeparator 
        + "    ";
    
    protected final String prefix319u = " = new ";
    protected final String prefix318v 
    = "("
    + lineSeparator 
        + "\t\t";
    
    /**
     * Text after the container name when the generated constructor receives the enclosing
     * instance. For a container named Main the call gets "Main.this, " as its first argument, a
     * qualified this that reaches the outer object from inside the anonymous subclass.
     */
    protected final String value123c = ".this, ";
    
    protected final String prefix315z= ", ";
    protected final String prefix315aa= ", ";
    protected final String prefix315ab= ", ";
    protected final String prefix315ac= ", ";
    
    protected final String prefix315ad= ", ";
    protected final String value115ae 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix315af= ", ";
    protected final String commaQuote1 = ", \"";
    /**
     * Closes the quoted package path and opens a string array on a new line three tabs deep. The
     * image branch uses an identical field, imageFilesArrayOpen, so the image names follow
     * directly after the opening brace.
     */
    protected final String value113ag 
    = "\", "
    + lineSeparator 
        + "\t\t\tnew String[]{";
    
    protected final String value113ah 
    = "\"";
    
    protected final String value112ai 
    = "\",";
    
    protected final String value111aj 
    = "}\t";
    
    /**
     * Starts a generated statement that prints to standard error. The Object3D branch uses the
     * identical errorPrintPrefix when loading a 3D object fails, so the error message is written
     * into the generated program instead of stopping generation.
     */
    protected final String prefix314ak 
    = lineSeparator
    + "    java.lang.System.err.println( \"";
    
    protected final String value110al 
    = "\" );";
    protected final String prefix313am 
    = lineSeparator 
        + "    ";
    
    protected final String prefix312an = " = new ";
    
    protected final String prefix311ao 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value109ap = ".this, ";
    
    protected final String prefix308aq= ", ";
    protected final String prefix308ar= ", ";
    protected final String prefix308as= ", ";
    protected final String prefix308at= ", ";
    protected final String prefix308au= ", ";
    protected final String prefix308av 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix308aw= ", \"";
    protected final String value105ax 
    = "\","
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String prefix307ay= "\", ";
    protected final String value103az 
    = ", ";
    
    protected final String prefix306aA= ", ";
    protected final String prefix306aB= ", ";
    protected final String prefix306aD 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix306aE= ", ";
    protected final String prefix306aF= ", ";
    
    /**
     * The "L" makes the element id a long literal in the generated code, and "_" begins the name
     * of a per-element custom-colors member. The Object3D branch writes the same text as a literal
     * when an object has user-defined colors.
     */
    protected final String value103aG 
    = "L, _";
    
    protected final String value134aH 
    = "_customColors_xjal";
    
    protected final String prefix304aI= ", null";
    
    protected final String line9 
    = lineSeparator 
        + "    ";
    
    protected final String prefix303aJ= " = new ";
    
    protected final String prefix302aK 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value102aL = ".this, ";
    
    protected final String prefix300aM= ", ";
    protected final String prefix300aN= ", ";
    protected final String prefix300aO 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix300aP= ", ";
    protected final String prefix300aQ= ", \"";
    protected final String value100aR 
    = "\", \"";
    
    protected final String value100aS 
    = "\", ";
    
    protected final String prefix297aT= ", ";
    protected final String prefix297aU = ", new String[] {";
    
    protected final String line10 
    = lineSeparator 
        + "              \"";
    
    protected final String value98aW 
    = "\",";
    
    protected final String prefix294aX 
    = " }, new Color[] {";
    
    protected final String line11 
    = lineSeparator 
        + "              ";
    
    protected final String suffix157aZ 
    = ",";
    
    /**
     * Closes a layer array on its own line and adds a 0 argument. The CAD branch uses the
     * identical arrayCloseZero; the " | CAD_INVERTED" and " | CAD_ANTIALIASING" options, when
     * present, are OR-ed onto that 0.
     */
    protected final String value97ba 
    = lineSeparator 
        + "  }"
        + ", 0";
    
    protected final String value95bb = " | CAD_INVERTED";
    protected final String value93bc = " | CAD_ANTIALIASING";
    
    protected final String line12 
    = lineSeparator 
        + "    ";
    
    protected final String prefix288be= " = new ";
    
    protected final String prefix287bf 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix286bg= ".this, ";
    
    protected final String prefix285bh = ", ";
    protected final String prefix285bi= ", ";
    
    protected final String prefix284bj 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix284bk = ", ";
    protected final String value89bl = ", \"";
    
    protected final String value88bm 
    = "\", new ShapeGISMap.Layer[] {";
    
    protected final String value87bn 
    = lineSeparator 
        + "              new ShapeGISMap.Layer( \"";
    
    protected final String prefix280bo = "\", ";
    protected final String prefix279bp = "\"";
    
    protected final String prefix279bq = "\"";
    
    protected final String prefix277br= "null";
    
    protected final String prefix276bs = ", ";
    protected final String prefix276bt= ", ";
    protected final String prefix276bu= ", ";
    
    protected final String prefix274bv = " ),";
    
    protected final String prefix273bw 
    = " }, ";
    
    protected final String prefix272bx= ", ";
    protected final String prefix272by= ", ";
    protected final String prefix272bz= ", ";
    protected final String prefix272bA= ", ";
    
    protected final String line14 
    = lineSeparator 
        + "    ";
    
    protected final String prefix270bB= " = new ";
    
    protected final String prefix269bC 
    = "("
    ;
    protected final String line13 
    = lineSeparator 
        + "       ";
    
    protected final String prefix267bD= ", ";
    
    protected final String prefix266bE 
    = ","
    ;
    protected final String prefix265bF= ", ";
    protected final String prefix265bG= ", ";
    protected final String prefix265bH= ", ";
    protected final String prefix265bI= ", ";
    protected final String line13b 
    = lineSeparator 
        + "       ";
    
    protected final String prefix261bJ= ", ";
    protected final String value82bK 
    = ","
    + lineSeparator 
        + "\t   ";
    
    protected final String prefix260bL= ", ";
    protected final String prefix260bM= ", ";
    protected final String prefix260bN= ", ";
    protected final String prefix260bO= ", ";
    
    protected final String line14b 
    = lineSeparator 
        + "    ";
    
    protected final String prefix258bP= " = new ";
    
    protected final String prefix257bQ 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value80bR 
    = ",";
    protected final String prefix255bS= ", ";
    protected final String prefix255bT= ", ";
    protected final String prefix219cU= ", ";
    
    protected final String prefix254bU 
    = lineSeparator 
        + "        ";
    
    protected final String prefix253bV= ", ";
    protected final String value78bW 
    = ","
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix255bX= ", ";
    protected final String value53cT 
    = ","
    ;
    protected final String value76bY 
    = ",  "
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix250bZ= ", ";
    protected final String value75ca 
    = "\t"
    ;
    
    protected final String line15 
    = lineSeparator 
        + "    ";
    
    protected final String prefix248cb= " = new ";
    
    protected final String prefix247cc 
    = "("
    ;
    protected final String line13d 
    = lineSeparator 
        + "       ";
    
    protected final String prefix245ce= ", ";
    protected final String value72cf 
    = ","
    ;
    protected final String prefix244cg= ", ";
    protected final String prefix244ch= ", ";
    protected final String prefix244ci= ", ";
    protected final String prefix244cj= ", ";
    
    protected final String line16 
    = lineSeparator 
        + "            ";
    
    protected final String prefix242ck= ", ";
    protected final String value70cl 
    = ","
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix242cm= ", ";
    protected final String prefix242cn= ", ";
    protected final String prefix242co= ", ";
    protected final String prefix242cp= ", ";
    
    protected final String line14b2 
    = lineSeparator 
        + "    ";
    
    protected final String prefix240cq= " = new ";
    
    protected final String prefix239cr 
    = "("
    ;
    
    protected final String line17 
    = lineSeparator 
        + "        ";
    
    protected final String value68cs 
    = ", "
    ;
    protected final String prefix237ct= ",";
    protected final String prefix237cu= ", ";
    protected final String prefix237cv= ", ";
    protected final String prefix235cw= ", ";
    protected final String value66cx 
    = ", "
    ;
    
    protected final String indent1 
    = lineSeparator 
        + "        ";
    
    protected final String prefix237cy= ",\"";
    protected final String value64cz 
    = "\","
    + lineSeparator 
        + "        _";
    
    protected final String prefix232cA= "_Font, ";
    
    protected final String line15e 
    = lineSeparator 
        + "    ";
    
    protected final String prefix228cE= " = new ";
    
    protected final String prefix227cF 
    = "("
    ;
    
    protected final String line17f 
    = lineSeparator 
        + "      ";
    
    protected final String value60cG 
    = ","
    ;
    protected final String prefix225cH= ", ";
    protected final String prefix225cI= ", ";
    
    protected final String indent2 
    = lineSeparator 
        + "      ";
    
    protected final String prefix225cJ= ", ";
    protected final String prefix225cK= ",";
    
    protected final String indent3 
    = lineSeparator 
        + "      ";
    
    protected final String prefix225cL= ", ";
    
    protected final String prefix223cM= ", _";
    protected final String value57cN 
    = "_pointsDX_xjal(), _";
    
    protected final String prefix225cO 
    = "_pointsDY_xjal(),"
    + lineSeparator 
        + " \t";
    
    protected final String value55cP 
    = ", ";
    
    protected final String prefix220cQ= ", ";
    protected final String value54cR 
    = "   "
    ;
    
    protected final String line14gh2 
    = lineSeparator 
        + "    ";
    
    protected final String prefix216cV= " = new ";
    
    /**
     * Opens the Line constructor: the parenthesis ends the declaration line, and the first
     * argument, the draw-mode constant, starts on the next line after two tabs. The rest of the
     * first line carries the public flag, x, y, z and the line color.
     */
    protected final String prefix215cW 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String value51cX 
    = ", "
    ;
    protected final String prefix213cY= ", ";
    protected final String prefix213cZ= ", ";
    
    protected final String prefix211da= ", ";
    
    protected final String value49db 
    = ", "
    ;
    
    /**
     * Splits the Line constructor after the line color. The next line starts with a space and two
     * tabs and carries dx, dy, dz, the line width, the z height and the line-style constant.
     */
    protected final String prefix211dc 
    = ", "
    + lineSeparator 
        + " \t\t";
    
    protected final String prefix209dd= ",\t";
    protected final String commaSpace1 = ", ";
    protected final String commaSpace2 = ", ";
    protected final String commaSpace3 = ", ";
    protected final String commaSpace4 = ", ";
    
    /**
     * Starts the Polyline declaration on its own line, four spaces deep, the depth most generated
     * declarations use.
     */
    protected final String line14gh4 
    = lineSeparator 
        + "    ";
    
    protected final String prefix207de= " = new ";
    
    /**
     * Opens the Polyline constructor. The arguments start on the next line after two tabs,
     * beginning with the draw-mode constant.
     */
    protected final String prefix206df 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix204dj= ", ";
    
    protected final String value45dk 
    = ", "
    ;
    protected final String prefix202dl= ", ";
    protected final String prefix202dm= ", ";
    
    protected final String prefix201dn= ", ";
    protected final String commaSpace5 = ", ";
    protected final String comma1 = ",";
    
    /**
     * Line break inside the Polyline call before the point count and the three point-array helper
     * calls, so the helpers sit on their own line twelve spaces deep.
     */
    protected final String line13di5 
    = lineSeparator 
        + "            ";
    
    protected final String commaUnderscore1 = ", _";
    protected final String pointsDxCall1 = "_pointsDX_xjal(), _";
    protected final String pointsDyCall1 = "_pointsDY_xjal(), _";
    protected final String pointsDzCall1 = "_pointsDZ_xjal(), ";
    protected final String commaSpace6 = ", ";
    protected final String commaSpace7 = ", ";
    protected final String commaSpace8 = ", ";
    protected final String tabs1 = "\t\t\t\t";
    
    /**
     * Starts the Group declaration at four spaces. The Group branch appends four tabs just before
     * this fragment, so those tabs land at the end of the line that precedes the declaration.
     */
    protected final String line18 
    = lineSeparator 
        + "    ";
    
    protected final String prefix198dp= " = new ";
    
    protected final String value42dv 
    = "( ";
    
    protected final String prefix197dq= ".this, ";
    
    protected final String prefix196dr= ", ";
    protected final String prefix196ds= ", ";
    protected final String prefix196dt= ", ";
    protected final String prefix196du= ", ";
    protected final String prefix196dw= ", ";
    
    /**
     * Ends the Group's fixed arguments with a line break and a tab. The children that follow are
     * each introduced by indent5.
     */
    protected final String indent4 
    = lineSeparator 
        + "\t";
    
    /**
     * Puts each Group child on its own line as ", name" after a tab and spaces. Because the comma
     * comes first, the child list attaches to the rotation argument without a trailing comma. For
     * children a and b the text ends "rotation" then a line "     ,a" and a line "     ,b".
     */
    protected final String indent5 
    = lineSeparator 
        + "\t     ,";
    
    protected final String line19 
    = lineSeparator 
        + "    ";
    
    protected final String prefix193dC= " = new ";
    
    protected final String value35dJ 
    = "( ";
    
    protected final String prefix192dD= ".this, ";
    
    protected final String prefix192dE= ", ";
    protected final String prefix192dF= ", ";
    protected final String prefix192dG= ", ";
    protected final String prefix192dH= ", ";
    
    protected final String prefix189dI= ", ";
    /**
     * Splits the embedded-object presentation call after the rotation. The next line holds the
     * offset flag and the owner's name, plus ".get( index )" when the presentation is replicated.
     */
    protected final String value33dN 
    = ","
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix187dK= ", ";
    protected final String prefix187dL= ".get( ";
    protected final String prefix187dM= " )";
    
    protected final String line20 
    = lineSeparator 
        + "    ";
    
    protected final String prefix168dQ= " = new ";
    
    protected final String value29dX 
    = "( ";
    
    protected final String prefix167dR= ".this, ";
    
    protected final String prefix167dS= ", ";
    protected final String prefix167dT= ", ";
    protected final String prefix167dU= ", ";
    protected final String prefix167dV= ", ";
    protected final String prefix167dW= ", ";
    
    /**
     * Starts the Camera3D declaration. Its constructor takes no container or public flag, only
     * position and two rotations in radians.
     */
    protected final String indent6 
    = lineSeparator 
        + "    ";
    
    protected final String prefix167dY= " = new ";
    protected final String prefix167dZ= "( ";
    protected final String prefix167ea= ", ";
    protected final String prefix167eb= ", ";
    protected final String prefix166ef= ", ";
    protected final String prefix164eh= ", ";
    
    /**
     * Starts the Light3D declaration. After " = " the branch writes either a factory-method call
     * or "new", depending on whether the light uses a predefined type.
     */
    protected final String line24 
    = lineSeparator 
        + "    ";
    
    protected final String prefix131eK= " = ";
    
    protected final String prefix130eL 
    = "( ";
    
    protected final String prefix129eM= ", ";
    protected final String prefix129eN= ", ";
    protected final String prefix129eO= ", ";
    
    protected final String prefix129ep= ", ";
    
    protected final String prefix129eq 
    = ", ";
    
    protected final String prefix126er= ", ";
    
    protected final String prefix126es 
    = ", ";
    
    protected final String prefix124et = ", ";
    protected final String prefix124eu = ", ";
    protected final String prefix124ev = ", ";
    protected final String prefix124ew = ", ";
    
    protected final String prefix124ex= ", ";
    protected final String newKeyword1 = "new ";
    protected final String openParen1 = "( ";
    protected final String prefix124ey = ", ";
    protected final String prefix124ez = ", ";
    protected final String prefix124eA = ", ";
    protected final String prefix124eB = ", ";
    protected final String commaSpace9 = ", ";
    protected final String commaSpace10 = ", ";
    protected final String commaSpace11 = ", ";
    protected final String commaSpace12 = ", ";
    protected final String commaSpace13 = ", ";
    protected final String commaSpace14 = ", ";
    protected final String commaSpace15 = ", ";
    protected final String commaSpace16 = ", ";
    protected final String commaSpace17 = ", ";
    protected final String commaSpace18 = ", ";
    protected final String commaSpace19 = ", ";
    protected final String commaSpace20 = ", ";
    protected final String commaSpace21 = ", ";
    protected final String commaSpace22 = ", ";
    protected final String commaSpace23 = ", ";
    protected final String commaSpace24 = ", ";
    protected final String commaSpace25 = ", ";
    protected final String commaSpace26 = ", ";
    
    protected final String line21 
    = lineSeparator 
        + "    ";
    
    protected final String prefix163ej= " = new ";
    
    /**
     * Opens the Button constructor with three tabs before the container argument. Button,
     * CheckBox, EditBox and the list-type controls all begin with "Container.this, publicFlag, x,
     * y".
     */
    protected final String prefix162ek 
    = "("
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix161el= ".this, ";
    
    protected final String prefix160em= ", ";
    protected final String prefix160en= ", ";
    
    /**
     * Breaks the Button call after y, so width and height start the second argument line three
     * tabs deep.
     */
    protected final String value21eo 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix158ep= ", ";
    
    protected final String value20eq=",";
    
    protected final String indent7 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace27 = ", ";
    /**
     * Puts the font argument on its own line, twelve spaces deep. The "_" is followed by the
     * button name, which suffix122es turns into a member named _name_Font.
     */
    protected final String value18er 
    = ","
    + lineSeparator 
        + "            _";
    
    /**
     * Finishes the font name and opens the quoted label on the next line. The label comes from
     * prepareUserTextForCodegen and is closed by a literal quote in the Button branch.
     */
    protected final String suffix122es 
    = "_Font, "
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String value17et = "\"";
    
    protected final String line22 
    = lineSeparator 
        + "    ";
    
    protected final String prefix151eu= " = new ";
    
    /**
     * Opens the CheckBox constructor. The CheckBox branch writes ".this," and "," without spaces,
     * so its first line differs from the Button's by those spaces only.
     */
    protected final String prefix150ev 
    = "("
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix149ew= ".this,";
    
    protected final String value16ex=",";
    protected final String prefix147ey= ", ";
    
    protected final String value15ez 
    = ", "
    + lineSeparator 
        + "\t\t";
    
    protected final String prefix147eA= ", ";
    
    protected final String value14eB=",";
    
    protected final String indent8 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace28 = ", ";
    /**
     * Same role as value18er for CheckBox: breaks the line, then starts the _name_Font argument
     * twelve spaces deep.
     */
    protected final String value18eC 
    = ","
    + lineSeparator 
        + "            _";
    
    /**
     * CheckBox counterpart of suffix122es, with no space after the comma before the break, then
     * the opening quote of the label.
     */
    protected final String suffix120eD 
    = "_Font,"
    + lineSeparator 
        + "\t\t\t\"";
    
    protected final String value12eE = "\"";
    
    protected final String line23 
    = lineSeparator 
        + "    ";
    
    protected final String prefix143eF= " = new ";
    
    /**
     * Opens the EditBox constructor; the first argument line is three tabs deep.
     */
    protected final String prefix142eG 
    = "("
    + lineSeparator 
        + "\t\t\t";
    
    protected final String prefix141eH= ".this, ";
    
    protected final String prefix140eI= ",";
    protected final String prefix140eJ= ", ";
    /**
     * Breaks the EditBox call after y, so width and height begin the next line three tabs deep.
     */
    protected final String commaSpaceBreak1 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace29 = ", ";
    protected final String comma2 = ",";
    protected final String indent9 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace30 = ", ";
    protected final String commaUnderscore2 = ", _";
    protected final String fontSuffix1 = "_Font";
    protected final String comma3 = ",";
    /**
     * Used only for numeric edit boxes: a new line before the value type and the minimum and
     * maximum calls, so those three arguments sit together.
     */
    protected final String indent10 
    = lineSeparator 
        + "            ";
    
    protected final String minimumCall1 = ", getShapeControlMinimum( ";
    protected final String closeParen1 = " )";
    protected final String maximumCall1 = ", getShapeControlMaximum( ";
    protected final String closeParen2 = " )";
    
    protected final String line25 
    = lineSeparator 
        + "    ";
    
    protected final String prefix120eD= " = new ";
    
    /**
     * Opens the RadioButtons constructor with two tabs and four spaces on the first argument line.
     */
    protected final String prefix119eE 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String prefix118eF= ".this, ";
    
    protected final String value5eG=",";
    protected final String prefix117eH= ", ";
    protected final String prefix117eI 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    protected final String prefix117eJ= ", ";
    protected final String prefix117eK= ",";
    
    protected final String indent11 
    = lineSeparator 
        + "            ";
    
    protected final String prefix117eL= ", ";
    
    /**
     * Breaks before the RadioButtons font argument; the branch appends the name and "_Font, " and
     * then the vertical flag.
     */
    protected final String prefix116eO 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String prefix113eQ= "_Font, ";
    /**
     * Opens the RadioButtons value array on its own line twelve spaces deep. The elements come
     * from CodegenUtils.toStringArrayLiteral, and the branch closes the array with "}".
     */
    protected final String prefix113eR 
    = ", "
    + lineSeparator 
        + "            new String[]{";
    protected final String prefix113eS= "}";
    
    protected final String indent12a 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew1 = " = new ";
    /**
     * Opens the ComboBox constructor. The ComboBox, ListBox and FileChooser branches use matching
     * fragments and differ only in what follows the font.
     */
    protected final String openParenBreak1 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument1 = ".this, ";
    protected final String commaSpace31 = ", ";
    protected final String commaSpace32 = ", ";
    protected final String commaSpaceBreak2 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace33 = ", ";
    protected final String comma4 = ",";
    protected final String indent13 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace34 = ", ";
    protected final String fontArgumentBreak1 
    = ","
    + lineSeparator 
        + "            _";
    
    /**
     * Ends the ComboBox font name and opens the item array on a new line. After the array come the
     * editable flag and the control's value type.
     */
    protected final String fontAndItems1 
    = "_Font, "
    + lineSeparator 
        + "            new String[]{";
    
    protected final String itemsEnd1 = "}, ";
    protected final String commaSpace35 = ", ";
    
    protected final String indent14 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew2 = " = new ";
    protected final String openParenBreak2 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument2 = ".this, ";
    protected final String commaSpace36 = ", ";
    protected final String commaSpace37 = ", ";
    protected final String commaSpaceBreak3 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace38 = ", ";
    protected final String comma5 = ",";
    protected final String indent15 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace39 = ", ";
    protected final String fontArgumentBreak2 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String fontAndItems2 
    = "_Font, "
    + lineSeparator 
        + "            new String[]{";
    
    protected final String itemsEnd2 = "}, ";
    
    protected final String indent16 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew3 = " = new ";
    protected final String openParenBreak3 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument3 = ".this, ";
    protected final String commaSpace40 = ", ";
    protected final String commaSpace41 = ", ";
    protected final String commaSpaceBreak4 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace42 = ", ";
    protected final String comma6 = ",";
    protected final String indent17 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace43 = ", ";
    protected final String fontArgumentBreak3 
    = ","
    + lineSeparator 
        + "            _";
    
    protected final String fontAndQuote1 = "_Font, \"";
    protected final String quoteCommaSpace1 = "\", ";
    protected final String tableStart1 = ", new String[][] {";
    /**
     * Starts one filter row of the file chooser table on its own line: an opening brace and a
     * quote. The row ends with tableRowEnd1 text written as a literal, so a trailing comma follows
     * every row, which Java array initializers accept.
     */
    protected final String tableRowStart1 
    = lineSeparator 
        + "      { \"";
    
    protected final String quoteSeparator1 = "\", \"";
    protected final String tableRowEnd1 = "\" },";
    /**
     * Closes the filter table on its own line at four spaces. With no filters the table is "new
     * String[][] {" followed at once by this closing line, an empty two-dimensional array.
     */
    protected final String tableEnd1 
    = lineSeparator 
        + "    }";
    
    protected final String indent18 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew4 = " = new ";
    protected final String openParenBreak4 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument4 = ".this, ";
    protected final String comma7 = ",";
    protected final String commaSpace44 = ", ";
    protected final String commaSpaceBreak5 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace45 = ", ";
    protected final String comma8 = ",";
    protected final String indent19 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace46 = ", ";
    protected final String indent20 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace47 = ", ";
    protected final String minimumCall2 = "getShapeControlMinimum( ";
    protected final String closeParen3 = " )";
    protected final String defaultMinimum1 = "0";
    protected final String commaSpace48 = ", ";
    protected final String maximumCall2 = "getShapeControlMaximum( ";
    protected final String closeParen4 = " )";
    protected final String defaultMaximum1 = "0";
    protected final String commaSpace49 = ", ";
    
    protected final String indent21 
    = lineSeparator 
        + "    ";
    
    protected final String assignNew5 = " = new ";
    protected final String openParenBreak5 
    = "("
    + lineSeparator 
        + "\t\t    ";
    
    protected final String thisArgument5 = ".this, ";
    protected final String comma9 = ",";
    protected final String commaSpace50 = ", ";
    protected final String commaSpaceBreak6 
    = ", "
    + lineSeparator 
        + "\t\t\t";
    
    protected final String commaSpace51 = ", ";
    protected final String comma10 = ",";
    protected final String indent22 
    = lineSeparator 
        + "            ";
    
    protected final String commaSpace52 = ", ";
    protected final String indent23 
    = lineSeparator 
        + "            ";
    
    /**
     * ProgressBar range written as a fixed pair: the bar always receives 0 and 100 here, whatever
     * the model holds.
     */
    protected final String defaultRange1 = ", 0, 100";
    
    /**
     * Starts the bar-chart data list. The branch appends the item count as the initial capacity,
     * so three items give "new ArrayList<DataItem>( 3 );".
     */
    protected final String itemsListStart 
    = lineSeparator 
        + "    List<DataItem> _items = new ArrayList<DataItem>( ";
    
    protected final String itemsListEnd = " );";
    
    /**
     * Opens an anonymous DataItem whose update() calls setValue on a generated value method. For a
     * chart named chart, item 1 and a replicated index i the call reads "setValue(
     * _chart_DataItem1Value( i ) );".
     */
    protected final String itemAddStart 
    = lineSeparator 
        + "    _items.add( new DataItem() {"
        + lineSeparator 
        + "      @Override"
        + lineSeparator 
        + "      public void update() {"
        + lineSeparator 
        + "        setValue( _";
    
    protected final String dataItemSuffix = "_DataItem";
    protected final String valueCall = "Value(";
    
    /**
     * Closes the setValue call, the update method and the anonymous DataItem, then the add
     * statement. The closing lines sit at six and four spaces, matching the opening.
     */
    protected final String itemAddEnd 
    = ") );"
    + lineSeparator 
        + "      }"
        + lineSeparator 
        + "    });";
    
    protected final String titlesListStart 
    = lineSeparator 
        + "    List<String> _titles = new ArrayList<String>( ";
    
    protected final String titlesListEnd = " );";
    
    /**
     * Opens one title statement with a quote; the title text is inserted through
     * prepareUserTextForCodegen and closed with a quote and " );".
     */
    protected final String titleAddStart 
    = lineSeparator 
        + "    _titles.add( \"";
    
    protected final String titleAddEnd = "\" );";
    
    protected final String colorsListStart 
    = lineSeparator 
        + "    List<Color> _colors = new ArrayList<Color>( ";
    
    protected final String colorsListEnd = " );";

  //@FORMAT:OFF
  protected final String colorEntryClose =
      "\" },";
  /**
   * Adds one color literal to the _colors list. The three lists (_items, _titles, _colors) are
   * filled in the same item order, so position k of each belongs to the same data item.
   */
  protected final String colorsAddLine =
      lineSeparator + "    _colors.add( ";
  protected final String colorsAddClose =
      " );";
 
  /**
   * Starts the BarChart declaration after its three lists, so those lists are already defined when
   * the constructor receives them as the last three arguments.
   */
  protected final String indentLine = lineSeparator + "    ";
  protected final String assignNewSpaced = " = new ";
  protected final String openParen = "(";

  /**
   * Deep indent of the first chart argument line: two tabs and four spaces before "Container.this,
   * ".
   */
  protected final String deepIndentLine = lineSeparator + "\t\t    ";
  protected final String outerThisSuffix = ".this, ";

  protected final String argComma   = ", ";
  protected final String argComma2  = ", ";
  /**
   * Breaks the bar-chart call after x and y, so width and height start the next line three tabs
   * deep.
   */
  protected final String argTabsAfterComma = ", " + lineSeparator + "\t\t\t";
  protected final String argComma3  = ", ";
  protected final String comma      = ",";
  protected final String indentTwelve = lineSeparator + "            "; // indent 12 spaces inside arg lists

  protected final String argComma4  = ", ";
  protected final String indentTwelve2 = lineSeparator + "            ";

  protected final String argComma5 = ", ";
  /**
   * Breaks after the chart-area offsets, so the chart-area width, height and colors share one line
   * three tabs deep.
   */
  protected final String commaLineTabs = "," + lineSeparator + "\t\t\t";

  protected final String argComma6 = ", ";
  protected final String argComma7 = ", ";
  protected final String argComma8 = ", ";
  protected final String argComma9 = ", ";
  protected final String indentTwelve3 = lineSeparator + "            ";

  protected final String argComma10 = ", ";
  protected final String indentTwelve4 = lineSeparator + "            ";
  protected final String argComma11 = ", ";

  /**
   * Ends the scale-type argument with a comma and a new line twelve spaces deep, where either the
   * two fixed-scale expressions or "0, 0" follow.
   */
  protected final String commaLineTwelve = "," + lineSeparator + "            ";
  /**
   * Must equal lineSeparator: it is the first thing appended after marker.start, whose offset
   * assumes exactly that text comes next. The other lineSeparatorN and lineSeparatorRefN fields
   * play the same role in their branches.
   */
  protected final String lineSeparator2 = lineSeparator;
  protected final String space2 = " ";
  /**
   * Separates the "from" and "to" scale expressions. It starts a new line, so the comma begins
   * that line twelve spaces deep and stays outside both recorded markers.
   */
  protected final String indentTwelveComma = lineSeparator + "            , ";
  protected final String lineSeparator3 = lineSeparator;
  protected final String space3 = " ";
  protected final String indentTwelve5 = lineSeparator + "            ";
  protected final String zeroPoint = "0, 0";
  protected final String argComma12 = ", ";
  protected final String indentTwelve6 = lineSeparator + "            ";
  protected final String indentTwelve7 = lineSeparator + "            ";
  protected final String argComma13 = ", ";

  /**
   * Tail of a chart call that passes the three lists in the order items, titles, colors.
   */
  protected final String itemsTitlesColorsArgs = ", _items, _titles, _colors";
  protected final String itemsListDecl3 =
      lineSeparator + "    List<DataItem> _items = new ArrayList<DataItem>( ";
  protected final String closeParenSemi3 =
      " );";
  protected final String dataItemBlock3 =
      lineSeparator + "    _items.add( new DataItem() {" + lineSeparator +
      "      @Override" + lineSeparator + "      public void update() {" + lineSeparator +
      "        setValue( _";
  protected final String dataItemSuffix3 = "_DataItem";
  protected final String dataItemEnd =
      ") );" + lineSeparator + "      }" + lineSeparator + "    });";

  protected final String titlesListDecl3 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParenSemi2 = " );";
  protected final String titlesAddLine = lineSeparator + "    _titles.add( \"";
  protected final String titleClose = "\" );";

  protected final String colorsListDecl2 =
      lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
  protected final String closeParenSemi4 = " );";
  protected final String colorsAddLine2 = lineSeparator + "    _colors.add( ";
  protected final String colorsAddClose2 = " );";

  protected final String indentLine2 = lineSeparator + "    ";
  protected final String openParen2 = "(";
  protected final String deepIndent2 = lineSeparator + "\t\t    ";
  protected final String outerThis2 = ".this, ";
  
  protected final String argComma14 = ", ";
  protected final String argComma15 = ", ";
  protected final String argTabs2 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma16 = ", ";
  protected final String indent12b = lineSeparator + "            ";
  protected final String argComma17 = ", ";
  protected final String indent12c = lineSeparator + "            ";
  protected final String argComma18= ", ";
  protected final String commaTabs = "," + lineSeparator + "\t\t\t";

  protected final String argComma19 = ", ";
  protected final String argComma20 = ", ";
  protected final String argComma21 = ", ";
  protected final String argComma22 = ", ";
  protected final String indent12d = lineSeparator + "            ";
  protected final String argComma23 = ", ";
  protected final String itemsTitlesColorsTail = lineSeparator + "            _items, _titles, _colors";
  
  protected final String itemsListDecl2 =
      lineSeparator + "    List<DataItem> _items = new ArrayList<DataItem>( ";
  protected final String closeParenSemi5 = " );";
  protected final String dataItemBlock2 =
      lineSeparator + "    _items.add( new DataItem() {" + lineSeparator +
      "      @Override" + lineSeparator + "      public void update() {" + lineSeparator +
      "        setValue( _";
  protected final String dataItemSuffix2 = "_DataItem";
  protected final String valueCall2 = "Value(";
  protected final String dataItemEnd2 =
      ") );" + lineSeparator + "      }" + lineSeparator + "    });";

  protected final String titlesListDecl2 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParenSemi6 = " );";
  protected final String titlesAddLine2 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose2 = "\" );";

  protected final String colorsListDecl22 =
      lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
  protected final String closeParenSemi7 = " );";
  protected final String colorsAddLine3 = lineSeparator + "    _colors.add( ";
  protected final String colorsAddClose3 = " );";

  protected final String indentLine3 = lineSeparator + "    ";
  protected final String openParen3 = "(";
  protected final String deepIndent3 = lineSeparator + "\t\t    ";
  protected final String outerThis3 = ".this, ";
  protected final String argComma24 = ", ";
  protected final String argComma25 = ", ";
  protected final String argTabs3 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma26 = ", ";
  protected final String comma11 = ",";
  protected final String indent12 = lineSeparator + "            ";
  protected final String argComma27 = ", ";
  protected final String comma12 = ",";
  protected final String indent12b2 = lineSeparator + "            ";
  protected final String argComma28 = ", ";
  protected final String commaTabs2 = "," + lineSeparator + "\t\t\t";

  protected final String argComma29 = ", ";
  protected final String argComma30 = ", ";
  protected final String argComma31 = ", ";
  protected final String argComma32 = ", ";
  protected final String comma13 = ",";
  protected final String indent12c2 = lineSeparator + "            ";
  protected final String argComma33 = ", ";
  protected final String comma14 = ",";
  protected final String indent12d2 = lineSeparator + "            ";
  protected final String argComma34 = ", ";
  
  protected final String commaLine12 = "," + lineSeparator + "            ";
  protected final String lineSeparator6 = lineSeparator;
  protected final String space6 = " ";
  protected final String indent12e = lineSeparator + "            ";
  protected final String zeroValue = "0";
  protected final String argComma35 = ", ";
  protected final String comma15 = ",";
  protected final String indent12f = lineSeparator + "            ";
  protected final String comma16 = ",";
  protected final String indent12g = lineSeparator + "            ";
  protected final String argComma36 = ", ";

  protected final String itemsTitlesColorsTail2 = ", _items, _titles, _colors";
  
  /**
   * Declares a final local int named index set to the replicated element's index text, placed
   * before the dataset statements so inline item expressions that follow can use the name index.
   */
  protected final String indexDecl = lineSeparator + "    final int index = ";
  protected final String semicolon = ";";
  /**
   * Declares a reusable _item variable and the dataset list. Inline items are assigned to _item
   * and then added, while items that refer to a variable are added directly.
   */
  protected final String dataSetDecl = lineSeparator + "    DataSet _item;" + lineSeparator +
                                       "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen = " );";
  protected final String itemsAdd = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace = " ); ";
  protected final String itemAssign = lineSeparator + "    _item = ";
  protected final String lineSeparator7= lineSeparator;
  protected final String space7 = " ";
  /**
   * Closes the assignment of an inline item with a semicolon on its own line, then adds _item to
   * the list. The semicolon is on a separate line so the recorded marker ends at the expression
   * and its trailing space.
   */
  protected final String itemAddTail = lineSeparator + "    ;" + lineSeparator +
                                       "    _items.add( _item ); ";

  protected final String titlesListDecl32 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen2a = " );";
  protected final String titlesAdd3 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose3 = "\" );";

  protected final String appearancesListDecl =
      lineSeparator + "    List<Chart2DPlot.Appearance> _appearances = new ArrayList<Chart2DPlot.Appearance>( ";
  protected final String closeParen3a     = " );";
  /**
   * Opens one plot appearance. The branch fills it with the item color, the chart's draw-line flag
   * and interpolation, and the item's line width and point style, in that order.
   */
  protected final String appearanceAdd =
      lineSeparator + "    _appearances.add( new Chart2DPlot.Appearance( ";
  protected final String argComma37 = ", ";
  protected final String argComma38 = ", ";
  protected final String argComma39 = ", ";
  protected final String argComma40 = ", ";
  protected final String appearanceClose = " ) );";
  
  protected final String indentLine4 = lineSeparator + "    ";
  protected final String openParen4 = "(";
  protected final String deepIndent4 = lineSeparator + "\t\t    ";
  protected final String outerThis4 = ".this, ";
  
  protected final String argComma41 = ", ";
  protected final String argComma42 = ", ";
  protected final String argTabs4 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma43 = ", ";
  protected final String comma17 = ",";
  protected final String indent12h = lineSeparator + "            ";
  protected final String argComma44 = ", ";
  protected final String comma18 = ",";
  protected final String indent12i = lineSeparator + "            ";
  protected final String argComma45 = ", ";
  protected final String commaTabs3 = "," + lineSeparator + "\t\t\t";

  protected final String argComma46 = ", ";
  protected final String argComma47 = ", ";
  protected final String argComma48 = ", ";
  protected final String argComma49 = ", ";
  protected final String comma19 = ",";
  protected final String indent12j = lineSeparator + "            ";
  protected final String argComma50 = ", ";
  protected final String comma20 = ",";
  protected final String indent12k = lineSeparator + "            ";
  protected final String commaLine12b = "," + lineSeparator + "            ";
  protected final String lineSeparator9 = lineSeparator;
  protected final String space9 = " ";
  protected final String indent12Comma2 = lineSeparator + "            , ";
  protected final String lineSeparator10 = lineSeparator;
  protected final String space10 = " ";
  protected final String indent12l = lineSeparator + "            ";
  protected final String zeroPoint2 = "0, 0";
  protected final String argComma51 = ", ";
  protected final String commaLine12c = "," + lineSeparator + "            ";
  protected final String lineSeparator11 = lineSeparator;
  protected final String space11 = " ";
  protected final String indent12Comma3 = lineSeparator + "            , ";
  protected final String lineSeparator12 = lineSeparator;
  protected final String space12 = " ";
  protected final String indent12m = lineSeparator + "            ";
  protected final String zeroPoint3 = "0, 0";
  protected final String argComma52 = ", ";
  protected final String argComma53 = ", ";
  protected final String comma21 = ",";
  protected final String indent12n = lineSeparator + "            ";
  protected final String argComma54 = ", ";

  protected final String itemsTitlesAppearancesArgs = ", _items, _titles, _appearances";

  protected final String indexDecl2 = lineSeparator + "    final int index = ";
  protected final String semicolon2 = ";";
  protected final String dataSetDecl2 = lineSeparator + "    DataSet _item;" + lineSeparator +
                                        "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen4a = " );";
  protected final String itemsAdd2 = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace2 = " ); ";
  protected final String itemAssign2 = lineSeparator + "    _item = ";
  protected final String lineSeparator13= lineSeparator;
  protected final String space13 = " ";
  protected final String itemAddTail2 = lineSeparator + "    ;" + lineSeparator +
      "    _items.add( _item ); ";

  protected final String titlesListDecl4 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen5 = " );";
  protected final String titlesAdd4 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose4 = "\" );";

  protected final String appearancesListDecl2 =
      lineSeparator + "    List<Chart2DPlot.Appearance> _appearances = new ArrayList<Chart2DPlot.Appearance>( ";
  protected final String closeParen6     = " );";
  protected final String appearanceAdd2 =
      lineSeparator + "    _appearances.add( new Chart2DPlot.Appearance( ";
  protected final String argComma55 = ", ";
  protected final String argComma56 = ", ";
  protected final String argComma57 = ", ";
  protected final String argComma58 = ", ";
  protected final String appearanceClose2 = " ) );";
  
  protected final String indentLine5 = lineSeparator + "    ";
  protected final String openParen5 = "(";
  protected final String deepIndent5 = lineSeparator + "\t\t    ";
  protected final String outerThis5 = ".this, ";
  
  protected final String argComma59 = ", ";
  protected final String argComma60 = ", ";
  protected final String argTabs5 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma61 = ", ";
  protected final String comma22 = ",";
  protected final String indent12o= lineSeparator + "            ";
  protected final String argComma62 = ", ";
  protected final String comma23 = ",";
  protected final String indent12p = lineSeparator + "            ";
  protected final String argComma63= ", ";
  protected final String commaTabs4 = "," + lineSeparator + "\t\t\t";

  protected final String argComma64 = ", ";
  protected final String argComma65 = ", ";
  protected final String argComma66 = ", ";
  protected final String argComma67 = ", ";
  protected final String comma24 = ",";
  protected final String indent12q = lineSeparator + "            ";
  protected final String argComma68 = ", ";
  protected final String comma25 = ",";
  protected final String indent12r = lineSeparator + "            ";
  protected final String lineSeparator23 = lineSeparator;
  protected final String space23 = " ";
  protected final String indent12u = lineSeparator + "            ";
  protected final String argComma73 = ", ";
  protected final String argComma74 = ", ";
  protected final String argComma109 = ", ";
  protected final String commaLine12d = "," + lineSeparator + "            ";
  protected final String lineSeparator15 = lineSeparator;
  protected final String space15 = " ";
  protected final String indent12Comma4 = lineSeparator + "            , ";
  protected final String lineSeparator16 = lineSeparator;
  protected final String space16 = " ";
  protected final String indent12s = lineSeparator + "            ";
  protected final String zeroPoint4 = "0, 0";
  protected final String argComma69 = ", ";
  protected final String argComma70 = ", ";
  protected final String comma26 = ",";
  protected final String indent12t = lineSeparator + "            ";
  protected final String argComma72 = ", ";

  protected final String itemsTitlesAppearancesArgs2 = ", _items, _titles, _appearances";

  protected final String indexDecl3 = lineSeparator + "    final int index = ";
  protected final String semicolon3 = ";";
  /**
   * Histogram counterpart of dataSetDecl, with HistogramData as the element type.
   */
  protected final String histogramDataDecl = lineSeparator + "    HistogramData _item;" + lineSeparator +
      "    List<HistogramData> _items = new ArrayList<HistogramData>( ";
  protected final String closeParen7 = " );";
  protected final String itemAssign3 = lineSeparator + "    _item = ";
  protected final String lineSeparator17= lineSeparator;
  protected final String space17 = " ";
  protected final String itemAddTail3 = lineSeparator + ";" + lineSeparator +
      "    _items.add( _item ); ";

  protected final String titlesListDecl5 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen8 = " );";
  protected final String titlesAdd5 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose5 = "\" );";

  protected final String histogramAppearancesListDecl =
      lineSeparator + "    List<Histogram.Appearance> _appearances = new ArrayList<Histogram.Appearance>( ";
  protected final String closeParen9     = " );";
  /**
   * Opens one histogram appearance, which takes five colors and a line width: low percent, high
   * percent, PDF and CDF colors, the line width, then the mean color.
   */
  protected final String histogramAppearanceAdd =
      lineSeparator + "    _appearances.add( new Histogram.Appearance( ";
  protected final String argComma75 = ", ";
  protected final String argComma76 = ", ";
  protected final String argComma77 = ", ";
  protected final String argComma78 = ", ";
  protected final String argComma79 = ", ";
  protected final String histogramAppearanceClose = " ) );";
  
  protected final String indentLine6 = lineSeparator + "    ";
  protected final String assignNew6 = " = new ";
  protected final String openParen6 = "(";
  protected final String deepIndent6 = lineSeparator + "\t\t    ";
  protected final String outerThis6 = ".this, ";
  
  protected final String argComma80 = ", ";
  protected final String argComma81 = ", ";
  protected final String argTabs6 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma82 = ", ";
  protected final String comma27 = ",";
  protected final String indent12v = lineSeparator + "            ";
  protected final String argComma83 = ", ";
  protected final String comma28 = ",";
  protected final String indent12w = lineSeparator + "            ";
  protected final String argComma84 = ", ";
  protected final String commaTabs5 = "," + lineSeparator + "\t\t\t";

  protected final String argComma85 = ", ";
  protected final String argComma86 = ", ";
  protected final String argComma87 = ", ";
  protected final String argComma88 = ", ";
  protected final String comma29 = ",";
  protected final String indent12x = lineSeparator + "            ";
  protected final String argComma89 = ", ";
  protected final String comma30 = ",";
  protected final String indent12y = lineSeparator + "            ";
  protected final String argComma90 = ", ";
  protected final String comma31 = ",";
  protected final String indent12z = lineSeparator + "            ";
  protected final String argComma91 = ", ";
  protected final String argComma92 = ", ";
  protected final String indent12aa = lineSeparator + "            ";
  protected final String argComma93 = ", ";
  protected final String argComma94 = ", ";
  protected final String argComma95 = ", ";
  /**
   * Ends the histogram call with a new line holding the three lists, so the appearances take the
   * third place where bar charts pass colors.
   */
  protected final String commaLine12e = "," + lineSeparator + "            _items, _titles, _appearances";

  protected final String indexDecl4 = lineSeparator + "    final int index = ";
  protected final String semicolon4 = ";";
  protected final String histogram2DDataDecl = lineSeparator + "    Histogram2DData _item;" + lineSeparator +
      "    List<Histogram2DData> _items = new ArrayList<Histogram2DData>( ";
  protected final String closeParen10 = " );";
  protected final String itemAssign4 = lineSeparator + "    _item = ";
  protected final String lineSeparator19= lineSeparator;
  protected final String space19 = " ";
  protected final String itemAddTail4 = lineSeparator + ";" + lineSeparator + "    _items.add( _item );";

  protected final String titlesListDecl6 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen11 = " );";
  protected final String titlesAdd6 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose6 = "\" );";

  /**
   * The Histogram2D appearance list; each entry takes only the item color.
   */
  protected final String histogram2DAppearancesListDecl =
      lineSeparator + "    List<Histogram2D.Appearance> _appearances = new ArrayList<Histogram2D.Appearance>( ";
  protected final String closeParen12     = " );";
  protected final String histogram2DAppearanceAdd =
      lineSeparator + "    _appearances.add( new Histogram2D.Appearance( ";
  protected final String histogram2DAppearanceClose = " ) );";
  
  protected final String indentLine7 = lineSeparator + "    ";
  protected final String assignNew7 = " = new ";
  protected final String openParen7 = "(";
  protected final String deepIndent7 = lineSeparator + "\t\t    ";
  protected final String outerThis7 = ".this, ";
  
  protected final String argComma96 = ", ";
  protected final String argComma97 = ", ";
  protected final String argTabs7 = ", " + lineSeparator + "\t\t\t";
  protected final String argComma98 = ", ";
  protected final String comma32 = ",";
  protected final String indent12ab = lineSeparator + "            ";
  protected final String argComma99 = ", ";
  protected final String comma33 = ",";
  protected final String indent12ac = lineSeparator + "            ";
  protected final String argComma100 = ", ";
  protected final String commaTabs6 = "," + lineSeparator + "\t\t\t";

  protected final String argComma101 = ", ";
  protected final String argComma102 = ", ";
  protected final String argComma103 = ", ";
  protected final String argComma104 = ", ";
  protected final String comma34 = ",";
  protected final String indent12ad = lineSeparator + "            ";
  protected final String argComma105 = ", ";
  protected final String comma35 = ",";
  protected final String indent12ae = lineSeparator + "            ";
  protected final String argComma106 = ", ";
  protected final String comma36 = ",";
  protected final String indent12af = lineSeparator + "            ";
  protected final String argComma107 = ", ";
  protected final String argComma108 = ", ";
  protected final String itemsTitlesAppearancesTail = "," + lineSeparator + "            _items, _titles, _appearances";

  protected final String indexDecl5 = lineSeparator + "    final int index = ";
  protected final String semicolon5 = ";";
  protected final String dataSetDecl3 = lineSeparator + "    DataSet _item;" + lineSeparator +
                                        "    List<DataSet> _items = new ArrayList<DataSet>( ";
  protected final String closeParen13 = " );";
  protected final String itemsAdd3 = lineSeparator + "    _items.add( ";
  protected final String closeParenSpace3 = " ); ";
  protected final String itemAssign5 = lineSeparator + "    _item = ";
  protected final String lineSeparator21= lineSeparator;
  protected final String space21 = " ";
  protected final String itemAddTail5 = lineSeparator + ";" + lineSeparator +
                                        "    _items.add( _item ); ";

  protected final String titlesListDecl7 =
      lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
  protected final String closeParen14 = " );";
  protected final String titlesAdd7 = lineSeparator + "    _titles.add( \"";
  protected final String titleClose7 = "\" );";

  protected final String indentLine8 = lineSeparator + "    ";
  protected final String assignNew8 = " = new ";
  protected final String openParen8 = "(";
  protected final String deepIndent8 = lineSeparator + "\t\t    "; 
  //@FORMAT:ON


	protected final String indent122 = lineSeparator + "            ";
	protected final String outerThisDot = ".this, ";
	protected final String argComma1 = ", ";
	protected final String argComma210 = ", ";
	protected final String commaLineTabs1 = ", " + lineSeparator + "\t\t\t";
	protected final String argComma310 = ", ";
	protected final String indent12B = lineSeparator + "            ";
	protected final String argComma410 = ", ";
	protected final String comma210 = ",";
	protected final String indent12C = lineSeparator + "            ";
	protected final String argComma510 = ", ";
	protected final String commaLineTabs2 = "," + lineSeparator + "\t\t\t";
	protected final String argComma610 = ", ";
	protected final String argComma710 = ", ";
	protected final String argComma810 = ", ";
	protected final String argComma910 = ", ";
	protected final String comma37 = ",";
	protected final String indent12D = lineSeparator + "            ";
	protected final String comma42 = ",";
	protected final String indent12E = lineSeparator + "            ";
	protected final String lineSeparatorRef1 = lineSeparator;
	protected final String space1 = " ";
	protected final String indent12F = lineSeparator + "            ";
	protected final String argComma112 = ", ";
	protected final String argComma122 = ", ";
	protected final String argComma132 = ", ";
	protected final String comma52 = ",";
	protected final String indent12G = lineSeparator + "            ";
	protected final String comma62 = ",";
	protected final String indent12H = lineSeparator + "            ";
	protected final String argComma142 = ", ";
	/**
	 * Opens an anonymous ColorMap as the last TimeColorChart argument. Its colorFromDouble method
	 * returns the result of a generated per-chart method whose name starts with "_", the chart
	 * name and "_ColorFromDouble( value".
	 */
	protected final String colorMapHeader = ", _items, _titles," + lineSeparator + "            new TimeColorChart.ColorMap() {" + lineSeparator + "              @Override" + lineSeparator +
		"              public Color colorFromDouble( double value ) {" + lineSeparator + "                return _";
	protected final String colorFromDoubleTail = "_ColorFromDouble( value";
	/**
	 * Closes the colorFromDouble call and the method. The anonymous class itself stays open so
	 * that a serialVersionUID block can go inside it before closeIndent12 closes it.
	 */
	protected final String colorMapFooter = " );" + lineSeparator + "              }";
	protected final String closeIndent12 = lineSeparator + "            }";
	protected final String indexDeclaration = lineSeparator + "    final int index = ";
	protected final String semicolon1 = ";";
	protected final String dataSetListDeclaration = lineSeparator + "    DataSet _item;" + lineSeparator + "    List<DataSet> _items = new ArrayList<DataSet>( ";
	protected final String closeParenSemicolon1 = " );";
	protected final String itemsAddOpen = lineSeparator + "    _items.add( ";
	protected final String closeParenSemicolon2 = " ); ";
	protected final String itemAssignOpen = lineSeparator + "    _item = ";
	protected final String lineSeparatorRef2 = lineSeparator;
	protected final String space22 = " ";
	/**
	 * Ends an inline TimeStackChart item: the semicolon on its own line, then the add statement.
	 */
	protected final String itemAddFooter = lineSeparator + ";" + lineSeparator + "    _items.add( _item );";
	protected final String titlesDeclOpen = lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
	protected final String closeParenSemicolon3 = " );";
	protected final String titleAddOpen = lineSeparator + "    _titles.add( \"";
	protected final String titleAddClose = "\" );";
	protected final String colorsDeclOpen = lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
	protected final String closeParenSemicolon4 = " );";
	protected final String colorAddOpen = lineSeparator + "    _colors.add( ";
	protected final String closeParenSemicolon5 = " );";
	protected final String indent4A = lineSeparator + "    ";
	protected final String newKeyword1a = " = new ";
	protected final String openParen1a = "(";
	protected final String indent8A = lineSeparator + "\t\t    ";
	protected final String outerThisDot2 = ".this, ";
	protected final String argComma152 = ", ";
	protected final String argComma162 = ", ";
	protected final String commaLineTabs3 = ", " + lineSeparator + "\t\t\t";
	protected final String argComma172 = ", ";
	protected final String comma72 = ",";
	protected final String indent12I = lineSeparator + "            ";
	protected final String argComma182 = ", ";
	protected final String comma82 = ",";
	protected final String indent12J = lineSeparator + "            ";
	protected final String argComma192 = ", ";
	protected final String commaLineTabs4 = "," + lineSeparator + "\t\t\t";
	protected final String argComma202 = ", ";
	protected final String argComma212 = ", ";
	protected final String argComma222 = ", ";
	protected final String argComma232 = ", ";
	protected final String comma92 = ",";
	protected final String indent12K = lineSeparator + "            ";
	protected final String argComma242 = ", ";
	protected final String comma102 = ",";
	protected final String indent12L = lineSeparator + "            ";
	protected final String lineSeparatorRef3 = lineSeparator;
	protected final String space32 = " ";
	protected final String indent12M = lineSeparator + "            ";
	protected final String argComma252 = ", ";
	protected final String argComma262 = ", ";
	protected final String argComma272 = ", ";
	/**
	 * Ends the TimeStackChart scale type and starts a new line that begins with a comma, twelve
	 * spaces deep, before the "to" expression or 0.
	 */
	protected final String indent12ExtraComma = lineSeparator + "            , ";
	protected final String lineSeparatorRef4 = lineSeparator;
	protected final String space42 = " ";
	protected final String indent12N = lineSeparator + "            ";
	protected final String zeroLiteral2 = "0";
	protected final String argComma282 = ", ";
	protected final String argComma292 = ", ";
	protected final String comma112 = ",";
	protected final String indent12O = lineSeparator + "            ";
	protected final String argComma302 = ", ";
	protected final String colorsArgs = ", _items, _titles, _colors";
	protected final String indent4B = lineSeparator + "    ";
	protected final String newKeyword2 = " = new ";
	protected final String thisParenOpen1 = "( this, ";
	protected final String argComma312 = ", ";
	protected final String argComma322 = ", ";
	protected final String argComma332 = ", ";
	protected final String argComma342 = ", ";
	protected final String argComma352 = ", ";
	protected final String argComma362 = ", ";
	protected final String indent4C = lineSeparator + "    ";
	protected final String newKeyword3 = " = new ";
	protected final String thisParenOpen2 = "( this, ";
	protected final String argComma372 = ", ";
	protected final String argComma382 = ", ";
	protected final String argComma392 = ", ";
	protected final String argComma402 = ", ";
	protected final String indent4D = lineSeparator + "    ";
	protected final String newKeyword4 = " = new ";
	protected final String thisParenOpen3 = "( this, ";
	protected final String argComma412 = ", ";
	protected final String argComma422 = ", ";
	protected final String argComma432 = ", ";
	protected final String argComma442 = ", ";
	protected final String segmentsPrefix1 = ", _";
	protected final String segmentsSuffix1 = "_segments_xjal()";
	protected final String indent4E = lineSeparator + "    ";
	protected final String newKeyword5 = " = new ";
	protected final String thisParenOpen4 = "( this, ";
	protected final String argComma452 = ", ";
	protected final String argComma462 = ", ";
	protected final String argComma472 = ", ";
	protected final String argComma482 = ", ";
	protected final String argComma492 = ", ";
	protected final String argComma502 = ", ";
	protected final String argComma512 = ", ";
	protected final String segmentsPrefix2 = ", _";
	protected final String segmentsSuffix2 = "_segments_xjal()";
	protected final String indent4F = lineSeparator + "    ";
	protected final String newKeyword6 = " = new ";
	protected final String thisParenOpen5 = "( this, ";
	protected final String argComma522 = ", ";
	protected final String argComma532 = ", ";
	protected final String argComma542 = ", ";
	protected final String argComma552 = ", ";
	protected final String argComma562 = ", ";
	protected final String argComma572 = ", ";
	protected final String argComma582 = ", ";
	protected final String comma122 = ",";
	protected final String space52 = " ";
	protected final String comma132 = ",";
	protected final String indent12P = lineSeparator + "            ";
	protected final String argComma592 = ", ";
	protected final String argComma602 = ", ";
	protected final String argComma612 = ", ";
	protected final String argComma622 = ", ";
	protected final String attractorsPrefix1 = ", _";
	protected final String attractorsSuffix1 = "_attractors_xjal()";
	protected final String indent4G = lineSeparator + "    ";
	protected final String newKeyword7 = " = new ";
	protected final String thisParenOpen6 = "( this, ";
	protected final String argComma632 = ", ";
	protected final String argComma642 = ", ";
	protected final String argComma652 = ", ";
	protected final String argComma662 = ", ";
	protected final String argComma672 = ", ";
	protected final String segmentsPrefix3 = ", _";
	protected final String segmentsSuffix3 = "_segments_xjal()";
	protected final String indent4H = lineSeparator + "    ";
	protected final String newKeyword8 = " = new ";
	protected final String thisParenOpen7 = "( this, ";
	protected final String argComma682 = ", ";
	protected final String argComma692 = ", ";
	protected final String argComma702 = ", ";
	protected final String pointsPrefix1 = ", _";
	protected final String pointsDxSuffix1 = "_pointsDX_xjal(), _";
	protected final String pointsDySuffix1 = "_pointsDY_xjal(), ";
	protected final String indent4I = lineSeparator + "    ";
	protected final String newKeyword9 = " = new ";
	protected final String thisParenOpen8 = "( this, ";
	protected final String argComma712 = ", ";
	protected final String argComma722 = ", ";
	protected final String segmentsPrefix4 = ", _";
	protected final String segmentsSuffix4 = "_segments_xjal()";
	protected final String indent4J = lineSeparator + "    ";
	protected final String newKeyword10 = " = new ";
	protected final String thisParenOpen9 = "( this, ";
	protected final String argComma732 = ", ";
	protected final String argComma742 = ", ";
	protected final String argComma752 = ", ";
	protected final String argComma762 = ", ";
	protected final String argComma772 = ", ";
	protected final String argComma782 = ", ";
	protected final String argComma792 = ", ";
	protected final String indent4K = lineSeparator + "    ";
	protected final String newKeyword11 = " = new ";
	protected final String thisParenOpen10 = "( this, ";
	protected final String argComma802 = ", ";
	protected final String argComma812 = ", ";
	protected final String argComma822 = ", ";
	protected final String argComma832 = ", ";
	protected final String argComma842 = ", ";
	protected final String argComma852 = ", ";
	protected final String argComma862 = ", ";
	protected final String argComma872 = ", ";
	protected final String argComma882 = ", ";
	protected final String indent4L = lineSeparator + "    ";
	protected final String newKeyword12 = " = new ";
	protected final String thisParenOpen11 = "(this, ";
	protected final String argComma892 = ", ";
	protected final String argComma902 = ", ";
	protected final String argComma912 = ", ";
	protected final String argComma922 = ", ";
	protected final String argComma932 = ", ";
	protected final String argComma942 = ", ";
	protected final String argComma952 = ", ";
	protected final String argComma962 = ", ";
	protected final String argComma972 = ", ";
	protected final String comma142 = ",";
	protected final String indent12Q = lineSeparator + "            ";
	protected final String argComma982 = ", ";
	protected final String indent4M = lineSeparator + "    ";
	protected final String newKeyword13 = " = new ";
	protected final String thisParenOpen12 = "(this, ";
	protected final String argComma992 = ", ";
	protected final String argComma1002 = ", ";
	protected final String argComma1012 = ", ";
	protected final String argComma1022 = ", ";
	protected final String argComma1032 = ", ";
	protected final String argComma1042 = ", ";
	protected final String argComma1052 = ", ";
	protected final String argComma1062 = ", ";
	protected final String argComma1072 = ", ";
	protected final String comma152 = ",";
	protected final String indent12R = lineSeparator + "            ";
	protected final String argComma1082 = ", ";
	protected final String indent4N = lineSeparator + "    ";
	protected final String newKeyword14 = " = new ";
	protected final String thisParenOpen13 = "(this, ";
	protected final String argComma1092 = ", ";
	protected final String argComma110 = ", ";
	protected final String argComma111 = ", ";
	protected final String argComma1122 = ", ";
	protected final String argComma113 = ", ";
	protected final String argComma114 = ", ";
	protected final String indent4O = lineSeparator + "    ";
	protected final String newKeyword15 = " = new ";
	protected final String thisParenOpen14 = "( this, ";
	protected final String argComma115 = ", ";
	protected final String argComma116 = ", ";
	protected final String argComma117 = ", ";
	protected final String argComma118 = ", ";
	protected final String pointsPrefix2 = ", _";
	protected final String pointsDxSuffix2 = "_pointsDX_xjal(), _";
	protected final String pointsDySuffix2 = "_pointsDY_xjal(), ";
	protected final String argComma119 = ", ";
	protected final String space62 = " ";
	protected final String argComma120 = ", ";
	protected final String argComma121 = ", ";
	protected final String argComma1222 = ", ";
	protected final String argComma123 = ", ";
	protected final String attractorsPrefix2 = ", _";
	protected final String attractorsSuffix2 = "_attractors_xjal()";
	protected final String indent4P = lineSeparator + "    ";
	protected final String newKeyword16 = " = new ";
	protected final String thisParenOpen15 = "(this, ";
	protected final String argComma124 = ", ";
	protected final String argComma125 = ", ";
	protected final String argComma126 = ", ";
	protected final String argComma127 = ", ";
	protected final String argComma128 = ", ";
	protected final String argComma129 = ", ";
	protected final String argComma130 = ", ";
	protected final String argComma131 = ", ";
	protected final String argComma1322 = ", ";
	protected final String argComma133 = ", ";
	protected final String argComma134 = ", ";
	protected final String comma162 = ",";
	protected final String indent12S = lineSeparator + "            ";
	protected final String argComma135 = ", ";
	protected final String argComma136 = ", ";
	protected final String argComma137 = ", ";
	protected final String argComma138 = ", ";
	protected final String argComma139 = ", ";
	protected final String argComma140 = ", ";
	protected final String argComma141 = ", ";
	protected final String indent4Q = lineSeparator + "    ";
	protected final String newKeyword17 = " = new ";
	protected final String openParenSpace1 = "( ";
	protected final String segmentsPrefix5 = ", _";
	protected final String segmentsSuffix5 = "_segments_xjal()";
	protected final String indent4R = lineSeparator + "    ";
	protected final String newKeyword18 = " = new ";
	protected final String openParen22 = "(";
	protected final String argComma1422 = ", ";
	protected final String argComma143 = ", ";
	protected final String argComma144 = ", ";
	protected final String indent4S = lineSeparator + "    ";
	protected final String newKeyword19 = " = new ";
	protected final String openParen32 = "(";
	protected final String argComma145 = ", ";
	protected final String argComma146 = ", ";
	protected final String argComma147 = ", ";
	protected final String argComma148 = ", ";
	protected final String indent4T = lineSeparator + "    ";
	protected final String newKeyword20 = " = new ";
	protected final String thisParenOpen16 = "(this, ";
	protected final String argComma149 = ", ";
	protected final String argComma150 = ", ";
	/**
	 * Opens the service-point array of a ServiceWithArea on a new line eight spaces deep. Names
	 * follow, each with ", ", and the branch closes it with "}, ".
	 */
	protected final String servicePointsArrayOpen = "," + lineSeparator + "        new ServicePoint[] { ";
	protected final String argComma151 = ", ";
	protected final String servicePointsArrayClose = "}, ";
	protected final String indent4U = lineSeparator + "    ";
	protected final String newKeyword21 = " = new ";
	protected final String thisParenOpen17 = "(this, ";
	protected final String argComma1522 = ", ";
	protected final String argComma153 = ", ";
	protected final String argComma154 = ", ";
	/**
	 * Opens a typed array for the services of a ServiceWithLine. The branch appends the
	 * service-unit class name, run through CodegenUtils.stripTypeArguments, and "[] { ", since
	 * Java array creation takes no type arguments.
	 */
	protected final String queueArrayOpen1 = "," + lineSeparator + "        new ";
	protected final String arrayInitOpen1 = "[] { ";
	protected final String argComma155 = ", ";
	/**
	 * Closes the services array and opens the queue-path array on a new line.
	 */
	protected final String queuePathArrayOpen2 = "}," + lineSeparator + "        new QueuePath[] { ";
	protected final String argComma156 = ", ";
	protected final String servicePointsArrayClose2 = "}, ";
	/**
	 * Opens the reversed queue-path array, used only for linear bidirectional services; in all
	 * other cases the branch writes null in that place.
	 */
	protected final String queuePathArrayOpen3 = lineSeparator + "        new QueuePath[] { ";
	protected final String argComma157 = ", ";
	protected final String arrayClose1 = "}";
	protected final String nullLiteral2 = "null";
	protected final String comma172 = ",";
	protected final String indent8B = lineSeparator + "        ";
	protected final String argComma158 = ", ";
	protected final String argComma159 = ", ";
	protected final String argComma160 = ", ";
	protected final String argComma161 = ", ";
	protected final String argComma1622 = ", ";
	protected final String argComma163 = ", ";
	protected final String argComma164 = ", ";
	protected final String indent4V = lineSeparator + "    ";
	protected final String newKeyword22 = " = new ";
	protected final String openParenSpace2 = "( ";
	protected final String argComma165 = ", ";
	protected final String argComma166 = ", ";
	protected final String indent4W = lineSeparator + "    ";
	protected final String newKeyword23 = " = new ";
	protected final String thisParenOpen18 = "( this, ";
	protected final String argComma167 = ", ";
	protected final String argComma168 = ", ";
	protected final String argComma169 = ", ";
	protected final String argComma170 = ", ";
	protected final String argComma171 = ", ";
	protected final String closeParenSpace1 = " )";
	protected final String openBrace1 = " {";
	protected final String overrideAnnotation1 = lineSeparator + "      @Override";
	protected final String updateMethodHeader = lineSeparator + "      public void update() {";
	/**
	 * Header for shapes other than Camera3D and Light3D. Those two get update() instead, and only
	 * this form is followed by the super call.
	 */
	protected final String updateDynamicPropertiesHeader = lineSeparator + "      public void updateDynamicProperties(boolean publicOnly) {";
	protected final String dynamicParamsPrefix = lineSeparator + "        _";
	/**
	 * Calls a generated per-element method with the anonymous instance; for an element named box
	 * this reads "_box_SetDynamicParams_xjal( this );".
	 */
	protected final String dynamicParamsSuffix = "_SetDynamicParams_xjal( this );";
	protected final String superUpdateDynamicCall = lineSeparator + "        super.updateDynamicProperties(publicOnly);";
	protected final String closeBrace1 = lineSeparator + "      }";
	/**
	 * Later overrides start with two line breaks, leaving a blank line between methods.
	 */
	protected final String overrideAnnotation2 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6A = lineSeparator + "      ";
	/**
	 * Forwards a click to onShapeClick with the shape variable, the index and the click
	 * coordinates, and returns its boolean result.
	 */
	protected final String onClickHeader = lineSeparator + "      public boolean onClick( double clickx, double clicky ) {" + lineSeparator + "        return onShapeClick( ";
	protected final String argComma1722 = ", ";
	protected final String onClickFooter = ", clickx, clicky );" + lineSeparator + "      }";
	protected final String overrideAnnotation3 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6B = lineSeparator + "      ";
	protected final String onDrawHeader = lineSeparator + "      public void onDraw( Panel panel, Graphics2D graphics ) {" + lineSeparator + "        onShapeGroupDraw( ";
	protected final String argComma173 = ", ";
	protected final String onDrawFooter = ", panel, graphics );" + lineSeparator + "      }";
	protected final String overrideAnnotation4 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6C = lineSeparator + "      ";
	/**
	 * Forwards a control action to executeShapeControlAction with the shape variable and the
	 * index. The branch then adds value, and values for a list box, before actionFooter.
	 */
	protected final String actionHeader = lineSeparator + "      public void action(){" + lineSeparator + "        executeShapeControlAction( ";
	protected final String argComma174 = ", ";
	protected final String valueArg = ", value";
	protected final String valuesArg = ", values";
	protected final String actionFooter = " );" + lineSeparator + "      }";
	protected final String overrideAnnotation5 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6D = lineSeparator + "      ";
	protected final String onSelectionChangedHeader = lineSeparator + "      public void onSelectionChanged_xjal( int[] selectedIndices, boolean programmatically ) {";
	protected final String indent8C = lineSeparator + "        ";
	/**
	 * Written after the container name, so the generated handler calls the selection method of the
	 * enclosing object rather than of the chart itself.
	 */
	protected final String selectionChangedCallPrefix = ".this.onSelectionChanged_xjal( ";
	protected final String argComma175 = ", ";
	protected final String selectionChangedFooter = ", selectedIndices, programmatically );" + lineSeparator + "      }";
	protected final String overrideAnnotation6 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6E = lineSeparator + "      ";
	protected final String onItemRemovedHeader = lineSeparator + "      public void onItemRemoved_xjal( int removedIndex, boolean programmatically ) {";
	protected final String indent8D = lineSeparator + "        ";
	protected final String itemRemovedCallPrefix = ".this.onItemRemoved_xjal( ";
	protected final String argComma176 = ", ";
	protected final String itemRemovedFooter = ", removedIndex, programmatically );" + lineSeparator + "      }";
	/**
	 * Opens setValueToDefault. Each control type gets one line that reads the default through a
	 * typed getShapeControlDefaultValue call; a type matched by none of the branches gets an empty
	 * method.
	 */
	protected final String setValueToDefaultHeader = lineSeparator + lineSeparator + "      @Override" + lineSeparator + "      public void setValueToDefault() {";
	protected final String setSelectedDefaultLine = lineSeparator + "\t\tsetSelected( getShapeControlDefaultValueBoolean( ";
	protected final String argComma177 = ", ";
	protected final String defaultLineEnd1 = " ) );";
	protected final String setTextDefaultLine = lineSeparator + "\t\tsetText( getShapeControlDefaultValueString( ";
	protected final String argComma178 = ", ";
	protected final String defaultLineEnd2 = " ) );";
	protected final String setValueStringDefaultLine = lineSeparator + "\t\tsetValue( getShapeControlDefaultValueString( ";
	protected final String argComma179 = ", ";
	protected final String defaultLineEnd3 = " ) );";
	protected final String setValueIntDefaultLine = lineSeparator + "\t\tsetValue( getShapeControlDefaultValueInt( ";
	protected final String argComma180 = ", ";
	protected final String defaultLineEnd4 = " ) );";
	/**
	 * For sliders the default is wrapped in limit( getMin(), ..., getMax() ), so a default outside
	 * the slider's range is clamped to its nearest end.
	 */
	protected final String setValueDoubleDefaultLine = lineSeparator + "\t\tsetValue( limit( getMin(), getShapeControlDefaultValueDouble( ";
	protected final String argComma181 = ", ";
	protected final String defaultLineEnd5 = " ), getMax() ) );";
	protected final String closeBrace2 = lineSeparator + "      }";
	protected final String lineSeparatorRef5 = lineSeparator;
	protected final String indent6F = lineSeparator + "      ";
	/**
	 * Manual queue choice on a ServiceWithLine: the branch inserts the service-unit class name as
	 * the parameter type, and the body returns a generated per-element method applied to
	 * serviceUnit.
	 */
	protected final String customSelectQueueHeader1 = lineSeparator + "      public QueuePath customSelectQueue(";
	protected final String customSelectQueueBodyStart = " serviceUnit) {" + lineSeparator + "        return _";
	protected final String customSelectQueueBodyEnd = "_customSelectQueue_xjal( serviceUnit );" + lineSeparator + "      }";
	protected final String lineSeparatorRef6 = lineSeparator;
	protected final String indent6G = lineSeparator + "      ";
	protected final String queuePriorityHeader1 = lineSeparator + "      public int queuePriority(QueuePath queue) {" + lineSeparator + "        return _";
	protected final String queuePriorityBodyEnd1 = "_queuePriority_xjal( queue );" + lineSeparator + "      }";
	protected final String lineSeparatorRef7 = lineSeparator;
	protected final String indent6H = lineSeparator + "      ";
	/**
	 * Manual queue choice overridden on a single service unit: the method takes no argument and
	 * returns the unit's generated selector.
	 */
	protected final String customSelectQueueHeader2 = lineSeparator + "      public QueuePath customSelectQueue() {" + lineSeparator + "        return _";
	protected final String customSelectQueueBodyEnd2 = "_customSelectQueue_xjal();" + lineSeparator + "      }";
	protected final String lineSeparatorRef8 = lineSeparator;
	protected final String indent6I = lineSeparator + "      ";
	protected final String queuePriorityHeader2 = lineSeparator + "      public int queuePriority(QueuePath queue) {" + lineSeparator + "        return _";
	protected final String queuePriorityBodyEnd2 = "_queuePriority_xjal(queue);" + lineSeparator + "      }";
	protected final String lineSeparatorRef9 = lineSeparator;
	protected final String indent6J = lineSeparator + "      ";
	/**
	 * Custom density-map coloring: the generated method returns the per-element customColor method
	 * applied to the density.
	 */
	protected final String customColorHeader = lineSeparator + "      public Color customColor(double density) {" + lineSeparator + "        return _";
	protected final String customColorBodyEnd = "_customColor_xjal(density);" + lineSeparator + "      }";
	/**
	 * Closes the anonymous-subclass body at four spaces. It is appended before finishNoReset, so
	 * it is deleted with the rest of the body when nothing was retained.
	 */
	protected final String closeBrace3 = lineSeparator + "    }";
	protected final String semicolon22 = ";";

    /**
     * Used where a conditional argument is left out, such as the replicated index on controls and
     * charts, and for varType when withType is false.
     */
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

    /**
     * Pixel declaration start at four spaces; the Pixel arguments follow on one line six spaces
     * deep through indentBody.
     */
    protected final String indentFour = lineSeparator + "    ";

    protected final String indentBody = lineSeparator + "      ";

    protected final String argSeparator = ",";

    protected final String argSeparatorX = ", ";

    protected final String argSeparatorY = ", ";

    protected final String indentArgs = lineSeparator + "    ";

    /**
     * Arc arguments begin on a new line five spaces deep; the Arc branch breaks again before the
     * colors and twice more with arcSeparatorLong and arcSeparatorShort.
     */
    protected final String indentArcArgs = lineSeparator + "     ";

    protected final String indentArcParams = lineSeparator + "            ";

    protected final String arcSeparatorLong = "," + lineSeparator + "\t\t\t";

    protected final String arcSeparatorShort = "," + lineSeparator + "\t\t\t";

    protected final String indentFourU = lineSeparator + "    ";

    protected final String constructorOpenBreak = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAd = ", " + lineSeparator + "\t\t\t";

    /**
     * The image branch's copy of value113ag: it closes the package path string and opens the
     * image-name array on the next line.
     */
    protected final String imageFilesArrayOpen = "\", " + lineSeparator + "\t\t\tnew String[]{";

    protected final String errorPrintPrefix = lineSeparator + "    java.lang.System.err.println( \"";

    protected final String indentFourAm = lineSeparator + "    ";

    protected final String constructorOpenTabs = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAv = "," + lineSeparator + "\t\t\t";

    /**
     * Separates the quoted package path from the quoted model file name of an Object3D, putting
     * the file name on its own line.
     */
    protected final String object3DFileSeparator = "\"," + lineSeparator + "\t\t\t\"";

    protected final String argBreakTabsAC = "," + lineSeparator + "\t\t\t";

    protected final String indentCad = lineSeparator + "    ";

    protected final String cadOpen = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsAO = "," + lineSeparator + "\t\t\t";

    /**
     * One CAD layer name per line. The color loop that follows uses cadColorEntry, so names and
     * colors line up line for line.
     */
    protected final String cadLayerEntry = lineSeparator + "              \"";

    protected final String cadColorEntry = lineSeparator + "              ";

    protected final String arrayCloseZero = lineSeparator + "  }, 0";

    protected final String indentFourBd = lineSeparator + "    ";

    protected final String constructorOpenTabsBf = "(" + lineSeparator + "\t\t";

    protected final String argBreakTabsBj = "," + lineSeparator + "\t\t\t";

    /**
     * One GIS layer per line. Each entry holds the shape-file name, the DBF name or null, two
     * colors and the name-column index, closed by " ),".
     */
    protected final String gisLayerEntry = lineSeparator + "              new ShapeGISMap.Layer( \"";

    protected final String indentFourBB = lineSeparator + "    ";

    protected final String indentSevenBE = lineSeparator + "       ";

    protected final String indentSevenBL = lineSeparator + "       ";

    protected final String argBreakTabsBN = "," + lineSeparator + "\t   ";

    protected final String indentFourBS = lineSeparator + "    ";

    protected final String constructorOpenTabsBU = "(" + lineSeparator + "\t\t";

    protected final String indentEightBZ = lineSeparator + "        ";

    protected final String argBreakTabsCb = "," + lineSeparator + "\t\t";

    /**
     * Two spaces before the break after the arc radius of a round rectangle, so that line ends in
     * ",  " while the other breaks end in ",".
     */
    protected final String argBreakTabsCe = ",  " + lineSeparator + "\t\t";

    protected final String indentFourCh = lineSeparator + "    ";

    protected final String indentSevenCk = lineSeparator + "       ";

    protected final String indentTwelveCr = lineSeparator + "            ";

    protected final String argBreakTabsCt = "," + lineSeparator + "\t\t\t";

    protected final String indentFourCy = lineSeparator + "    ";

    protected final String indentEightCB = lineSeparator + "        ";

    protected final String indentEightCI = lineSeparator + "        ";

    /**
     * Closes the quoted text of a Text shape and starts the font argument on a new line with "_",
     * which the branch completes as _name_Font.
     */
    protected final String quotedFontBreakCK = "\"," + lineSeparator + "        _";

    protected final String indentCurve = lineSeparator + "    ";

    protected final String curveOpen = lineSeparator + "      ";

    protected final String curveArgs = lineSeparator + "      ";

    protected final String curveSeparator = lineSeparator + "      ";

    /**
     * Ends the Curve's point arrays: the DY helper call, a comma, then a line that begins with a
     * space and a tab before the closed flag.
     */
    protected final String pointsDyCall = "_pointsDY_xjal()," + lineSeparator + " \t";

    protected final String indentFourDe = lineSeparator + "    ";

    /**
     * Option bits read by Marker.serialVersion. Setting the 4 or 8 bit makes generated bodies
     * carry a serialVersionUID; the value is also passed, narrowed to int, to the hash behind that
     * UID. Set it before calling generateElementCode.
     */
    public long flags;

	/**
	 * Constructing inside this static synchronized method means the field initializers read the
	 * override through currentLineSeparator while the same class lock is held, which Java allows
	 * because the lock is reentrant. The override is cleared before the lock is released, so a
	 * later plain new reads null and uses the system separator.
	 */
	public static synchronized ChartSourceTemplates create(String lineSeparator) {

        lineSeparatorOverride = lineSeparator;
        ChartSourceTemplates generator = new ChartSourceTemplates();
	    lineSeparatorOverride = null;
	    return generator;
    }

	/**
	 * Gives the base class the separator fixed when this instance was built, so text it writes
	 * uses the same breaks as these templates.
	 */
	@Override
	protected String getLineSeparator() {

		return lineSeparator;
    }

    /**
     * Returns the declaration text for e, ending in ';'. var is the variable name on the left,
     * withType puts the shape class name before it, withDynamicParams adds an update override, and
     * index is pasted as-is wherever a replicated element needs its position; a null reference
     * appears as the text null. Marker offsets are positions in the returned string, since sb
     * starts empty.
     */
    public String generateElementCode(
        final AbstractContainerElement cont, final AbstractGraphicalElement e,
        final List<ISourceMarker> markers, final String var, final boolean withType, final boolean withDynamicParams,
        final String index
    ) {
        StringBuffer sb = new StringBuffer();
        // The model supplies the generation mode read by Marker.altered and the class names
        // resolved in genRefName.
        final Model m = cont.getModel();

        // Records source markers and drops the optional body block when nothing was retained in it
        class Marker {
            /**
             * Element of the marker currently open; null means none is open, which stop checks.
             * Starting a second marker before stop replaces the first, so start and stop must pair
             * without nesting.
             */
            AbstractModelElement elt = null;
            String name;
            /**
             * Offset where the open marker begins, set by start and read by stop.
             */
            int pos;
            /**
             * Start of the optional region that finishNoReset may delete, and keep says whether
             * anything in it must survive.
             */
            int regionStart = 0;
            boolean keep = false;

            /**
             * Called just before the caller appends lineSeparator, the expression and a space, so
             * pos points at the last character of that separator. With "\n" and a length of 100,
             * pos is 100; with "\r\n" pos is 101, the "\n". In both cases stop records a length of
             * the expression plus 2, so "a+b" gives 5.
             */
            void start( AbstractModelElement elt, String name ) {
                this.elt = elt;
                this.name = name;
                pos = sb.length() + lineSeparator.length() -1;
            }

            /**
             * Adds one record covering pos to the current end, then clears elt so the next start
             * begins clean. Called with no open marker, it throws IllegalStateException.
             */
            void stop() {
                if ( elt == null ) {
                    throw new IllegalStateException("endMarker without beginMarker");
                }

                markers.add(new SourceMarker(elt, name, pos, sb.length() - pos));
                elt = null;
            }

            /**
             * Marks the current end as the start of a deletable region and clears keep. It is also
             * called by finishNoReset, so regions follow one another without gaps.
             */
            void beginNoReset() {
                regionStart = sb.length();
                keep = false;
            }

            /**
             * Called by each body section that adds an override, so any one of them keeps the
             * whole " { ... }" body.
             */
            void retain() {
                keep = true;
            }

            /**
             * Returns whether the region was kept. A region that was not kept is cut back to regionStart.
             * Either way, a new region starts at the current end.
             */
            boolean finishNoReset() {
                // keep is read before beginNoReset clears it, so the caller still learns whether
                // the region survived.
                boolean r = keep;
                if ( !keep ) {
                    sb.delete( regionStart, sb.length() );
                }
                beginNoReset();
                return r;
            }

            /**
             * tabs sets the indent depth through CodegenUtils.getIndentString. before adds an
             * indent ahead of the block and after adds a line break and an indent behind it. The
             * element passed in feeds the hash that becomes the UID value.
             */
            void serialVersion(AbstractModelElement elt, int tabs, boolean before, boolean after) {
                // A serialVersionUID is emitted only when flags has the 4 or the 8 bit set; the
                // test equals (flags & 12) != 0. For example, flags 5 emits it and flags 3
                // does not. The same flags, narrowed to int, are passed to computeElementHash, so
                // the upper 32 bits do not reach the hash.
                if ((flags & 4L) == 4L || (flags & 8L) == 8L)
                {
                    if ( before ) sb.append( emptyString ).append( CodegenUtils.getIndentString(tabs) );
                    // Writes a javadoc comment holding CodeTemplates.serialVersionUidComment, the
                    // @MireMexInternalCodegenAPI annotation and the UID declaration, each line at
                    // the same indent and separated by this instance's line separator.
                    sb.append( headerNewline ).append( CodegenUtils.getIndentString(tabs) )
                      .append(javadocOpen).append(javadocNewline).append( CodegenUtils.getIndentString(tabs) )
                      .append( " * " ).append( CodeTemplates.serialVersionUidComment ).append( javadocNewlineB ).append( CodegenUtils.getIndentString(tabs) )
                      .append( " */ ").append(newLineAfterSerialComment).append( CodegenUtils.getIndentString(tabs) )
                      .append( "@MireMexInternalCodegenAPI" ).append( newLineBeforeSerial ).append( CodegenUtils.getIndentString(tabs) )
                      .append( "private static final long serialVersionUID = " ).append( CodegenUtils.computeElementHash(elt, (int) flags ) ).append( "L;" );
                    if ( after ) sb.append( newLineAfterSerial ).append( CodegenUtils.getIndentString(tabs) );
                }
            }

            /**
             * Writes the referenced class name without recording a marker for generic parameters.
             */
            void genRefName( final EmbeddedObject e ) {
                genRefName(e, false);
            }

            void genRefName( final EmbeddedObject e, boolean marker ) {
                // Writes the qualified name of the referenced active-object class. Type arguments
                // follow only when that reference is resolved, its class is generic and a
                // substitute text exists; otherwise the bare name stands alone.
                sb.append( CodegenUtils.getQualifiedClassName(e.getAocReference(), m) );
                if ( e.getAocReference().isResolved() && e.getAocReference().getClassElement().isGeneric() ) {
                    if ( e.getGenericParametersSubstitute() != null ) {
                        sb.append(genericOpen);
                        // With marker set, the substitute is written as separator, text and space
                        // between start and stop, so a substitute "String" yields "<", a line
                        // break, "String ", ">" and one marker over the last separator character,
                        // "String" and the space.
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
             * True when value is non-null and either the generation mode is not 1 or value differs
             * from defValue. In mode 1, "x" against default "x" gives false; in any other mode it
             * gives true. In mode 1 a non-null value needs a non-null defValue, since equals is
             * called on defValue.
             */
            boolean altered( Object value, Object defValue ) {
                return value != null && ( m.getGenerationMode() != 1 || !defValue.equals(value) );
            }
        }
        // Single Marker for this call; it captures sb, markers and m from the enclosing method.
        final Marker marker = new Marker();
        // Container found from the element itself. Its name goes before ".this" in the generated
        // calls and its Java package path becomes the resource path for images, 3D objects, CAD
        // and GIS files.
        final AbstractContainerElement container = ModelUtilities.getContainer( e );
        final String containerName = container.getName();
        final String shapeTypeName = CodegenUtils.getShapeClassName( e );
        // withType decides whether the shape class name and a space precede the variable name,
        // turning an assignment into a declaration.
        String varType = ( withType ? ( shapeTypeName + " " ) : emptyString );

        // The chain takes the first branch whose instanceof test matches, so a type that extends
        // another tested type must be tested before it. Types that match no branch and are not a
        // Scale end in IllegalArgumentException.
        if ( e instanceof Pixel ) {
            final Pixel s = ( Pixel ) e;
            sb.append(indentFour).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append(indentBody).append( s.isPublicFlag() ).append(argSeparator).append(s.getX()).append(argSeparatorX)
              .append( s.getY() ).append(argSeparatorY).append( CodegenUtils.getColorLiteral( s ) );
        } else if ( e instanceof Arc ) {
            final Arc s = ( Arc ) e;
            // Rotation, start angle and sweep angle are stored in degrees and written in radians;
            // 90 degrees becomes 1.5707963267948966. For a circle the X radius is written twice,
            // so the Y radius is ignored.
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
            // Images get the container's enclosing instance and the shape's variable name, then
            // geometry, then the package path that locates the image files.
            sb.append(indentFourU).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenBreak )
              .append( containerName ).append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append(argSeparatorX)
              .append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX()).append(argSeparatorX).append(s.getY()).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( argBreakTabsAd )
              .append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(argSeparatorX )
              .append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.getJavaPackagePath( container ) ) )
              .append( imageFilesArrayOpen ); // note that hard return and tabs are part of the string
            // Each image name becomes "name", with a trailing comma; Java accepts a trailing comma
            // in an array initializer, and an image list with no entries gives an empty array.
            for ( String imageName : s.getImages() ) {
                sb.append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( imageName ) ).append( "\"," );
            }
            // Closes the image-name array; a tab follows the brace before the final " )" is added
            // after the chain.
            sb .append( "}\t" );
        } else if ( e instanceof Object3D ) {
            final Object3D s = ( Object3D ) e;
            Object3DImage boundingBox;
            try {
                // Loading the 3D object yields its bounding box, which supplies the last four
                // geometry arguments of the constructor.
                boundingBox = sourceManager.generateObject3D( s );
            } catch ( Exception exc ) {
                // On failure generation continues: a System.err.println statement with the
                // formatted message goes into the generated code ahead of the declaration, and the
                // box becomes 0, 0 with width and height -1.
                sb.append( errorPrintPrefix );
                sb.append( ModelUtilities.prepareUserTextForCodegen( String.format(
                    "Error during code generation of %s \"%s\": %s. It will have no 2D animation.",
                    s.getObjectTypeName(), s.getName(), exc.getMessage()
                )));
                sb.append( "\" );");
                boundingBox = new Object3DImage( s, 0.0, 0.0, -1.0, -1.0 );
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
            // With user-defined colors the call ends with the element id as a long literal and a
            // reference to the per-element _name_customColors_xjal member; otherwise the last
            // argument is null.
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
            // Only visible layers are written. The color loop below skips the same layers, so the
            // name and color arrays keep equal length and matching positions.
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
            // After the arrays comes a 0 argument. Inverted colors and antialiasing are OR-ed onto
            // it, so both enabled give "0 | CAD_INVERTED | CAD_ANTIALIASING".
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
                // The DBF file is optional: a missing name is written as the literal null instead
                // of an empty string.
                if ( l.getDbfFileName() != null ) {
                    sb.append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( l.getDbfFileName() ) ).append( "\"" );
                } else {
                    sb.append( "null" );
                }
                sb.append(argSeparatorX).append( CodegenUtils.toColorLiteral(l.getClass(), "Line Color" , l.getLineColor() ) ).append( argSeparatorX )
                  .append( CodegenUtils.toColorLiteral(l.getClass(), "Fill Color" , l.getFillColor() ) ).append( argSeparatorX ).append( l.getNameColumnIndex() );
                sb.append(" ),");
            }
            // The map scale is inverted before it is written, so a scale of 2 becomes 0.5 in the
            // generated call.
            sb.append(" }, ").append( s.getLongitude() ).append( argSeparatorX ).append( s.getLatitude() ).append( argSeparatorX )
              .append( 1.0 / s.getScale() ).append( argSeparatorX ).append( CodegenUtils.toColorLiteral(s.getClass(), "Border Color", s.getBorderColor() ) ).append( argSeparatorX )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Fill Color" , s.getFillColor() ) );
        } else if ( e instanceof Oval ) {
            final Oval s = ( Oval ) e;
            // Ovals use the draw mode and z coordinates; for a circle the X radius is written for
            // both radii, as in the Arc branch.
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
            // The round rectangle takes no draw mode, container or z; its rotation is followed by
            // a line of colors and a line of size and arc radius.
            sb.append(indentFourBS).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( constructorOpenTabsBU )
              .append( s.isPublicFlag() ).append( argSeparator ).append( s.getX()).append(argSeparatorX).append(s.getY()).append(argSeparatorX)
              .append( Math.toRadians( s.getRotation() ) ).append(", ").append( indentEightBZ ).append( CodegenUtils.getLineColorLiteral( s ) ).append(argSeparatorX)
              .append( CodegenUtils.getFillColorLiteral( s ) ).append( argBreakTabsCb ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append(",")
              .append( s.getArcRadius() ).append( argBreakTabsCe ).append( s.getLineWidth() ).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() ).append("\t");
        } else if ( e instanceof Rectangle ) {
            final Rectangle s = ( Rectangle ) e;
            // Rectangles carry the draw mode, position and rotation, then the colors on a new
            // line, then size, z height, line width and style.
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
            // Text shapes write their color, the quoted user text and the font reference
            // _name_Font, followed by the alignment constant.
            sb.append(indentFourCy).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( indentEightCB ).append(CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX)
              .append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append( s.getY() ).append( argSeparatorX ).append( s.getZ() ).append( argSeparatorX )
              .append( Math.toRadians( s.getRotation() ) ).append(argSeparatorX).append( indentEightCI )
              .append( CodegenUtils.getColorLiteral( s ) ).append( "," ).append( "\"" ).append( ModelUtilities.prepareUserTextForCodegen( s.getText() ) ).append( quotedFontBreakCK )
              .append( s.getName() ).append( "_Font, " ).append( s.getAlignment().getEngineConstant() );
        } else if ( e instanceof Curve ) {
            final Curve s = ( Curve ) e;
            // Curves pass their point count and control-point flag, then calls to generated
            // _name_pointsDX_xjal() and _name_pointsDY_xjal() helpers that supply the coordinates.
            sb.append(indentCurve).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("(")
              .append( curveOpen ).append( s.isPublicFlag() ).append(argSeparator).append( s.getX() ).append( argSeparatorX )
              .append( s.getY() ).append( argSeparatorX ).append( curveArgs ).append( CodegenUtils.getLineColorLiteral( s ) )
              .append( argSeparatorX ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparator ).append( curveSeparator )
              .append( s.getPointsCount() ).append( argSeparatorX ).append( s.isControlPoints() ).append(argSeparatorY)
              .append( "_" ).append( s.getName() ).append( "_pointsDX_xjal()" ).append(argSeparatorX).append( "_" ).append( s.getName() ).append( pointsDyCall )
              .append( s.isClosed() ).append( argSeparatorX ).append( s.getLineWidth() ).append(argSeparatorX).append( s.getLineStyle().getEngineConstant() ).append("   ");
        } else if ( e instanceof Line ) {
            final Line s = ( Line ) e;
            // A Line has no rotation; it is defined by a start point and dx, dy, dz offsets, with
            // a tab after the comma between dx and dy.
            sb.append(indentFourDe).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(prefix215cW)
              .append( CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX).append( s.isPublicFlag() ).append(argSeparatorX)
              .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX).append( s.getZ() ).append(argSeparatorX)
              .append( CodegenUtils.getLineColorLiteral( s ) ).append( prefix211dc )
              .append( s.getDX() ).append(",\t").append( s.getDY() ).append(argSeparatorX).append( s.getDZ() ).append(argSeparatorX)
              .append( s.getLineWidth() ).append(argSeparatorX).append( s.getZHeight() ).append( argSeparatorX ).append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof Polyline ) {
            final Polyline s = ( Polyline ) e;
            // Polylines pass three point helpers, DX, DY and DZ, each named from the shape name,
            // after the point count.
            sb.append(line14gh4).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(prefix206df)
              .append( CodegenUtils.getDrawModeConstant(s)).append(argSeparatorX).append( s.isPublicFlag() ).append(argSeparatorX)
              .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX).append( s.getZ() ).append( argSeparatorX )
              .append( CodegenUtils.getLineColorLiteral( s ) ).append(argSeparatorX).append( CodegenUtils.getFillColorLiteral( s ) )
              .append( "," ).append(line13di5).append( s.getPointsCount() ).append( ", _" ).append( s.getName() ).append( "_pointsDX_xjal()" ).append(argSeparatorX)
              .append( "_" ).append( s.getName() ).append( "_pointsDY_xjal()" ).append(argSeparatorX).append( "_" ).append( s.getName() ).append( "_pointsDZ_xjal()" ).append(argSeparatorX)
              .append( s.isClosed() ).append(argSeparatorX).append( s.getZHeight() ).append(argSeparatorX).append( s.getLineWidth() ).append(argSeparatorX)
              .append( s.getLineStyle().getEngineConstant() );
        } else if ( e instanceof Group ) {
            final Group s = ( Group ) e;
            sb.append("\t\t\t\t").append(line18).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ")
              .append( containerName ).append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append( argSeparatorX )
              .append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( indent4 );
            // Children are filtered to visible presentations after ignored ones are dropped.
            // Persistent or 3D children are referred to by name, the rest by shape variable name;
            // a child of neither kind that is not an AbstractGraphicalElement fails the cast with
            // ClassCastException.
            for ( AbstractModelElement elt : CodegenUtils.filterVisiblePresentations( ModelUtilities.dropIgnored( s.getChildren() ) ) ) {
                sb.append( indent5 ).append( CodegenUtils.isPersistentOr3DElement( elt) ? elt.getName() : CodegenUtils.getShapeVariableName( ( AbstractGraphicalElement ) elt ) );
            }
        } else if ( e instanceof EmbeddedObjectPresentation ) {
            final EmbeddedObjectPresentation s = ( EmbeddedObjectPresentation ) e;
            // The boolean argument is true only for the POSITION_WITH_OFFSET drawing mode; the
            // owner's name is the embedded object whose presentation this is.
            sb.append(line19).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ").append( containerName )
              .append( outerThisSuffix ).append( CodegenUtils.getShapeVariableName( s ) ).append( argSeparatorX )
              .append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
              .append( s.getZ() ).append( argSeparatorX ).append( Math.toRadians( s.getRotation() ) ).append( value33dN )
              .append( s.getDrawingMode() == EoPresentationDrawingModeEnum.POSITION_WITH_OFFSET ).append( ", " ).append( s.getOwner().getName() );
            // Replicated presentations select their own copy with .get( index ), so the owner name
            // must refer to an indexable collection in that case.
            if (ModelUtilities.isReplicated(s)) {
                sb.append( ".get( " ).append( index ).append( " )" );
            }
        } else if (e instanceof Window3D) {
            final Window3D s = (Window3D) e;
            sb.append(line20).append( varType ).append(var).append(" = new ").append(shapeTypeName).append("( ").append(containerName)
                    .append(outerThisSuffix).append( s.isPublicFlag() ).append(argSeparatorX).append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
                    .append( s.getWidth()).append(argSeparatorX).append( s.getHeight()).append( argSeparatorX)
                    .append( s.getNavigationType().getEngineConstant());
        } else if (e instanceof Camera3D) {
            final Camera3D s = (Camera3D) e;
            // Only the X and Z rotations are written, both in radians.
            sb.append(indent6).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append("( ")
                    .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX)
                    .append( s.getZ()).append(argSeparatorX).append( Math.toRadians( s.getRotationX()) ).append( argSeparatorX).append( Math.toRadians( s.getRotationZ()));
        } else if (e instanceof Light3D) {
            final Light3D s = (Light3D) e;
            sb.append(line24).append(varType).append(var).append(" = ");
            LightPredefinedTypeEnum predefinedType = s.getPredefinedType();
            // Predefined lights call the type's factory method with the diffuse color,
            // type-specific geometry, then the public flag. Custom lights call the constructor
            // with the public flag first, geometry and attenuation, then diffuse, specular and
            // ambient colors.
            if (predefinedType != LightPredefinedTypeEnum.CUSTOM) {
                sb.append(predefinedType.getEngineFactoryMethod()).append("( ")
                  .append(CodegenUtils.getColorExpression(s, "Diffuse Color", s.getDiffuseColor(), "DiffuseColor")).append(argSeparatorX);
                // Directional lights take two angles, point lights a position, spot lights both;
                // any other type adds nothing here.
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
                            // Custom point lights add the constant, linear and quadratic
                            // attenuation values after the position.
                            sb.append( s.getX() ).append(argSeparatorX).append( s.getY() ).append(argSeparatorX) .append( s.getZ()).append( argSeparatorX)
                                    .append( s.getConstantValue() ).append( argSeparatorX).append( s.getLinearValue()).append( argSeparatorX)
                                    .append( s.getQuadraticValue()).append( argSeparatorX);
                        break;
                    case spot:
                            // Custom spot lights add, after the angles, the cut-off angle in
                            // radians and the drop-off rate, then the three attenuation values.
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
            // Both forms end with a literal true argument, which matters because each preceding
            // argument was written with a trailing ", ".
            sb.append(true);

        } else if ( e instanceof Button ) {
            final Button s = ( Button ) e;
            sb.append(line21).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(prefix162ek)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX )
              .append( s.getX()).append(argSeparatorX).append( s.getY() ).append( value21eo )
              .append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( ",")
              .append( indent7 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( value18er ).append( s.getName() )
              .append( suffix122es ).append( ModelUtilities.prepareUserTextForCodegen( s.getLabelText() ) ).append( "\"" );
        } else if ( e instanceof CheckBox ) {
            final CheckBox s = ( CheckBox ) e;
            sb.append(line22).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(prefix150ev)
              .append( containerName ).append( ".this,").append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( value15ez ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent8 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( value18eC ).append( s.getName() )
              .append( suffix120eD ).append( ModelUtilities.prepareUserTextForCodegen( s.getLabelText() ) ).append( "\"" );
        } else if ( e instanceof EditBox ) {
            final EditBox s = ( EditBox ) e;
            // The value type decides whether range arguments are added below; only the int and
            // double types get them.
            String valueType = CodegenUtils.getControlValueType(s);
            sb.append(line23).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( prefix142eG )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak1 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent9 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( argSeparatorX ).append( "_" ).append( s.getName() )
              .append( "_Font" );
            if (CodegenUtils.SHAPE_CONTROL_TYPE_INT.equals(valueType) || CodegenUtils.SHAPE_CONTROL_TYPE_DOUBLE.equals(valueType)) {
                // Minimum and maximum come from runtime calls; a replicated edit box adds ",
                // index", so index i gives getShapeControlMinimum( <shape variable>, i ).
                sb.append(",").append( indent10 ).append(valueType).append(", getShapeControlMinimum( ")
                  .append( CodegenUtils.getShapeVariableName( s ) ).append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString )
                  .append( " )" ).append( ", getShapeControlMaximum( " ).append( CodegenUtils.getShapeVariableName( s ) )
                  .append( ModelUtilities.isReplicated( s ) ? ( ", " + index ) : emptyString ).append( " )" );
            }
        } else if ( e instanceof RadioButtons ) {
            final RadioButtons s = ( RadioButtons ) e;
            // RadioButtons put the vertical flag right after the font and then the value array on
            // its own line.
            sb.append(line25).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(prefix119eE)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( prefix117eI ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent11 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( prefix116eO ).append( s.getName() )
              .append( "_Font, " ).append( s.isVertical() ).append( prefix113eR ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}" );
        } else if ( e instanceof ComboBox ) {
            final ComboBox s = ( ComboBox ) e;
            // The ComboBox ends with its editable flag and the control value type, which fixes how
            // its selection is read.
            sb.append(indent12a).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( openParenBreak1 )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak2 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent13 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( fontArgumentBreak1 ).append( s.getName() )
              .append( fontAndItems1 ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}, " )
              .append( s.isEditable() ).append( ", " ).append( CodegenUtils.getControlValueType( s ) );
        } else if ( e instanceof ListBox ) {
            final ListBox s = ( ListBox ) e;
            // The ListBox ends with the multiple-selection flag; its action override later passes
            // both value and values.
            sb.append(indent14).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( openParenBreak2 )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak3 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent15 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( fontArgumentBreak2 ).append( s.getName() )
              .append( fontAndItems2 ).append( CodegenUtils.toStringArrayLiteral( s.getValues() ) ).append( "}, " )
              .append( s.isMultipleSelection() );
        } else if ( e instanceof FileChooser ) {
            final FileChooser s = ( FileChooser ) e;
            sb.append(indent16).append( varType ).append( var ).append( " = new " ).append(shapeTypeName).append(openParenBreak3)
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( argSeparatorX ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak4 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent17 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( CodegenUtils.getTextColorLiteral( s ) ).append( fontArgumentBreak3 ).append( s.getName() )
              .append( "_Font, \"" ).append( ModelUtilities.prepareUserTextForCodegen( s.getTitle() ) ).append( "\", " )
              .append( s.getType().getEngineConstant() ).append( ", new String[][] {" );
            // Each filter pair becomes one row: a description and an extension list that passes
            // through spacesToCommas before quoting.
            for ( Pair<String, String> p : s.getFilters() ) {
                sb.append(tableRowStart1).append( ModelUtilities.prepareUserTextForCodegen( p.getFirst() ) ).append( "\", \"" )
                  .append( ModelUtilities.prepareUserTextForCodegen( CodegenUtils.spacesToCommas( p.getSecond() ) ) ).append( "\" }," );
            }
            sb.append(tableEnd1);
        } else if ( e instanceof Slider ) {
            final Slider s = ( Slider ) e;
            sb.append(indent18).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( openParenBreak4 )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak5 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent19 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( indent20 ).append( s.isVertical() ).append( argSeparatorX );

            // A missing minimum or maximum in the model is written as 0; a present one is read at
            // run time through getShapeControlMinimum or getShapeControlMaximum, with ", index"
            // for replicated sliders.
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
            // The value type comes last, after the two range arguments.
            sb.append(argSeparatorX).append( CodegenUtils.getControlValueType( s ) );
        } else if ( e instanceof ProgressBar ) {
            final ProgressBar s = ( ProgressBar ) e;
            sb.append(indent21).append( varType ).append( var ).append(" = new ").append(shapeTypeName).append( openParenBreak5 )
              .append( containerName ).append( outerThisSuffix ).append( s.isPublicFlag() ).append( "," ).append( s.getX() ).append(argSeparatorX)
              .append( s.getY() ).append( commaSpaceBreak6 ).append( s.getWidth()).append(argSeparatorX).append( s.getHeight() ).append( "," )
              .append( indent22 ).append( CodegenUtils.getFillColorLiteral( s ) ).append( argSeparatorX )
              .append( indent23 ).append( s.isVertical() ).append( ", 0, 100");
        } else if ( e instanceof BarChart ) {
            final BarChart s = ( BarChart ) e;
            // Bar, pie and stack charts build three parallel lists before the constructor: one
            // anonymous DataItem per item, its title and its color, all sized to the item count.
            final List<DataItem> items = s.getDataItems();
            sb.append( itemsListStart ).append(items.size()).append( " );");
            // The loop index names the value method, so item order fixes the names: the first item
            // uses _name_DataItem0Value, the second _name_DataItem1Value.
            for ( int i = 0; i < items.size(); ++i ) {
                sb.append( itemAddStart ).append( s.getName() ).append( "_DataItem" ).append(i)
                  .append( "Value(" ).append( ModelUtilities.isReplicated( s ) ? ( " " + index + " " ) : emptyString ).append(itemAddEnd);
            }
            sb.append( titlesListStart ).append(items.size()).append( " );");
            // Titles are written in the same order as the data items, so titles and items stay
            // aligned by position.
            for ( DataItem item : items ) {
                sb.append( titleAddStart ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( colorsListStart ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( colorsAddLine ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " );" );
            }

            // The constructor follows the lists, so the lists are already declared when they are
            // passed as the last arguments.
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
            // A fixed scale writes the user's "from" and "to" expressions, each inside its own
            // marker; any other scale type writes 0, 0 in their place.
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
            // The pie chart builds the same three lists as the bar chart, with its own copies of
            // the fragments.
            sb.append( itemsListDecl2 ).append(items.size()).append( " );");
            for ( int i = 0; i < items.size(); ++i ) {
                sb.append( dataItemBlock2 ).append( s.getName() ).append( "_DataItem" ).append(i)
                  .append( "Value(" ).append( ModelUtilities.isReplicated( s ) ? ( " " + index + " " ) : emptyString ).append(dataItemEnd2);
            }
            sb.append( titlesListDecl2 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( titlesAddLine2 ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( colorsListDecl22 ).append(items.size()).append( " );");
            for ( DataItem item : items ) {
                sb.append( colorsAddLine2 ).append( CodegenUtils.toColorLiteral( item.getClass(), "Item Color" , item.getColor())).append( " );" );
            }

            // The pie chart takes no scale, direction, label or grid arguments; the lists follow
            // the legend directly.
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
            sb.append( itemsListDecl3).append(items.size()).append( " );");
            for ( int i = 0; i < items.size(); ++i ) {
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

            // The stack chart shares most bar-chart arguments but takes a single scale bound.
            sb .append( indentLine3 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent3 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs3 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12 ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12b2 )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs2 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12c2 )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12d2 ).append( s.getBars().getDirection().getEngineConstant() ).append( ", " )
               .append( s.getScaleType().getEngineConstant() ).append( commaLine12 );
            // Only the "to" bound is user code here; with a non-fixed scale a single 0 takes its
            // place.
            if ( s.getScaleType() == ScaleTypeEnum.FIXED ) {
                marker.start(s, "Chart Scale To Code");
                sb.append(lineSeparator6);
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
            // Replicated plots declare the local index first so that inline item expressions
            // written below can refer to it.
            if ( ModelUtilities.isReplicated( s ) ) {
                sb.append( indexDecl ).append( index ).append( ";" );
            }
            sb.append( dataSetDecl ).append( items.size() ).append( " );" );
            // Items marked isExpression2 pass a generated variable; the rest put the user
            // expression inline between an assignment and the add, inside an "Item Expression"
            // marker.
            for ( PlotExpression itm : items ) {
                if ( itm.isExpression2() ) {
                    sb.append( itemsAdd ).append( CodegenUtils.getExpressionVariableName( itm ) ).append( " ); " );
                } else {
                    sb.append( itemAssign );
                    marker.start(itm, "Item Expression");
                    sb.append(lineSeparator7);
                    sb.append(itm.getExpression());
                    sb.append(" ");
                    marker.stop();
                    sb.append( itemAddTail );
                }
            }
            sb.append( titlesListDecl32).append(items.size()).append( " );");
            for ( ITitledExpression item : items ) {
                sb.append( titlesAdd3 ).append( ModelUtilities.prepareUserTextForCodegen( item.getTitle()) ).append( "\" );" );
            }
            sb.append( appearancesListDecl ).append(items.size()).append( " );");
            for ( PlotExpression item : items ) {
                // Draw-line and interpolation come from the plot itself and are repeated in every
                // appearance, while color, width and point style come from each item.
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
               .append( indent12m ).append( s.getHorScaleType().getEngineConstant() ).append( commaLine12b );
            // Horizontal and vertical scales are handled in turn. Each fixed one writes a from and
            // a to expression inside markers, and each other type writes 0, 0.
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
                sb.append(lineSeparator11);
                sb.append(s.getVerScaleFromExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12Comma3);
                marker.start(s, "Chart Vertical Scale To Code");
                sb.append(lineSeparator9);
                sb.append(s.getVerScaleToExpression());
                sb.append(" ");
                marker.stop();
                sb.append(indent12m);
            } else {
                sb.append( "0, 0" );
            }
            // Both label positions, then grid and label colors, then the three lists with
            // appearances in the third place.
            sb.append(", ").append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
              .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12n )
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
              .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append( ", _items, _titles, _appearances" );
        } else if ( e instanceof TimePlot ) {
            final TimePlot s = ( TimePlot ) e;
            final List<PlotExpression> items = s.getDatasetExpressions();
            // TimePlot builds the same dataset, title and appearance lists as Plot.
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

            sb .append( indentLine5 ).append( varType ).append( var ).append( " = new " ).append( shapeTypeName ).append( "(" )
               .append( deepIndent5 ).append( containerName ).append( ".this, " ).append( s.isPublicFlag() ).append( ", " )
               .append( s.getX() ).append(argSeparatorX).append( s.getY() ).append( argTabs5 ).append( s.getWidth() ).append(argSeparatorX)
               .append( s.getHeight() ).append(",").append( indent12o ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12p )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs6 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12q )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," ).append( indent12r );
            // The time window expression is always user code, so its marker is recorded whatever
            // the scale settings are.
            marker.start(s, "Time Window Expression Code");
            sb.append(lineSeparator11);
            sb.append(s.getTimeWindowExpression());
            sb.append(" ");
            marker.stop();
            // After the window expression come the units suffix, the movement constant and the
            // label format, all from CodegenUtils, then the vertical scale type.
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
            // Histogram items are always inline expressions, so each one gets its own marker.
            for ( HistogramExpression itm : items ) {
                sb.append( itemAssign3 );
                marker.start(itm, "Item Expression");
                sb.append(lineSeparator17);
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
            // Histogram2D items are all inline as well; each appearance holds only the item color.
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
               .append( s.getHeight() ).append(",").append( indent12ab ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12ac )
               .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaTabs6 )
               .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12ad )
               .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
               .append( indent12ae ).append( s.getLabels().getHorLabelsPosition().getEngineConstant() ).append( ", " )
               .append( s.getLabels().getVerLabelsPosition().getEngineConstant() ).append( "," ).append( indent12af )
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Grid Color", s.getChartArea().getGridColor()) ).append(argSeparatorX)
               .append( CodegenUtils.toColorLiteral(s.getClass(), "Labels Text Color", s.getLabels().getTextColor()) ).append(argSeparatorX)
               .append( s.getShowType() == ShowTypeEnum.SHOW_ENVELOPES ).append(itemsTitlesAppearancesTail);
        } else if ( e instanceof TimeColorChart ) {
            final TimeColorChart s = (TimeColorChart) e;
            // TimeColorChart builds datasets and titles but no color list; colors come from the
            // ColorMap passed as its last argument.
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
                    .append( s.getHeight() ).append(",").append( indent12B ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor()) ).append(",").append( indent12C )
                    .append( s.getChartArea().getXOffset() ).append( ", " ).append( s.getChartArea().getYOffset() ).append( commaLineTabs2 )
                    .append( s.getChartArea().getWidth() ).append( ", " ).append( s.getChartArea().getHeight() ).append( ", " )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Background Color", s.getChartArea().getBackgroundColor()) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Chart Area Border Color", s.getChartArea().getBorderColor() ) ).append(argSeparatorX)
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Legend Text Color", s.getLegend().getTextColor() ) ).append(",").append( indent12D )
                    .append( s.getLegend().getSize() ).append( ", " ).append( s.isShowLegend() ? s.getLegend().getPlace().getEngineConstant() : "Chart.NONE" ).append( "," )
                    .append( indent12E );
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
            // delete it. It always appears for a TimeColorChart whenever flags has the 4 or 8
            // bit set, placed after colorMapFooter at 7 tabs.
            marker.serialVersion( s, 7, true, false );
            // Closes the anonymous ColorMap; the constructor's closing parenthesis is added after
            // the type chain.
            sb.append(closeIndent12);
        } else if ( e instanceof TimeStackChart ) {
            final TimeStackChart s = (TimeStackChart) e;
            // TimeStackChart builds dataset, title and color lists in the same way as
            // TimeColorChart but passes colors instead of a map.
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
                    .append( s.getHeight() ).append(",").append( indent12I ).append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Background Color", s.getBackgroundColor()) ).append(argSeparatorX )
                    .append( CodegenUtils.toColorLiteral(s.getClass(), "Abstract Chart Border Color", s.getBorderColor() ) ).append(",").append( indent12J )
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
            // As in the stack chart, only the "to" bound is user code; otherwise a single 0 is
            // written.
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
            final RailTrack mainTrack = ModelUtilities.getMainTrack( s );
            // Markup elements pass this rather than Container.this, since their generated code
            // refers to the current instance.
            sb.append(indent4B);
            // With no main track the conditional yields a null String, which StringBuffer writes
            // as the text null.
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
               .append( ", ").append( s.isPublicFlag() ).append( ", " ).append( s.getRadius() ).append( ", " )
               .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " ).append( CodegenUtils.getFillColorLiteral( s ) ).append( ", " )
               .append( mainTrack != null ? mainTrack.getName() : null );
            // Adds every other track connected to the switch unless it is excluded from the build.
            // The container must be an ActiveObjectClass; anything else fails the cast.
            for ( RailTrack track : ModelUtilities.getConnections( s, ( ( ActiveObjectClass ) container ).getRailTracks() ) ) {
                if ( track != mainTrack && !track.isExcludeFromBuild() ) {
                    sb.append( ", " ).append( track.getName() );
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
            // The track geometry comes from the generated _name_segments_xjal() helper; Path,
            // Wall, Pathway and QueueLine follow the same pattern.
            sb.append(varType).append( var ).append(" = new ").append(shapeTypeName).append("( this, ").append( CodegenUtils.getDrawModeConstant(s) )
                    .append( ", ").append( s.isPublicFlag() ).append( ", " )
                    .append( s.getPathType().getEngineConstant() ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s ) ).append( ", " )
                    .append( CodegenUtils.getShapeVariableName(s) ).append( ", _" ).append( s.getName() ).append( "_segments_xjal()" );
        } else if ( e instanceof Path ) {
            final Path s = ( Path ) e;
            sb.append(indent4E);
            // Source and target pass through CodegenUtils.nameOf before being written as the
            // path's end arguments.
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
            // A slope literal is inserted only for sloped shapes that implement ISloped, and
            // otherwise nothing fills that position.
            if ( s instanceof ISloped && s.isSloped() ) {
                sb.append( " " ).append( CodegenUtils.getSlopeLiteral(( ISloped ) s)).append(",");
            }
            sb.append(indent12P).append( CodegenUtils.getFillColorLiteral( s) ).append( ", " )
                    .append( CodegenUtils.getLineColorLiteral( s) ).append( ", " )
                    .append( s.getLineWidth() ).append( ", " )
                    .append( s.getLineStyle().getEngineConstant()).append( ", " )
                    .append( CodegenUtils.getAttractorPositionConstant( s) );
            // The attractor helper argument is added only when the markup has attractors, so such
            // calls end one argument earlier.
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
            // The end point is written as start plus offset; x 100 and dx 50 give 150 as the end
            // x.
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
                    .append(", ").append(s.getWaitingArea().getName()).append(servicePointsArrayOpen);
            // Each service name is followed by ", ", leaving a trailing comma before the closing
            // brace, which Java array initializers accept.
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
            // Reversed queues exist only for linear bidirectional services; every other case
            // passes null.
            if ( s.getServiceType() == ServiceWithLineTypeEnum.LINEAR && s.isBidirectional() ) {
                sb.append(queuePathArrayOpen3);
                for ( AbstractMarkup a : s.getReversedQueues() ) {
                    sb.append(a.getName()).append(", ");
                }
                sb.append("}");
            } else {
                sb.append("null");
            }
            sb.append(",").append(indent8B).append(s.getQueueChoicePolicy().getEngineConstant()).append(", ").append(s.isWaitForExit())
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Service color", s.getServiceColor()))
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Queue Color", s.getQueueColor()))
                    .append(", ").append(CodegenUtils.getColorConstant(s, "Reverse Queue Color", s.getReverseQueueColor()));
            // Point-type services add the group behavior mode, the group behavior and the waiting
            // area name, or null when the waiting area is disabled.
            if ( s.getServiceType()== ServiceWithLineTypeEnum.POINT ) {
                sb.append(", ").append(s.getGroupBehaviorMode().getEngineConstant()).append(", ").append(s.getGroupBehavior().getEngineConstant())
                        .append(", ").append(s.isWaitingAreaEnabled() ? s.getWaitingArea().getName() : "null");
            }
        } else if ( e instanceof Attractor ) {
            final Attractor s = ( Attractor ) e;
            sb.append(indent4V);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(Math.toRadians(s.getRotation()));
        } else {
            // Every type not matched above must be a Scale; anything else stops generation with
            // IllegalArgumentException naming the class.
            if ( !( e instanceof Scale ) ) {
                throw new IllegalArgumentException("Code generation doesn't currently support this element type: " + e.getClass().getSimpleName());
            }
            final Scale s = ( Scale ) e;
            sb.append(indent4W);
            sb.append(varType).append(var).append(" = new ").append(shapeTypeName).append("( this, ")
                    .append(s.isPublicFlag()).append(", ").append(s.getX()).append(", ").append(s.getY())
                    .append(", ").append(Math.toRadians(s.getRotation())).append(", ").append(s.getLength())
                    .append(", ").append(s.getLengthUnits().getEngineConstant(s.getModel().getSystemOfMeasurement()));
        }

        // Closes the constructor call of whichever branch ran, including the Light3D factory call.
        sb .append( " )" );

        // Everything appended from here on is optional until finishNoReset; markers are all
        // recorded before this point, so cutting the body back never touches a recorded offset.
        marker.beginNoReset();
        sb.append(" {");

        if ( withDynamicParams ) {
            marker.retain();
            sb.append(overrideAnnotation1);
            // Camera3D and Light3D override update() and skip the super call; every other element
            // overrides updateDynamicProperties and calls super after the per-element setter.
            if ( e instanceof Camera3D || e instanceof Light3D ) {
                sb.append(updateMethodHeader);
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

        // A click override is added only when the click code has text other than whitespace.
        if ( e instanceof AbstractShape && ( ( AbstractShape ) e ).getOnClickCode() != null && ( ( AbstractShape ) e ).getOnClickCode().trim().length() > 0 ) {
            marker.retain();
            sb.append(overrideAnnotation2);
            sb.append(indent6A).append("@MireMexInternalCodegenAPI");
            sb.append(onClickHeader)
              .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( onClickFooter );
        }

        // For Groups, any non-null draw code adds the override, including text made only of
        // spaces.
        if ( e instanceof Group && ( ( Group ) e ).getOnDrawCode() != null ) {
            marker.retain();
            sb.append(overrideAnnotation3);
            sb.append(indent6B).append("@MireMexInternalCodegenAPI");
            sb.append(onDrawHeader)
                    .append( CodegenUtils.getShapeVariableName( e ) ).append( ", " ).append( index ).append( onDrawFooter );
        }

        // Controls other than Window3D get an action override when their action code is not blank
        // or the control is linked for generation.
        if ( e instanceof Control && !( e instanceof Window3D ) && ( ( ( ( Control ) e ).getActionCode() != null && ( ( Control ) e ).getActionCode().trim().length() > 0 ) ||
            CodegenUtils.isLinkedForCodegen( e ) ) ) {
            marker.retain();
            sb.append(overrideAnnotation4);
            sb.append(indent6C).append("@MireMexInternalCodegenAPI");
            sb.append(actionHeader)
              .append( CodegenUtils.getShapeVariableName( e ) )
                    .append( ", " ).append( index );
            // Buttons pass only the shape and index; other controls also pass their value, and
            // list boxes also pass the selected values.
            if ( !( e instanceof Button ) ) {
                sb.append( ", value" );
                if ( e instanceof ListBox ) {
                    sb.append( ", values" );
                }
            }
            sb.append(actionFooter);
        }

        // Selection-change and item-remove overrides call methods on the parameter container cont,
        // each added only when its code is not blank.
        if ( e instanceof AbstractChart && ( ( AbstractChart ) e ).getOnSelectionChangeCode() != null && ( ( AbstractChart ) e ).getOnSelectionChangeCode().trim().length() > 0 ) {
            marker.retain();
            sb.append(overrideAnnotation5);
            sb.append(indent6D).append("@MireMexInternalCodegenAPI");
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

        // Linked controls get setValueToDefault even with no default code of their own.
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

        // ServiceWithLine is checked before AbstractServiceUnit, so the branch that matches first
        // supplies its queue overrides.
        if ( e instanceof ServiceWithLine) {
            ServiceWithLine swl = (ServiceWithLine)e;
            // MANUAL and PRIORITY_QUEUE are separate values of one policy, so at most one of these
            // two overrides is added.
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
            // A single service unit overrides queue selection only when it opts in, uses the
            // matching policy and sits inside a ServiceWithLine.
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
            // Custom coloring needs both the CUSTOM scheme and a custom color.
            if (dm.getColorScheme() == DencityMapColorSchemeEnum.CUSTOM && dm.getCustomColor() != null ) {
                marker.retain();
                sb.append(lineSeparatorRef9);
                sb.append(indent6J).append("@MireMexInternalCodegenAPI");
                sb.append(customColorHeader)
                        .append( dm.getName() ).append( customColorBodyEnd );
            }
        }

        // Placed inside the body, three tabs deep, so it is kept or dropped together with the rest
        // of the body.
        marker.serialVersion(e, 3, true, false);

        sb.append(closeBrace3);
        // When nothing retained the body, this deletes everything from " {" onward, including the
        // serialVersionUID block and closeBrace3. The boolean result is not needed here. The call
        // also resets regionStart to the current end, so text appended after it can never be removed.
        marker.finishNoReset();
        // Ends the declaration; without any retained body the statement reads "... )" followed by
        // ";".
        sb.append( ";" );

        return sb.toString();
    }
}
