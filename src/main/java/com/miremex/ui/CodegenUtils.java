/*
 * Static helpers that the code generator uses to turn model elements into Java source text:
 * literals for colors, chars, strings, dates and schedules, generated field and method names, and
 * engine constant names chosen by element type. Other helpers gather and filter a container's
 * shapes, controls, charts, markup and parameters for runtime, dropping excluded, hidden or
 * non-public items and flattening groups and aggregators. Some order variables and dimensions so
 * that what an item depends on comes first, and some compute geometry for flows, links, 3D centers
 * and 3D window bounds. computeElementHash mixes an element's id and its nested ids with a SHA-1
 * digest of its container name and a model seed, through a per-thread ElementIdHasher that caches
 * the last digest. Some helpers keep static state (the indent cache, the lazily compiled name
 * pattern, the experiment property set), and getToolBarDimension may switch the global Swing look
 * and feel.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Expression;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;
import com.xj.miremex.objectmodel.elements.ITypedParameter;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperimentParamValue;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationParamTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.AgentLink;
import com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.ContainerLink;
import com.xj.miremex.objectmodel.elements.graphical.CustomDistribution;
import com.xj.miremex.objectmodel.elements.graphical.CustomDistributionOptionValue;
import com.xj.miremex.objectmodel.elements.graphical.CustomDistributionTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObjectPresentation;
import com.xj.miremex.objectmodel.elements.graphical.Function;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.IPersistent;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;
import com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement;
import com.xj.miremex.objectmodel.elements.graphical.action.AbstractLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.graphical.action.Break;
import com.xj.miremex.objectmodel.elements.graphical.action.Code;
import com.xj.miremex.objectmodel.elements.graphical.action.Decision;
import com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ForLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.Return;
import com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractOrdinaryChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractPlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.BarChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Histogram;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Histogram2D;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IBars;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IDatasetExpressions;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IEngineClassPresenter;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.ITimeChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.PieChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Plot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.StackChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeColorChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeStackChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeWindowsMovementTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.AbstractDataElement;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.DataSet;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.Histogram2DData;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.HistogramData;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.Statistics;
import com.xj.miremex.objectmodel.elements.graphical.connections.Connector;
import com.xj.miremex.objectmodel.elements.graphical.connections.EmbeddedConnectableReference;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;
import com.xj.miremex.objectmodel.elements.graphical.connections.Link;
import com.xj.miremex.objectmodel.elements.graphical.connectivity.Database;
import com.xj.miremex.objectmodel.elements.graphical.controls.Button;
import com.xj.miremex.objectmodel.elements.graphical.controls.CheckBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ComboBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.controls.EditBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.FileChooser;
import com.xj.miremex.objectmodel.elements.graphical.controls.IVariableLinkable;
import com.xj.miremex.objectmodel.elements.graphical.controls.ListBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ProgressBar;
import com.xj.miremex.objectmodel.elements.graphical.controls.RadioButtons;
import com.xj.miremex.objectmodel.elements.graphical.controls.Slider;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractAreaMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractPolygonMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractRectangleMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.Attractor;
import com.xj.miremex.objectmodel.elements.graphical.markup.AttractorsLayoutEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.Ground;
import com.xj.miremex.objectmodel.elements.graphical.markup.INetworkElement;
import com.xj.miremex.objectmodel.elements.graphical.markup.ISloped;
import com.xj.miremex.objectmodel.elements.graphical.markup.MarkupAggregator;
import com.xj.miremex.objectmodel.elements.graphical.markup.Network;
import com.xj.miremex.objectmodel.elements.graphical.markup.Path;
import com.xj.miremex.objectmodel.elements.graphical.markup.PointNode;
import com.xj.miremex.objectmodel.elements.graphical.markup.RectangleWall;
import com.xj.miremex.objectmodel.elements.graphical.markup.Scale;
import com.xj.miremex.objectmodel.elements.graphical.markup.Slope;
import com.xj.miremex.objectmodel.elements.graphical.markup.Storage;
import com.xj.miremex.objectmodel.elements.graphical.markup.StorageCellsDefinitionTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.Wall;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.AbstractServiceUnit;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.Services;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailStopline;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.Railyard;
import com.xj.miremex.objectmodel.elements.graphical.ports.Port;
import com.xj.miremex.objectmodel.elements.graphical.schedule.RepeatTimeIntervalEnum;
import com.xj.miremex.objectmodel.elements.graphical.schedule.RepresentationTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.schedule.Schedule;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractImage;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Arc;
import com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Camera3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.IColorable;
import com.xj.miremex.objectmodel.elements.graphical.shapes.IElement3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.IFillMaterialEnabled;
import com.xj.miremex.objectmodel.elements.graphical.shapes.ILineMaterialEnabled;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Image;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Oval;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Pixel;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;
import com.xj.miremex.objectmodel.elements.graphical.shapes.RoundRectangle;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Text;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Curve;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Line;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Branch;
import com.xj.miremex.objectmodel.elements.graphical.statechart.FinalState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.InitialStatePointer;
import com.xj.miremex.objectmodel.elements.graphical.variables.CausalLoop;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Shadow;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;
import com.xj.miremex.objectmodel.elements.references.ClassReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.references.StatechartReference;
import com.xj.miremex.objectmodel.elements.references.VariableReference;
import com.xj.miremex.objectmodel.elements.treegroups.DimensionsGroup;
import com.xj.miremex.objectmodel.elements.util.ActionChartPresentationUtils;
import com.xj.miremex.objectmodel.elements.util.FilteredCollection;
import com.xj.miremex.objectmodel.elements.util.JointCollection;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.elements.util.VariableLinkUtils;
import com.xj.miremex.objectmodel.support.propertysource.CollectionVariablePropertySource;
import com.xj.miremex.objectmodel.support.propertysource.PropertyConstants;
import com.xj.miremex.util.CodeGenMethod;
import com.xj.miremex.util.ColorTools;
import com.xj.miremex.util.ErrorHandlingUtils;
import com.xj.miremex.util.GenericParamUtils;
import com.xj.miremex.util.Pair;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Common code generation utilities.
 */
public class CodegenUtils {
  public static final boolean DEBUG = false;
  // === Constants ===

  /**
   * Name of the internal code generation API annotation.
   */
  public static final String ANNOTATION_NAME = "@MireMexInternalCodegenAPI";

  /**
   * Read once at class load from a system property whose key EncodedStringHolder yields;
   * appendArrayInitializer writes it before each array element, so generated code breaks lines
   * with this value.
   */
  public static final String LINE_SEPARATOR =
      System.getProperty(new EncodedStringHolder(new long[] {-6129682569223820590L, -7354182668235726746L, 2851951661950460423L}).toString());

  /**
   * The two-character alternative is tried first, so "\r\n" counts as one break, while a lone "\r"
   * or "\n" also matches; text with mixed line endings therefore splits into the same lines.
   */
  public static final Pattern LINE_BREAK_PATTERN = Pattern.compile("\\r\\n?|\\n");

  public static final String SELF_KEYWORD = "self";

  public static final String JOGL_LIB_DIR = "lib/jogl/";
  public static final String JOGL_ARCHIVE_URL =
      "http://media-cache.example/javanetcache/media/jogl/builds/archive/jsr-231-1.1.1/webstart/";

  public static final int PERCENT_BASE = 100;

  /**
   * Single-bit masks, each a distinct power of two, so they can be combined with | and tested with
   * & without overlapping.
   */
  public static final long FLAG_1 = 0x00000001L;
  public static final long FLAG_2 = 0x00000002L;
  public static final long FLAG_4 = 0x00000004L;
  public static final long FLAG_8 = 0x00000008L;
  public static final long FLAG_256 = 0x00000100L;
  public static final long FLAG_512 = 0x00000200L;
  public static final long FLAG_1024 = 0x00000400L;
  public static final long FLAG_2048 = 0x00000800L;
  public static final long FLAG_4096 = 0x00001000L;
  /**
   * Number of milliseconds in one second.
   */
  public static final double MILLIS_PER_SECOND = 1000.0;
  public static final double MARGIN_SIZE = 10.0;

  /**
   * Sorted set of experiment ui props (simulation, optimization and parameter variation)
   */
  public static final SortedSet<String> EXPERIMENT_UI_PROPS = new TreeSet<String>(new Comparator<String>() {
    // Orders property keys by their compiled experiment-UI name, with a missing name treated as
    // ""; because a TreeSet drops any element that compares equal to one already present, two keys
    // with the same compiled name, or two keys that both lack one, keep only the first added.
    public int compare(String o1, String o2) {
      String prop1 = PropertyConstants.getCompiledExperimentUIProp(o1);
      String prop2 = PropertyConstants.getCompiledExperimentUIProp(o2);
      if (prop1 == null) prop1 = "";
      if (prop2 == null) prop2 = "";
      return prop1.compareTo(prop2);
    }
  });
  static {
    // Added in this order, so when keys of different experiment kinds share a compiled name, the
    // simulation key is the one kept.
    EXPERIMENT_UI_PROPS.addAll(PropertyConstants.SIMULATION_EXPERIMENT_UI_PROPS);
    EXPERIMENT_UI_PROPS.addAll(PropertyConstants.OPTIMIZATION_EXPERIMENT_UI_PROPS);
    EXPERIMENT_UI_PROPS.addAll(PropertyConstants.PARAM_VARIATION_EXPERIMENT_UI_PROPS);
  }

  // private to prevent instantiation
  private CodegenUtils() {}

  /**
   * Run of 40 spaces that deep indents are cut from; getIndentString doubles it when a deeper
   * indent is asked for, which is why it is not final.
   */
  private static String INDENT_SPACES = "                                        ";
  /**
   * One precomputed indent per level below 20 (40 spaces / 2), where level i is 2*i spaces.
   */
  private static final String[] INDENT_CACHE = new String[INDENT_SPACES.length() / 2];
  static {
    for (int i = 0; i < INDENT_CACHE.length; i++) {
      INDENT_CACHE[i] = INDENT_SPACES.substring(0, i * 2);
    }
  }

  /**
   * Remembers the last indent built for level 20 or deeper, so repeated calls at the same deep
   * level return the same string without a new substring.
   */
  private static String LAST_INDENT = "";

  public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");

  public static final String SHAPE_CONTROL_TYPE_DOUBLE = "ShapeControl.TYPE_DOUBLE";
  public static final String SHAPE_CONTROL_TYPE_INT = "ShapeControl.TYPE_INT";
  public static final String SHAPE_CONTROL_TYPE_STRING = "ShapeControl.TYPE_STRING";

  /** Modulus small enough to multiply two positive residues without overflow */
  private static final long HASH_MODULUS = 3037000493L;

  /**
   * Returns 2*indent spaces: levels below 20 come from INDENT_CACHE, deeper ones are cut from
   * INDENT_SPACES after it is doubled until long enough. For indent 25, 50 spaces are needed, 40 <
   * 50 so INDENT_SPACES becomes 80 spaces and its first 50 are kept in LAST_INDENT. The indent
   * must not be negative.
   */
  public static String getIndentString(int indent) {
    if (indent < INDENT_CACHE.length) return INDENT_CACHE[indent];
    indent *= 2;
    String lastIndent = LAST_INDENT;
    // The length alone identifies the level because every indent is made only of spaces, so an
    // equal length means the remembered string can be returned.
    if (lastIndent.length() != indent) {
      while (indent > INDENT_SPACES.length()) {
        INDENT_SPACES = INDENT_SPACES + INDENT_SPACES;
      }
      LAST_INDENT = INDENT_SPACES.substring(0, indent);
      lastIndent = LAST_INDENT;
    }
    return lastIndent;
  }

  /**
   * Joins collection of elements names using ", " separator.
   */
  public static String joinElementNames(List<? extends AbstractModelElement> col) {
    // The separator goes only between names, so elements a, b, c give "a, b, c", a single element
    // gives just its name and an empty list gives "".
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < col.size(); i++) {
      AbstractModelElement el = col.get(i);
      b.append(el.getName());
      if (i + 1 < col.size()) {
        b.append(", ");
      }
    }
    return b.toString();
  }

  public static String joinClassNames(List<? extends ClassReference<? extends AbstractModelElement>> col) {
    // Same joining as joinElementNames, taking each reference's class name instead of an element
    // name.
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < col.size(); i++) {
      ClassReference<? extends AbstractModelElement> ref = col.get(i);
      b.append(ref.getClassName());
      if (i + 1 < col.size()) {
        b.append(", ");
      }
    }
    return b.toString();
  }

  /**
   * @return {@link AbstractModelElement} name if it is okay to call {@link AbstractModelElement#getName()} on provided object or <code>null</code> otherwise.
   */
  public static String nameOf(Object obj) {
    // Any object that is not a model element, null included, yields null rather than an exception.
    if (obj instanceof AbstractModelElement) {
      return ((AbstractModelElement) obj).getName();
    }
    return null;
  }

  public static boolean containsIncludedElement(Collection<? extends AbstractModelElement> elements) {
    // True at the first element not excluded from build; a null or empty collection, or one whose
    // elements are all excluded, gives false.
    if (elements == null) return false;
    for (AbstractModelElement elem : elements) {
      if (elem.isExcludeFromBuild()) continue;
      return true;
    }
    return false;
  }

  public static boolean containsPublicIncludedElement(Collection<? extends AbstractGraphicalElement> elements) {
    // An element counts only when it is both included in the build and public.
    if (elements == null) return false;
    for (AbstractGraphicalElement elem : elements) {
      if (elem.isExcludeFromBuild()) continue;
      if (!elem.isPublicFlag()) continue;
      return true;
    }
    return false;
  }

  public static <T extends AbstractModelElement & IPersistent> List<T> filterPersistent(List<T> allShapes) {
    // Keeps, in order, the elements isPersistentOr3DElement accepts; filterNonPersistent keeps
    // exactly the others, so the two split a list with no overlap. A null list passes through as
    // null.
    if (allShapes == null) return null;
    List<T> shapes = new ArrayList<T>(allShapes.size());
    for (T shape : allShapes) {
      if (isPersistentOr3DElement(shape)) {
        shapes.add(shape);
      }
    }
    return shapes;
  }

  public static <T extends AbstractModelElement & IPersistent> List<T> filterNonPersistent(Collection<T> allShapes) {
    // Complement of filterPersistent over the same test; it accepts any collection and returns a
    // new list.
    if (allShapes == null) return null;
    List<T> shapes = new ArrayList<T>(allShapes.size());
    for (T shape : allShapes) {
      if (!isPersistentOr3DElement(shape)) {
        shapes.add(shape);
      }
    }
    return shapes;
  }

  public static <T extends AbstractModelElement> List<T> filterVisiblePresentations(List<T> allShapes) {
    // Only embedded object presentations can be dropped, and only when ModelUtilities reports them
    // not visible; every other element is kept in order.
    if (allShapes == null) return null;
    List<T> shapes = new ArrayList<T>(allShapes.size());
    for (T shape : allShapes) {
      if (shape instanceof EmbeddedObjectPresentation) {
        if (!ModelUtilities.isPresentationVisible((EmbeddedObjectPresentation) shape)) {
          // skip presentations that are not visible
          continue;
        }
      }
      shapes.add(shape);
    }

    return shapes;
  }

  public static <T extends AbstractGraphicalElement> List<T> filterShowAtRuntime(List<T> allShapes) {
    // Returns a new list of the elements whose show-at-runtime flag is set; null in gives null
    // out.
    if (allShapes == null) return null;
    List<T> shapes = new ArrayList<T>(allShapes.size());
    for (T shape : allShapes) {
      if (shape.isShowAtRuntime()) {
        shapes.add(shape);
      }
    }
    return shapes;
  }

  public static String getShapeVariableName(AbstractGraphicalElement el) {
    // Built in steps: the base name (a Scale gets "_Shape" appended), then embedded objects switch
    // to "_<name>shape", then persistent or 3D elements get one more "_" in front. A Scale named
    // "scale" always counts as persistent, so it becomes "_scale_Shape".
    String shapeName = getShapeName(el);
    if (el instanceof EmbeddedObject) {
      shapeName = "_" + el.getName() + "shape";
    }
    if (isPersistentOr3DElement(el)) {
      shapeName = "_" + shapeName;
    }
    return shapeName;
  }

  public static String getShapeClassName(AbstractGraphicalElement shape) {
    // Only elements implementing IEngineClassPresenter name their engine class; any other type,
    // null included, raises IllegalArgumentException.
    if (shape instanceof IEngineClassPresenter) return ((IEngineClassPresenter) shape).getEngineShapeClassName();
    throw new IllegalArgumentException("Invalid element type:" + shape);
  }

  public static String getShapeTypeConstant(AbstractGraphicalElement shape) {
    // Tests run in order and the first match wins, so for a listed type that extends another
    // listed type the subtype must be tested first; an element matching none gives null.
    if (shape instanceof Line) return "SHAPE_LINE";
    if (shape instanceof Curve) return "SHAPE_CURVE";
    if (shape instanceof Polyline) return "SHAPE_POLYLINE";
    if (shape instanceof Oval) return "SHAPE_OVAL";
    if (shape instanceof RoundRectangle) return "SHAPE_ROUNDED_RECTANGLE";
    if (shape instanceof Rectangle) return "SHAPE_RECTANGLE";
    if (shape instanceof Pixel) return "SHAPE_PIXEL";
    if (shape instanceof Arc) return "SHAPE_ARC";
    if (shape instanceof Group) return "SHAPE_GROUP";
    if (shape instanceof Button) return "SHAPE_BUTTON";
    if (shape instanceof CheckBox) return "SHAPE_CHECKBOX";
    if (shape instanceof RadioButtons) return "SHAPE_RADIOBUTTONS";
    if (shape instanceof Slider) return "SHAPE_SLIDER";
    if (shape instanceof EditBox) return "SHAPE_TEXTFIELD";
    if (shape instanceof ComboBox) return "SHAPE_COMBOBOX";
    if (shape instanceof ListBox) return "SHAPE_LISTBOX";
    if (shape instanceof FileChooser) return "SHAPE_FILECHOOSER";
    if (shape instanceof ProgressBar) return "SHAPE_PROGRESSBAR";
    if (shape instanceof Image) return "SHAPE_IMAGE";
    if (shape instanceof CADDrawing) return "SHAPE_CAD";
    if (shape instanceof EmbeddedObjectPresentation) return "SHAPE_EMBEDDED_OBJECT";
    if (shape instanceof Text) return "SHAPE_TEXT";
    if (shape instanceof StackChart) return "SHAPE_CHART_STACK";
    if (shape instanceof PieChart) return "SHAPE_CHART_PIE";
    if (shape instanceof BarChart) return "SHAPE_CHART_BAR";
    if (shape instanceof Plot) return "SHAPE_CHART_PLOT";
    if (shape instanceof TimePlot) return "SHAPE_CHART_TIME_PLOT";
    if (shape instanceof TimeStackChart) return "SHAPE_CHART_TIME_STACK";
    if (shape instanceof TimeColorChart) return "SHAPE_CHART_TIME_COLOR";
    if (shape instanceof Histogram) return "SHAPE_CHART_HISTOGRAM";
    if (shape instanceof Histogram2D) return "SHAPE_CHART_HISTOGRAM2D";
    return null;
  }

  public static String toStringArrayLiteral(String[] items) {
    // Each item is quoted after prepareUserTextForCodegen and followed by ", ", the last one too,
    // so items a and b give "a", "b", with the trailing separator, for use inside an array
    // initializer; null gives null and an empty array gives "".
    if (items == null) return null;
    StringBuilder result = new StringBuilder();
    for (String item : items) {
      result.append('\"');
      result.append(ModelUtilities.prepareUserTextForCodegen(item));
      result.append("\", ");
    }
    return result.toString();
  }

  /**
   * Returns float literal that represents specified float value.
   */
  public static String toFloatLiteral(float value) {
    // NaN and the infinities have no Java literal, so they are written as Float constants; finite
    // values use Float's own text plus "f", e.g. 1.5f gives "1.5f" and 1e10f gives "1.0E10f".
    if (Float.isNaN(value)) return "Float.NaN";
    if (value == Float.POSITIVE_INFINITY) return "Float.POSITIVE_INFINITY";
    if (value == Float.NEGATIVE_INFINITY) return "Float.NEGATIVE_INFINITY";
    return value + "f";
  }

  /**
   * Returns double literal that represents specified double value.
   */
  public static String toDoubleLiteral(double value) {
    // NaN maps to Double.NaN, but the infinities map to the bare names infinity and -infinity,
    // which the generated code has to resolve; finite values use String.valueOf, e.g. 0.1 gives
    // "0.1".
    if (Double.isNaN(value)) return "Double.NaN";
    if (value == Double.POSITIVE_INFINITY) return "infinity";
    if (value == Double.NEGATIVE_INFINITY) return "-infinity";
    return String.valueOf(value);
  }

  /**
   * Returns double literal that represents specified double value.
   */
  public static String toDoubleLiteral(Double value) {
    // Unboxes and formats a non-null value; null gives the text "null".
    if (value != null) return toDoubleLiteral(value.doubleValue());
    return String.valueOf(value);
  }

  public static <T extends AbstractGraphicalElement & IPersistent> String resolveShapeProperty(Integer shapeType, String propName, T element, String persistentPropertyName) {
    // An explicit property name wins; otherwise, when a shape type is given, the name comes from
    // the shape's generated field, e.g. field "_rect" and property "x" give "_rect_x". With both
    // null the assert fires when assertions are on, and the literal "null" is returned when they
    // are off.
    if (propName != null) return propName;
    if (shapeType != null) return getShapeVariableName(element) + "_" + persistentPropertyName;
    assert false;
    return "null";
  }

  public static String toColorLiteral(Class<? extends AbstractModelElement> clazz, String propertyName, Integer color) {
    // Prefers a named engine constant; otherwise writes the ARGB value in hex with alpha enabled,
    // so 0x80FF0000 gives "new Color( 0x80FF0000, true )". A zero alpha loses its leading zeros,
    // e.g. 0x00FF0000 gives 0xFF0000, which still means alpha 0 when read with alpha enabled.
    String colorConstant = ColorTools.convertColorToEngine6Constant(clazz, propertyName, color);
    if (colorConstant != null) return colorConstant;
    return "new Color( 0x" + Integer.toHexString(color).toUpperCase() + ", true )";
  }

  public static String toFallbackColorLiteral(Class<? extends AbstractModelElement> clazz, String propertyName, Integer color) {
    // Mirror of toColorLiteral: null exactly when an engine constant exists, and the explicit
    // Color literal otherwise, so the two are used as a pair.
    String colorConstant = ColorTools.convertColorToEngine6Constant(clazz, propertyName, color);
    if (colorConstant != null) return null;

    return "new Color( 0x" + Integer.toHexString(color).toUpperCase() + ", true )";
  }

  /**
   * Lightens the color by 50% (shifts to white).
   */
  public static Integer lightenColor(Integer color) {
    // Moves each RGB channel halfway to 255 using integer division and keeps alpha; opaque black
    // 0xFF000000 gives 0xFF7F7F7F, and white stays white.
    if (color == null) return null;
    int argb = color;
    int r = (argb >> 16) & 0xff;
    int g = (argb >> 8) & 0xff;
    int b = (argb >> 0) & 0xff;
    r = (r + 255) / 2;
    g = (g + 255) / 2;
    b = (b + 255) / 2;
    return (b | (g << 8) | (r << 16) | (argb & 0xFF000000));
  }

  public static String getColorConstant(AbstractModelElement elem, String propName, Integer color) {
    // The property name with spaces turned into underscores is the field suffix, so element "rect"
    // and "Line Color" give "_rect_Line_Color" when no engine constant fits.
    return getColorExpression(elem, propName, color, spacesToUnderscores(propName));
  }

  public static String spacesToUnderscores(String name) {
    // Only the space character is replaced; tabs and other whitespace are kept.
    return name.replace(' ', '_');
  }

  public static String getColorExpression(AbstractModelElement elem, String propName, Integer color, String varName) {
    // The constant lookup is keyed by the element's runtime class and the property name; when it
    // finds nothing, the generated field "_<element>_<varName>" holds the color instead.
    String colorConstant = ColorTools.convertColorToEngine6Constant(elem.getClass(), propName, color);
    if (colorConstant != null) return colorConstant;
    return "_" + elem.getName() + "_" + varName;
  }

  /**
   * Returns the name of the generated data getter method for the specified chart type.
   */
  public static String getChartDataMethodName(AbstractChart chart) {
    // Plots and the time stack and time color charts share getShapeChartDataSets; any other chart
    // type raises IllegalArgumentException naming its class.
    if (chart instanceof AbstractOrdinaryChart) {
      return "getShapeChartDataItems";
    } else if (chart instanceof Histogram) {
      return "getShapeChartHistograms";
    } else if (chart instanceof Histogram2D) {
      return "getShapeChartHistograms2D";
    } else if (chart instanceof AbstractPlot) {
      return "getShapeChartDataSets";
    } else if ((chart instanceof TimeStackChart) || (chart instanceof TimeColorChart)) {
      return "getShapeChartDataSets";
    }
    throw new IllegalArgumentException("Unsupported chart type: " + chart.getClass());
  }

  public static void findConnectablePoint(IConnectable source, Point intersection) {
    ConnectionGeometry.findConnectablePoint(source, intersection);
  }

  public static List<DimensionReference> dimensionReferencesOnly(List<ISliceItemReference> refs) {
    // Keeps only the DimensionReference entries, in order, and returns them unmodifiable; an empty
    // input returns the shared empty list without allocating.
    if (refs.isEmpty()) return Collections.emptyList();
    List<DimensionReference> result = new ArrayList<DimensionReference>(refs.size());
    for (ISliceItemReference ref : refs) {
      if (!(ref instanceof DimensionReference)) continue;
      result.add((DimensionReference) ref);
    }
    return Collections.unmodifiableList(result);
  }

  public static String getExpressionVariableName(ColoredExpression expr) {
    // The name comes from the expression's position in its chart, so chart "c" holding it at index
    // 2 gives "_c_expression2_dataSet_xjal" and reordering expressions changes the name. A parent
    // that is not an IDatasetExpressions, or that does not hold the expression, is reported as an
    // internal error.
    AbstractModelElement parent = expr.getParent();
    if (!(parent instanceof IDatasetExpressions)) {
      throw new IllegalStateException(String.format("Internal error! invalid chart %s for expression2 [%s]", parent.getName(), expr.getExpression2()));
    }
    int index = ((IDatasetExpressions) parent).indexOf(expr);
    if (index < 0) {
      throw new IllegalStateException(String.format("Internal error! chart %s doesn't contain expression2 [%s]", parent.getName(), expr.getExpression2()));
    }
    return "_" + parent.getName() + "_expression" + index + "_dataSet_xjal";
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static int getFlattenedSize(DynamicVariable var) {
    // Multiplies the sizes of all dimensions: an enumerated dimension counts its items (a
    // sub-dimension counts its references into the super dimension) and a range counts its parsed
    // size. Dimensions of 3 items and a range of 5 give 15; no dimensions give 1, and an
    // unresolved reference is printed and counts as 1.
    int size = 1;
    for (DimensionReference ref : (List<DimensionReference>) (List) var.getDimensionReferences()) {
      if ((ref == null) || !ref.isResolved()) {
        System.err.println("Utils.getFlattenedSize(): Variable dimension reference is null or unresolved: " + ref);
        continue;
      }
      Dimension dim = ref.getClassElement();
      if (dim.getType() != DimensionTypeEnum.range) {
        size *= dim.isSubDimension() ? dim.getSuperDimensionItemReferenceCount() : dim.getItemCount();
      } else {
        size *= ModelUtilities.getParsedRangeSize(dim);
      }
    }
    return size;
  }

  /**
   * @return <code>true</code> when one of provided references is a dimension reference to the specified dimension.
   */
  public static boolean referencesDimension(List<ISliceItemReference> refs, Dimension dim) {
    // Non-dimension references are ignored; true as soon as one DimensionReference points to dim,
    // false for an empty list.
    for (ISliceItemReference ref : refs) {
      if (!(ref instanceof DimensionReference)) continue;
      DimensionReference sliceRef = (DimensionReference) ref;
      if (!sliceRef.referencesTo(dim)) continue;
      return true;
    }
    return false;
  }

  public static String getPortMessageType(Port port, boolean forIncoming) {
    // Custom ports are rejected; for standard ports the incoming or outgoing type is used, with a
    // blank type becoming "Object".
    if (port.isCustomPort()) {
      throw new IllegalArgumentException("Custom port is not supported");
    }
    return orObjectIfBlank(forIncoming ? port.getIncomingMessageType() : port.getOutgoingMessageType());
  }

  public static String orObjectIfBlank(String typeName) {
    // Null, empty and whitespace-only names all become "Object"; any other text comes back as
    // given, untrimmed.
    if (typeName == null || typeName.trim().length() <= 0) {
      typeName = "Object";
    }
    return typeName;
  }

  public static String getPortClass(Port port) {
    // A custom port's class is the first qualified name found anywhere in its constructor code;
    // when the code is null or holds no identifier, "UnknownPortClass" is returned and an error
    // printed. Standard ports always use "Port".
    if (port.isCustomPort()) {
      String portClass = null;
      if (port.getConstructorCode() != null) {
        Matcher matcher = getQualifiedNamePattern().matcher(port.getConstructorCode());
        if (matcher.find()) {
          portClass = matcher.group();
        }
      }
      if (portClass == null) {
        portClass = "UnknownPortClass";
        System.err.println("Utils.getPortClass(): port has incorrect Constructor Code");
      }
      return portClass;
    } else {
      return "Port";
    }
  }

  /**
   * Compiled on first use by getQualifiedNamePattern rather than at class load.
   */
  private static Pattern QUALIFIED_NAME_PATTERN = null;

  public static Pattern getQualifiedNamePattern() {
    if (QUALIFIED_NAME_PATTERN == null) {
      QUALIFIED_NAME_PATTERN = Pattern.compile(QUALIFIED_NAME_REGEX);
    }
    return QUALIFIED_NAME_PATTERN;
  }

  /**
   * One Java identifier, with start and part characters judged as Character.isJavaIdentifierStart
   * and isJavaIdentifierPart decide, so '_' and '$' are accepted.
   */
  public static final String IDENTIFIER_REGEX = "\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*";

  /**
   * Identifiers joined by dots with optional whitespace around each dot, so "java.util . List"
   * matches whole; the group is non-capturing, so matcher.group() returns the full name.
   */
  public static final String QUALIFIED_NAME_REGEX = IDENTIFIER_REGEX + "(?:\\s*\\.\\s*" + IDENTIFIER_REGEX + ")*";

  public static String getLabelLiteral(AbstractGraphicalElement element) {
    // Label text is the element name in quotes when labels are shown, else the literal null; the
    // name goes in unescaped.
    if (!element.isShowLabel()) return "null";
    return "\"" + element.getName() + "\"";
  }

  /**
   * Returns name of container element for the given model element for purpose of code generation
   * 
   * @param el - model element
   * @return name of container element, or null
   * 
   */
  public static String getContainerNameForCodegen(AbstractModelElement el) {
    // Dimensions and their items report "HyperArrays" as their container wherever they sit in the
    // tree; other elements use their container's name, or null when they have none.
    if (el instanceof Dimension || el instanceof DimensionItem) {
      return "HyperArrays";
    }
    else {
      AbstractContainerElement parent = ModelUtilities.getContainer(el);
      return parent != null ? parent.getName() : null;
    }
  }

  public static boolean isLinkedForCodegen(Object object) {
    // In generation mode 0 the control's link flag alone decides; in any other mode the link must
    // also resolve to a type the control can show, as getLinkedValueType checks. Objects that are
    // not IVariableLinkable give false.
    return (object instanceof IVariableLinkable) && ((((AbstractModelElement) object).getGenerationMode() == 0) ? ((IVariableLinkable) object).isLinkTo() : getLinkedValueType((IVariableLinkable) object) != null);
  }

  public static String getControlValueType(IVariableLinkable control) {
    // Maps the linked type to a ShapeControl type constant; without a compatible link, sliders
    // default to double and combo boxes and edit boxes to String. Any other control, such as a
    // check box or radio buttons, reaches the exception even when its linked type is known.
    String valueType = getLinkedValueType(control); // null, "int", "double", "boolean" or "String"/"java.lang.String"
    String typeConstant;
    if ("double".equals(valueType)) {
      typeConstant = SHAPE_CONTROL_TYPE_DOUBLE;
    } else if ("int".equals(valueType)) {
      typeConstant = SHAPE_CONTROL_TYPE_INT;
    } else if ("String".equals(valueType) || "java.lang.String".equals(valueType)) {
      typeConstant = SHAPE_CONTROL_TYPE_STRING;
    } else {
      typeConstant = null;
    }
    if (control instanceof Slider)
      return (typeConstant != null) ? typeConstant : SHAPE_CONTROL_TYPE_DOUBLE; // control always has a default value type
    else if (control instanceof ComboBox || control instanceof EditBox) { return (typeConstant != null) ? typeConstant : SHAPE_CONTROL_TYPE_STRING; }
    throw new IllegalStateException(String.format("Internal error: unsupported control class (%s) for value-type specification", control != null ? control.getClass() : "null"));
  }

  /**
   * Tries to determine <i>data-type</i> of linked control value, or <code>null</code> if linked variable type incompatible with the owner-control.
   * <p>
   * <b>Note:</b> only primitive values and strings are supported.
   * 
   */
  public static String getLinkedValueType(IVariableLinkable control) {
    // Only a resolved link gives a type. Array decorations are cut at the first '[', so "double[]"
    // or "double [ ]" become "double"; text starting with '[' is left as is. The type is kept only
    // if the control can show it: double for slider, edit box and combo box; int for those and
    // radio buttons; String for edit box, combo box and list box; boolean for check box.
    String vType = null;
    if (control.isLinkTo()) {
      VariableReference link = control.getLink();
      if (link != null && link.isResolved()) {
        vType = VariableLinkUtils.getVariableType(link.getVariable());
      }
    }
    // trim type from arrays decorators (if it's an array)
    if (vType != null) {
      vType = vType.trim();
      int idxBracket = vType.indexOf('[');
      if (idxBracket > 0) {
        vType = vType.substring(0, idxBracket).trim();
      }
      // Only values compatible with control type returned.
      if ("double".equals(vType) && (control instanceof Slider || control instanceof EditBox || control instanceof ComboBox)) {
        // OK, continue with "double" vType
      } else if ("int".equals(vType) && (control instanceof Slider || control instanceof RadioButtons || control instanceof EditBox || control instanceof ComboBox)) {
        // OK, continue with "int" vType
      } else if (("String".equals(vType) || "java.lang.String".equals(vType)) && (control instanceof EditBox || control instanceof ComboBox || control instanceof ListBox)) {
        // OK, continue with "String" vType
      } else if ("boolean".equals(vType) && (control instanceof CheckBox)) {
        // OK, continue with "boolean" vType
      } else {
        vType = null; // Incompatible value type -> skip the link and variable.
      }
    }

    return vType;
  }

  public static String getLinkedExpression(IVariableLinkable control) {
    // Null when the control is not linked for codegen, "" when it has no link object, otherwise
    // the link's compound name. For a resolved hyper-array element the bracket index becomes a get
    // call, e.g. "stock[North]" gives "stock.get( North )".
    if (!isLinkedForCodegen(control)) return null;
    VariableReference link = control.getLink();
    String expression = null;
    if (link != null) {
      expression = link.getCompoundName();
      if (link.isResolved()) {
        String idxExpr = getHyperArrayIndex(link.getVariable(), expression);
        if (idxExpr != null) {
          // hyper-array element: "name[idx]" becomes "name.get( idx )"
          expression = expression.substring(0, expression.indexOf('[')) + ".get( " + idxExpr + " )";
        }
      }
    }

    return (expression != null) ? expression : "";
  }

  /**
   * @return index expression between the brackets, or <code>null</code> if provided variable is not hyper-array.
   */
  public static String getHyperArrayIndex(Variable var, String expression) {
    // Takes the text between the first '[' and the last ']', so "a[x]" gives "x"; missing or
    // misordered brackets give null even for a hyper-array variable.
    if (!VariableLinkUtils.isVariableHyperArray(var)) return null;
    int idxOpen = expression.indexOf('[');
    int idxClose = expression.lastIndexOf(']');
    return (idxOpen >= 0 && idxClose > idxOpen) ? expression.substring(idxOpen + 1, idxClose) : null;
  }

  /**
   * Examines provided embedded object and returns substituted generic parameters names / texts from it to its own generic parameters in branch up to the base level class.
   * 
   * @param embeddedObj - embedded object to examine
   * @param result - out parameter to store result into
   * @return regex pattern to make correct text replacements according to the result.
   * 
   */
  public static Pattern getGenericSubstitutionPattern(EmbeddedObject embeddedObj, Map<String, String> result) {
    // Needs a non-null object with a resolved class reference and a non-null map, else
    // IllegalArgumentException. Substitutions are gathered from the top superclass down, then each
    // value that is itself a key takes that key's value, one level per entry: {T→E, E→Double}
    // becomes {T→Double, E→Double}. The pattern returned matches any key as a whole word, for
    // substituteNames.
    if (embeddedObj == null || result == null || !embeddedObj.getAocReference().isResolved()) { throw new IllegalArgumentException(); }

    collectGenericSubstitutions(result, embeddedObj.getAocReference().getClassElement(), embeddedObj.getGenericParametersSubstitute());

    // apply remapping from branch level dependencies
    for (Map.Entry<String, String> subs : result.entrySet()) {
      // Values are changed through Map.Entry.setValue during iteration, which the map allows
      // without a concurrent modification error.
      String foundMap = result.get(subs.getValue());
      if (foundMap != null) {
        subs.setValue(foundMap);
      }
    }

    return buildAlternationPattern(result.keySet());
  }

  private static void collectGenericSubstitutions(Map<String, String> result, ActiveObjectClass aoc, String paramsSubs) {
    // Recurses to the superclass first, passing this class's substitution text for the parent's
    // parameters, so superclass entries go in before subclass ones; paramsSubs is matched against
    // this class's own generic parameters, and a non-generic class or a blank parameter list adds
    // nothing.
    ActiveObjectClass parentAoc = ModelUtilities.getSuperClass(aoc);
    if (parentAoc != null) {
      collectGenericSubstitutions(result, parentAoc, aoc.getGenericParametersSubstitute());
    }
    if (aoc.isGeneric()) {
      String parentGenParams = aoc.getGenericParameters().trim();
      if (parentGenParams.length() > 0) {
        GenericParamUtils.getGenericSubstitutedTypes(parentGenParams, paramsSubs, result);
      }
    }
  }

  /**
   * Builds one alternation of quoted names between lookarounds that forbid a word character on
   * either side, so "T" matches in "List<T>" but not inside "Type" or "T1"; quoting makes regex
   * characters in names match literally. An empty set yields a pattern that matches the empty
   * string, which substituteNames avoids by returning early when there are no replacements.
   */
  private static Pattern buildAlternationPattern(Set<String> names) {
    // we should not substitute names if they interleave in other names!
    StringBuilder strPattern = new StringBuilder("(?<!\\w)(?:");
    Iterator<String> iter = names.iterator();
    while (iter.hasNext()) {
      strPattern.append(Pattern.quote(iter.next()));
      if (iter.hasNext()) {
        strPattern.append("|");
      }
    }
    strPattern.append(")(?!\\w)");
    return Pattern.compile(strPattern.toString());
  }

  public static String substituteNames(String expr, Map<String, String> replacements, Pattern replacementPattern) {
    // Blank input gives "Object"; with no replacements or no pattern the text is returned
    // unchanged. Each match is swapped for its mapped value, or kept when unmapped;
    // appendReplacement reads '$' and '\' in a replacement as group references and escapes.
    if (expr == null || expr.trim().length() == 0) { return "Object"; }
    if (replacements.isEmpty() || replacementPattern == null) return expr;

    Matcher matcher = replacementPattern.matcher(expr);
    if (!matcher.find()) return expr;

    StringBuffer sb = new StringBuffer(expr.length());
    do {
      String foundName = matcher.group();
      String repl = replacements.get(foundName);
      matcher.appendReplacement(sb, (repl != null) ? repl : foundName);
    } while (matcher.find());
    matcher.appendTail(sb);
    return sb.toString();
  }

  /**
   * Returns included shapes of the container; included children of groups are placed before their group.
   */
  public static List<AbstractShape> getShapesForRuntime(AbstractContainerElement container) {
    // This holds at every depth: a nested group's children come before it and it comes before the
    // outer group; an excluded group hides its whole subtree. The list returned cannot be
    // modified.
    Collection<AbstractShape> shapes = container.getShapes();
    List<AbstractShape> result = new ArrayList<AbstractShape>(shapes.size());
    for (AbstractShape shape : shapes) {
      if (shape.isExcludeFromBuild()) continue;

      if (shape instanceof Group) {
        collectGroupChildren((Group) shape, result, AbstractShape.class);
      }
      result.add(shape);

    }
    return Collections.unmodifiableList(result);
  }

  public static List<Control> getControlsForRuntime(AbstractContainerElement container) {
    // Starts from the container's own non-ignored controls, then appends controls found inside
    // included groups at any depth; the groups themselves are not added since they are not
    // controls.
    List<Control> allControls = ModelUtilities.getNotIgnored(container.getControls(), null);
    for (AbstractModelElement el : container.getShapes()) {
      if (!(el instanceof Group) || el.isExcludeFromBuild()) continue;
      collectGroupChildren((Group) el, allControls, Control.class);
    }
    return Collections.unmodifiableList(allControls);
  }

  public static List<AbstractChart> getChartsForRuntime(AbstractContainerElement container) {
    // Same gathering as getControlsForRuntime, for charts.
    List<AbstractChart> allCharts = ModelUtilities.getNotIgnored(container.getCharts(), null);
    for (AbstractModelElement el : container.getShapes()) {
      if (!(el instanceof Group) || el.isExcludeFromBuild()) continue;
      collectGroupChildren((Group) el, allCharts, AbstractChart.class);
    }
    return Collections.unmodifiableList(allCharts);
  }

  public static Collection<Image> getImagesForRuntime(AbstractContainerElement container) {
    // Only top-level images and images inside included groups at any depth are gathered; a group
    // is searched but never added.
    Collection<Image> allImages = new LinkedList<Image>();
    for (AbstractModelElement el : container.getShapes()) {
      if (el.isExcludeFromBuild()) continue;
      if (el instanceof Group) {
        collectGroupChildren((Group) el, allImages, Image.class);
      } else if (el instanceof Image) {
        allImages.add((Image) el);
      }
    }
    return Collections.unmodifiableCollection(allImages);
  }

  public static Collection<CADDrawing> getCADDrawingsForRuntime(AbstractContainerElement container) {
    // Same gathering as getImagesForRuntime, for CAD drawings.
    Collection<CADDrawing> allDrawings = new LinkedList<CADDrawing>();
    for (AbstractModelElement el : container.getShapes()) {
      if (el.isExcludeFromBuild()) continue;
      if (el instanceof Group) {
        collectGroupChildren((Group) el, allDrawings, CADDrawing.class);
      } else if (el instanceof CADDrawing) {
        allDrawings.add((CADDrawing) el);
      }
    }
    return Collections.unmodifiableCollection(allDrawings);
  }

  static <T extends AbstractModelElement> void collectGroupChildren(Group group, Collection<T> collected, Class<T> clazz) {
    // Depth-first: a nested group's matching children are added before the nested group itself
    // when it also matches clazz, as with AbstractShape. An excluded child is skipped with its
    // whole subtree.
    for (AbstractModelElement child : group.getChildren()) {
      if (child.isExcludeFromBuild()) continue;
      if (child instanceof Group) {
        collectGroupChildren((Group) child, collected, clazz);
      }
      if ((clazz.isInstance(child))) {
        collected.add(clazz.cast(child));
      }
    }
  }

  /**
   * Searches for elements for runtime presence in provided container.
   * 
   * @param container - container to seek for.
   * @param considerGeneralization - if <code>true</code> analyze classes generalization sub-chain for <em>ActiveObjectClass</em>.
   * @return <code>true</code> if <em>container</em> doesn't contain in itself and its generalization sub-chain any elements necessary for runtime.
   */
  public static boolean hasNoRuntimeElements(AbstractContainerElement container, boolean considerGeneralization) {
    // False at the first element that needs runtime code: a direct child that is included,
    // graphical, shown at runtime and public, unless it is an animation-layer element, control or
    // chart, or an action element other than an action chart. Those three kinds are checked next
    // and count only as embedded icons, visible presentations only. With considerGeneralization
    // the check continues through the extended agent class, recursively.
    for (Object child : container.getChildren()) {
      AbstractModelElement el = (AbstractModelElement) child;
      if (!el.isExcludeFromBuild() && el instanceof AbstractGraphicalElement && ((AbstractGraphicalElement) el).isShowAtRuntime() && ((AbstractGraphicalElement) el).isPublicFlag()) {
        if (!(el instanceof AbstractAnimationLayerElement || el instanceof Control || el instanceof AbstractChart) && ((el instanceof ActionChart) || !(el instanceof AbstractActionElement)))
          return false;
      }
    }
    // Walks the three lists as one sequence: animation layer, then controls, then charts.
    Iterator<AbstractGraphicalElement> it = new JointCollection<AbstractGraphicalElement>(container.getAnimationLayerElements(), container.getControls(), container.getCharts()).iterator();
    while (it.hasNext()) {
      AbstractGraphicalElement el = it.next();
      if (!el.isExcludeFromBuild() && el.isPublicFlag() && el.isEmbeddedIcon() && el.isShowAtRuntime()) {
        if (el instanceof EmbeddedObjectPresentation && !ModelUtilities.isPresentationVisible((EmbeddedObjectPresentation) el)) continue;
        return false;
      }
    }

    if (considerGeneralization && container instanceof ActiveObjectClass) {
      ActiveObjectClass activeObjectClass = (ActiveObjectClass) container;
      ClassReference activeObjectClassRef = activeObjectClass.getExtendsReference();
      if ((activeObjectClassRef != null) && (activeObjectClassRef.getClassElement() instanceof ActiveObjectClass)) {
        ActiveObjectClass aoc = (ActiveObjectClass) activeObjectClassRef.getClassElement();
        return hasNoRuntimeElements(aoc, considerGeneralization);
      }
    }

    return true;
  }

  public static boolean isExcludedForBuild(Object elm) {
    // An embedded reference counts as excluded when unresolved, when its embedded object is
    // excluded, or when its item is, the item being checked through this method again; objects of
    // any other kind count as included.
    if (elm instanceof AbstractModelElement) {
      return ((AbstractModelElement) elm).isExcludeFromBuild();
    } else if (elm instanceof EmbeddedConnectableReference) {
      EmbeddedConnectableReference embRef = (EmbeddedConnectableReference) elm;
      if (!embRef.isResolved()) return true;
      return embRef.getEmbeddedObject().isExcludeFromBuild() || isExcludedForBuild(embRef.getItem());
    }
    return false;
  }

  /**
   * Checks if the element is Flagged.
   * 
   * @param elm - element to check
   */
  public static boolean isFlaggedElement(AbstractVariable elm) {
    // True only for formula variables marked external; any other variable, or null, gives false.
    return (elm instanceof FormulaVariable && ((FormulaVariable) elm).isExternal());
  }

  /**
   * Converts an integer percentage value into double fraction, i.e. converts 50% into 0.5
   * 
   * @param percent - number going to be converted to fraction
   * @return - ratio double value
   */
  public static double toFraction(int percent) {
    // Divides in double so 50 gives 0.5 rather than integer 0; values are not clamped, so 150
    // gives 1.5.
    return percent / (double) PERCENT_BASE;
  }

  /**
   * Returns <code>true</code> if provided connection is shown at runtime and both its ends are visible and not excluded.
   */
  public static <T extends AbstractGraphicalElement & IConnection> boolean isVisibleConnection(T connect) {
    // The connection itself only needs to be shown at runtime; each end must be included and
    // shown, and an end inside an embedded object also needs that object included and shown.
    return connect.isShowAtRuntime() && isConnectableVisible(connect.getSource()) && isConnectableVisible(connect.getTarget());
  }

  private static boolean isConnectableVisible(IConnectable connect) {
    // Any other connectable kind, and a null end, count as not visible, so a connection with a
    // missing end is not visible.
    if (connect instanceof AbstractGraphicalElement) {
      AbstractGraphicalElement nodeItem = (AbstractGraphicalElement) connect;
      return !nodeItem.isExcludeFromBuild() && nodeItem.isShowAtRuntime();
    } else if (connect instanceof EmbeddedConnectableReference) {
      EmbeddedConnectableReference nodeRef = (EmbeddedConnectableReference) connect;
      if (!nodeRef.isResolved() || nodeRef.getEmbeddedObject().isExcludeFromBuild() || !nodeRef.getEmbeddedObject().isShowAtRuntime() || !(nodeRef.getItem() instanceof AbstractGraphicalElement)) return false;
      AbstractGraphicalElement item = (AbstractGraphicalElement) nodeRef.getItem();
      return !item.isExcludeFromBuild() && item.isShowAtRuntime();
    }
    return false;
  }

  /**
   * Checks whether the element is persistent or hybrid for 2D/3D (e.g. shows at runtime both in 2D and 3D).
   * 
   * @param el - elemnt to check
   */
  public static boolean isPersistentOr3DElement(Object el) {
    // Markup, scales and 3D windows always count, whatever their persistent flag; other elements
    // count when persistent or shown in 3D.
    return (el instanceof Window3D) //
        || ((el instanceof IPersistent) && ((IPersistent) el).isPersistent()) //
        || ((el instanceof AbstractModelElement) && ModelUtilities.isShowIn3D((AbstractModelElement) el)) //
        || ((el instanceof AbstractMarkup)) //
        || ((el instanceof Scale));
  }

  public static boolean hasVariableEnd(Connector connect) {
    // An end counts when it is a variable itself or a reference whose item inside an embedded
    // object is one.
    return isVariableEndpoint(connect.getSource()) || isVariableEndpoint(connect.getTarget());
  }

  private static boolean isVariableEndpoint(IConnectable endpoint) {
    return (endpoint instanceof Variable) || ((endpoint instanceof EmbeddedConnectableReference) && (((EmbeddedConnectableReference) endpoint).getItem() instanceof Variable));
  }

  /**
   * Checks the bars direction of the given chart.
   * 
   * @param chart - chart object
   * @return <code>true</code> for charts with bars directed up or down
   * 
   */
  public static boolean isHorizontalBarChart(AbstractChart chart) {
    // Charts without bars give false. UP and DOWN report true and LEFT and RIGHT false; a
    // direction outside these four leaves the switch and raises IllegalArgumentException.
    if (!(chart instanceof IBars)) return false;
    switch (((IBars) chart).getBars().getDirection()) {
      case DOWN:
      case UP: {
        return true;
      }
      case LEFT:
      case RIGHT: {
        return false;
      }
    }
    throw new IllegalArgumentException("Unknown bars type");
  }

  /**
   * Drops ignored variables and orders the rest so that each comes after every variable that
   * {@link DependencyComparator} puts before it (those without an initial value and those its
   * initial value mentions); otherwise the model's order stays.
   * 
   * @param variables - original tree list
   * @return sorted variables
   */
  public static List<PlainVariable> sortedPlainVariables(Collection<PlainVariable> variables) {
    // Depth-first ordering: each variable, in model order, first pulls in every other variable the
    // comparator ranks before it, then itself. With a = b + 1 listed before b, visiting a pulls in
    // b, giving [b, a]. The comparator is called for every pair, so the cost grows with the square
    // of the count.
    List<PlainVariable> includedVariables = ModelUtilities.dropIgnored(variables);
    List<PlainVariable> sortedVariables = new ArrayList<PlainVariable>();
    Set<PlainVariable> visited = new HashSet<PlainVariable>();
    DependencyComparator order = new DependencyComparator();
    for (PlainVariable variable : includedVariables)
      addAfterPredecessors(variable, includedVariables, order, visited, sortedVariables);

    return sortedVariables;
  }

  /**
   * Adds the variables the comparator puts before the variable, then the variable; a loop of
   * mentions is cut where it closes.
   */
  private static void addAfterPredecessors(PlainVariable variable, List<PlainVariable> variables, Comparator<PlainVariable> order, Set<PlainVariable> visited, List<PlainVariable> sorted) {
    // The variable is marked visited before its predecessors are visited, so a cycle stops at the
    // variable already on the path instead of recursing forever; each variable is added exactly
    // once.
    if (!visited.add(variable))
      return;
    for (PlainVariable other : variables)
      if (order.compare(variable, other) > 0)
        addAfterPredecessors(other, variables, order, visited, sorted);
    sorted.add(variable);
  }

  /**
   * @param dims All existing dimensions
   */
  public static List<Dimension> sortDimensionsByTree(Collection<Dimension> dims) {
    // Two phases. First, dimensions whose tree parent is neither a dimensions group nor another
    // input dimension are dropped. Then passes repeat: group-level dimensions are appended, and a
    // sub-dimension goes directly after its parent once the parent is placed. Siblings placed in
    // one pass therefore end in reverse order: children B then C of A give [A, C, B].
    ArrayList<Dimension> ordered = new ArrayList<Dimension>();

    ArrayList<Dimension> toOrder = new ArrayList<Dimension>(dims);

    for (int i = 0; i < toOrder.size(); i++) {
      Dimension dim = toOrder.get(i);
      boolean inclusive = false;
      if (dim.getTreeParent() instanceof DimensionsGroup) {
        inclusive = true;
      } else if ((dim.getTreeParent() instanceof Dimension)) {
        for (Dimension d : toOrder) {
          if (d == dim.getTreeParent()) {
            inclusive = true;
            break;
          }
        }
      }
      // The index steps back after a removal so the element shifted into slot i is not skipped.
      if (!inclusive) {
        toOrder.remove(i);
        i--;
      }
    }

    while (toOrder.size() > 0) {
      for (int i = 0; i < toOrder.size(); i++) {
        Dimension dim = toOrder.get(i);
        if (dim.getTreeParent() instanceof DimensionsGroup) {
          ordered.add(dim);
          toOrder.remove(i);
          i--;
        } else if (dim.getTreeParent() instanceof Dimension) {
          Dimension parent = (Dimension) dim.getTreeParent();
          int parentIndex = -1;
          for (int j = 0; j < ordered.size(); j++) {
            if (ordered.get(j) == parent) {
              parentIndex = j;
              break;
            }
          }
          if (parentIndex != -1) {
            ordered.add(parentIndex + 1, dim);
            toOrder.remove(i);
            i--;
          }
        }
      }
    }
    return ordered;
  }

  public static Point getEmbeddedObjectLocation(EmbeddedObject embObject) {
    return EmbeddedLayoutUtils.getEmbeddedObjectLocation(embObject);
  }

  public static String toCharArrayLiteral(String chars) {
    // Null or empty gives the literal null, not an empty array; "a'" gives new char[] { 'a', '\''
    // }.
    if (chars == null || chars.length() == 0) return "null";
    StringBuilder str = new StringBuilder("new char[] { ");
    for (int i = 0; i < chars.length(); ++i) {
      char ch = chars.charAt(i);
      appendCharLiteral(ch, str);
      if (i + 1 < chars.length()) str.append(", ");
    }
    str.append(" }");
    return str.toString();
  }

  public static String toCharArrayLiteral(char[] chars) {
    // Same output as the String overload, for a char array.
    if (chars == null || chars.length == 0) return "null";
    StringBuilder str = new StringBuilder("new char[] { ");
    for (int i = 0; i < chars.length; ++i) {
      char ch = chars[i];
      appendCharLiteral(ch, str);
      if (i + 1 < chars.length) str.append(", ");
    }
    str.append(" }");
    return str.toString();
  }

  private static void appendCharLiteral(char ch, StringBuilder buffer) {
    buffer.append('\'');
    // Newline and tab get named escapes; the quote and backslash cases fall through into the
    // default after adding a backslash, so each is written as a backslash followed by itself.
    switch (ch) {
      case '\n':
        buffer.append('\\').append('n');
        break;
      case '\t':
        buffer.append('\\').append('t');
        break;
      case '\'':
      case '\\':
        buffer.append('\\');
      default:
        buffer.append(ch);
        break;
    }
    buffer.append('\'');
  }

  public static String toStringLiteral(String value) {
    // Null and "" both give the literal null; other text is wrapped in quotes as it is, without
    // escaping.
    if (value == null || value.length() == 0) return "null";
    return "\"" + value + "\"";
  }

  public static String getSqlDriverLiteral(Database dbElement) {
    // Each row of SUPPORTED_SQL_SERVER_DRIVERS pairs a JDBC class name with ready-made code; the
    // first row whose class name equals the element's wins, and an unknown driver becomes a quoted
    // string of its class name.
    String jdbcDriver = dbElement.getJdbcDriverClassName();
    String sqlDriver = null;
    for (String[] drv : ModelUtilities.SUPPORTED_SQL_SERVER_DRIVERS) {
      if (drv[0].equals(jdbcDriver)) {
        sqlDriver = drv[1];
        break;
      }
    }
    if (sqlDriver == null) {
      sqlDriver = "\"" + ModelUtilities.prepareUserTextForCodegen(jdbcDriver) + "\"";
    }
    return sqlDriver;
  }

  /**
   * @return size computed from the preferred heights of two sample tool bars (system look and feel)
   */
  public static java.awt.Dimension getToolBarDimension() {
    // Switches the whole Swing UI to the system look and feel when another one is active, a global
    // side effect, because the measured toolbar heights depend on it; a failure is printed and the
    // current look and feel kept.
    String laf = UIManager.getSystemLookAndFeelClassName();
    if (!laf.equals(UIManager.getLookAndFeel().getClass().getCanonicalName())) {
      try {
        UIManager.setLookAndFeel(laf);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final int imageSize = 16;

    int w = 0, h = 0;

    // An empty 16×16 icon gives both buttons a fixed content size without painting anything.
    Icon icon = new Icon() {
      @Override
      public int getIconWidth() {
        return imageSize;
      }

      @Override
      public int getIconHeight() {
        return imageSize;
      }

      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {}
    };

    // The width stays 2; only the height is built up, as 2 + first toolbar + 2 + second toolbar +
    // 2.
    w += 2;
    h += 2;

    JToolBar tb1 = new JToolBar();
    tb1.add(new JButton(icon));
    tb1.add(new JToolBar.Separator(new java.awt.Dimension(imageSize, 22)));
    tb1.setBorder(BorderFactory.createEmptyBorder(3, 8, 2, 4));
    // The compound assignment casts the double height to int, dropping any fraction.
    h += tb1.getPreferredSize().getHeight();

    h += 2; // extra padding

    JToolBar tb2 = new JToolBar();
    tb2.setBorder(BorderFactory.createEmptyBorder(1, 8, 0, 4));
    tb2.add(new JButton(icon));
    tb2.add(new JToolBar.Separator(new java.awt.Dimension(imageSize, 22)));
    h += tb2.getPreferredSize().getHeight();

    h += 2;

    return new java.awt.Dimension(w, h);
  }

  public static Map<Parameter, String> getUniqueParameterNames(OptimizationExperiment experiment) {
    // All included parameter names are gathered first, fixed ones too, so generated aliases never
    // equal any of them; only included non-fixed parameters get an entry, in their natural sort
    // order.
    Set<String> existingNames = new HashSet<String>();
    for (Map.Entry<Parameter, OptimizationExperimentParamValue> entry : experiment.getParameterValuesStore().getParametersAndValues().entrySet()) {
      Parameter param = entry.getKey();
      if (param.isExcludeFromBuild()) continue;
      existingNames.add(param.getName());
    }
    List<Parameter> selection = new ArrayList<Parameter>();
    for (Map.Entry<Parameter, OptimizationExperimentParamValue> entry : experiment.getParameterValuesStore().getParametersAndValues().entrySet()) {
      Parameter param = entry.getKey();
      if (param.isExcludeFromBuild()) continue;
      if (entry.getValue().getType() == OptimizationParamTypeEnum.FIXED) continue;
      selection.add(param);
    }
    Collections.sort(selection);

    Map<Parameter, String> parameters = new LinkedHashMap<Parameter, String>();
    Set<String> usedNames = new HashSet<String>();
    for (Parameter parameter : selection) {
      String name = parameter.getName();
      int i = 0;
      // Names are claimed case-insensitively; a clash tries "_<name>_0", "_<name>_1" and so on,
      // skipping any equal to an existing parameter name. With "Rate" and "rate" both varied,
      // whichever sorts second becomes "_rate_0" or "_Rate_0".
      while (!usedNames.add(name.toLowerCase())) {
        do {
          name = "_" + parameter.getName() + "_" + i;
          i++;
        } while (existingNames.contains(name));
      }
      parameters.put(parameter, name);
    }
    return parameters;
  }


  public static List<Pair<Pattern, String>> buildParameterReplacements(Map<Parameter, String> javaNames) {
    // One whole-word pattern per parameter, in the map's order, paired with its alias; the builder
    // is cleared after each entry so patterns don't run together.
    List<Pair<Pattern, String>> patterns = new ArrayList<Pair<Pattern, String>>();
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<Parameter, String> entry : javaNames.entrySet()) {
      sb.append("(?<!\\w)"); // start anchor
      sb.append(Pattern.quote(entry.getKey().getName()));
      sb.append("(?!\\w)"); // end anchor
      Pattern pattern = Pattern.compile(sb.toString());
      patterns.add(new Pair<Pattern, String>(pattern, entry.getValue()));
      sb.delete(0, sb.length());
    }
    return patterns;
  }

  public static String applyReplacements(String expression, List<Pair<Pattern, String>> replacement) {
    // Patterns run one after another on the changing text, so a later pattern also sees aliases
    // produced earlier; with x mapped to "_x_0", "x*2+xx" becomes "_x_0*2+xx". replaceAll reads
    // '$' and '\' in an alias as group syntax.
    for (Pair<Pattern, String> entry : replacement) {
      Matcher matcher = entry.getFirst().matcher(expression);
      expression = matcher.replaceAll(entry.getSecond());
    }
    return expression;
  }

  /**
   * @return java package path for parent container element
   */
  public static String getJavaPackagePath(AbstractContainerElement container) {
    // "com.a.b" gives "/com/a/b/" and an empty package gives "/".
    String javaPackageName = container.getModel().getJavaPackageName();
    return javaPackageName.length() > 0 ? "/" + javaPackageName.replace('.', '/') + "/" : "/";
  }

  /**
   * Returns AbstractActionElement text in original form or commented form
   */
  public static String getActionText(AbstractActionElement element) {
    // A non-empty comment replaces the element's own text. A Return yields its code only when the
    // first element of its chain is an action chart that is not action-only and has a non-empty
    // return type; in other cases, and for types not listed, the result is null.
    if (element.getComment() != null && element.getComment().length() > 0) return ActionChartPresentationUtils.breakCommentString(element);

    if (element instanceof Code) return ((Code) element).getActionCode();
    if (element instanceof LocalVariable) return ActionChartPresentationUtils.processLocalVariableText((LocalVariable) element);
    if (element instanceof DoWhileLoop) return ActionChartPresentationUtils.getDoWhileLoopText((DoWhileLoop) element);
    if (element instanceof WhileLoop) return ActionChartPresentationUtils.getWhileLoopText((WhileLoop) element);
    if (element instanceof ForLoop) return ActionChartPresentationUtils.getForLoopText((ForLoop) element);
    if (element instanceof Decision) return ((Decision) element).getConditionCode();
    if (element instanceof Return) {
      AbstractActionElement actionElement = element;
      // Walks back to the head of the chain to reach the chart that owns this return.
      while (actionElement.getPrevious() != null)
        actionElement = actionElement.getPrevious();
      if (actionElement instanceof ActionChart && !ModelUtilities.isActionOnly((ActionChart) actionElement))
        return ("".equals(((ActionChart) actionElement).getReturnType())) ? null : ((Return) element).getReturnCode();
      else
        return null;
    }

    return null;
  }

  /**
   * Combines the element id (with a product of ids of its relevant nested elements) and a hash of the container name and seed.
   */
  public static long computeElementHash(AbstractModelElement elem, int modelSeed) {
    // The element's own id is the base; for a container it is raised by the product of its counted
    // descendants' ids minus 1, so a container with no counted descendants keeps its id.
    long id = getElementId(elem);

    if ((elem instanceof IContainer)) {
      // An explicit stack of iterators walks all nested containers depth-first without recursion:
      // a descendant's children are visited right after it, and the saved iterator resumes when
      // they run out.
      Stack<Iterator<? extends AbstractModelElement>> history = new Stack<Iterator<? extends AbstractModelElement>>();

      Iterator<? extends AbstractModelElement> subIt = ((IContainer) elem).getChildren().iterator();
      long idProduct = 1L;

      while (true) {
        if (!subIt.hasNext()) {
          if (history.isEmpty()) {
            // idProduct starts at 1, so adding idProduct - 1 leaves id unchanged when nothing was
            // counted.
            id += idProduct - 1L;
            break;
          }
          subIt = history.pop();
        } else {
          AbstractModelElement subEl = subIt.next();
          if ((subEl instanceof IContainer)) {
            Collection<? extends AbstractModelElement> children = ((IContainer) subEl).getChildren();
            if (!children.isEmpty()) {
              history.push(subIt);
              subIt = children.iterator();
            }
          }

          // Functions, connectors, statechart pseudo-states, action-chart parts and persistent or
          // 3D elements leave the hash unchanged, yet their children are still walked because the
          // descent was set up above; InitialStatePointer is matched by exact class, so its
          // subclasses do count.
          if ((subEl instanceof Function) || (subEl instanceof Connector) || (subEl instanceof Branch) || (subEl instanceof FinalState) ||
              (subEl.getClass().equals(InitialStatePointer.class)) || (subEl instanceof ActionChart) || (subEl instanceof Code) || (subEl instanceof Decision) || (subEl instanceof LocalVariable) || (subEl instanceof AbstractLoop) || (subEl instanceof Return) || (subEl instanceof Break) ||
              CodegenUtils.isPersistentOr3DElement(subEl)) {
            continue;
          }

          // expressions count only as data items or custom expressions containing "delay"
          if ((subEl instanceof Expression) && !(subEl instanceof DataItem)
              && !((subEl instanceof CustomExpression) && ((CustomExpression) subEl).getExpression() != null
                  && ((CustomExpression) subEl).getExpression().contains("delay"))) {
            continue;
          }

          // Ids are reduced into [0, HASH_MODULUS): Java's % keeps the sign, so negatives are
          // lifted by the modulus, and a zero residue becomes 1 so one id cannot zero the product.
          // Since 3037000492 squared is below 2^63, the product of two residues fits in a long
          // before the next %.
          long subId = getElementId(subEl) % HASH_MODULUS;

          while (subId < 0L) subId += HASH_MODULUS;
          if (subId == 0L) subId = 1L;
          idProduct = idProduct * subId % HASH_MODULUS;
        }
      }
    }

    // Each thread gets its own hasher, since the digest and its cache are not shared.
    ElementIdHasher hasher = SHA_HASHER.get();
    AbstractContainerElement container = ModelUtilities.getContainer(elem);
    final long mainAncestorIdHash = hasher.computeHash(container.getModel().getJavaPackageName() + "." + container.getName(), modelSeed);

    // A zero id falls back to the name's String.hashCode, then to the container's id.
    if (id == 0L) {
      id = elem.getName() != null ? elem.getName().hashCode() : 0;
      if (id == 0L) {
        id = getElementId(container);
      }
    }

    // & binds tighter than |: even bits (mask 0x5555...) come from the id and odd bits (0xaaaa...)
    // from the container hash, e.g. id 0b11 and hash 0b10 give 0b01 | 0b10 = 0b11.
    return id & 0x5555555555555555L | mainAncestorIdHash & 0xaaaaaaaaaaaaaaaaL;
  }

  private static long getElementId(AbstractModelElement elem) {
    return elem.getId();
  }

  public static String toDateLiteral(Date date) {
    // Fields are read in GMT, not the default zone, the month is written as a constant name, and
    // milliseconds are dropped, so two times within the same second give the same literal.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setTime(date);
    return "toDate( " + calendar.get(Calendar.YEAR) + ", " + getMonthConstant(calendar.get(Calendar.MONTH)) + ", "
        + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.HOUR_OF_DAY) + ", "
        + calendar.get(Calendar.MINUTE) + ", " + calendar.get(Calendar.SECOND) + " )";
  }

  public static String toDateInMillisLiteral(long millis) {
    // Same GMT layout as toDateLiteral, starting from milliseconds since the epoch instead of a
    // Date.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setTimeInMillis(millis);
    return "toDateInMillis( " + calendar.get(Calendar.YEAR) + ", " + getMonthConstant(calendar.get(Calendar.MONTH)) + ", "
        + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.HOUR_OF_DAY) + ", "
        + calendar.get(Calendar.MINUTE) + ", " + calendar.get(Calendar.SECOND) + " )";
  }

  private static String getMonthConstant(int month) {
    // Calendar months are 0-based, so 0 is JANUARY; 12 is Calendar's thirteenth month. Anything
    // else trips the assert when enabled, is printed, and comes back as its number.
    switch (month) {
      case 0:
        return "JANUARY";
      case 1:
        return "FEBRUARY";
      case 2:
        return "MARCH";
      case 3:
        return "APRIL";
      case 4:
        return "MAY";
      case 5:
        return "JUNE";
      case 6:
        return "JULY";
      case 7:
        return "AUGUST";
      case 8:
        return "SEPTEMBER";
      case 9:
        return "OCTOBER";
      case 10:
        return "NOVEMBER";
      case 11:
        return "DECEMBER";
      case 12:
        return "UNDECIMBER";
      default:
        assert false : "incorrect month constant" + month;
        System.err.println("incorrect month constant" + month);
        return String.valueOf(month);
    }
  }

  public static String getLabelFormatLiteral(ITimeChart chart) {
    // Model time units give the literal null, the date formats map to Chart pattern constants, and
    // a custom format is quoted after prepareUserTextForCodegen; an unlisted value raises a bare
    // RuntimeException.
    switch (chart.getLabelFormat()) {
      case MODEL_TIME_UNITS:
        return "null";
      case MODEL_DATE_DATE_AND_TIME:
        return "Chart.DEFAULT_DATE_TIME_PATTERN";
      case MODEL_DATE_DATE_ONLY:
        return "Chart.DEFAULT_DATE_PATTERN";
      case MODEL_DATE_TIME_ONLY:
        return "Chart.DEFAULT_TIME_PATTERN";
      case MODEL_DATE_CUSTOM:
        return "\"" + ModelUtilities.prepareUserTextForCodegen(chart.getCustomLabelFormat()) + "\"";
      default:
        throw new RuntimeException();
    }
  }

  public static String getDataElementClassName(AbstractDataElement element) {
    // Statistics splits into a discrete or continuous class by its flag; any other element, or
    // null, raises IllegalArgumentException naming the class or null.
    if (element instanceof DataSet) return "DataSet";
    if (element instanceof Histogram2DData) return "Histogram2DData";
    if (element instanceof HistogramData) return "HistogramData";
    if (element instanceof Statistics) return ((Statistics) element).isDiscrete() ? "StatisticsDiscrete" : "StatisticsContinuous";
    throw new IllegalArgumentException(String.valueOf(element != null ? element.getClass() : null));
  }

  /**
   * Returns <code>true</code> if the container has a 3D window and none of the given elements is an included 3D light.
   */
  public static boolean isDefaultLightNeeded(AbstractContainerElement container, Collection<AbstractGraphicalElement> elements) {
    // Only included lights count, so an excluded Light3D does not stop the default light; without
    // a 3D window no default light is needed.
    if (!ModelUtilities.containsWindow3D(container)) return false;
    for (AbstractGraphicalElement el : elements) {
      if (el instanceof Light3D && !el.isExcludeFromBuild()) return false;
    }
    return true;
  }

  /**
   * Returns the average location of the elements shown in 3D.
   */
  @SuppressWarnings("unchecked")
  public static java.awt.Point getCenterOf3DElements(ActiveObjectClass aoc) {
    // Only animation-layer elements are averaged, and the result is truncated toward zero to whole
    // pixels.
    Point2D.Double center = computeCenter3D(aoc.getAnimationLayerElements());
    return new java.awt.Point((int) center.x, (int) center.y);
  }

  @SuppressWarnings("unchecked")
  private static Point2D.Double computeCenter3D(Iterable<? extends AbstractGraphicalElement>... iterables) {
    // Each counted element adds one point, its position plus the offset of its local center, and
    // the sum is divided by the count; with nothing counted the result is (0, 0).
    Point2D.Double center = new Point2D.Double();
    int count = 0;
    for (Iterable<? extends AbstractGraphicalElement> iterable : iterables) {
      for (AbstractGraphicalElement el : iterable) {
        // Skipped: excluded elements, elements neither 3D-capable nor markup aggregators, elements
        // not shown in 3D, and cameras.
        if (el.isExcludeFromBuild()
            || !(el instanceof IElement3D || el instanceof MarkupAggregator)
            || !ModelUtilities.isShowIn3D(el) || el instanceof Camera3D) continue;
        count++;
        // Aggregators add no position of their own; their point is just the center of their
        // contents.
        if (!(el instanceof MarkupAggregator)) {
          center.x += el.getX();
          center.y += el.getY();
        }
        // Point-list shapes add the center of their 3D points' bounding box as offset and skip the
        // rotation step below.
        if (el instanceof Polyline) {
          Point c = ((Polyline) el).getPointList3D().getBounds().getCenter();
          center.x += c.preciseX();
          center.y += c.preciseY();
          continue;
        }
        if (el instanceof Path) {
          Point c = ((Path) el).getPointList3D().getBounds().getCenter();
          center.x += c.preciseX();
          center.y += c.preciseY();
          continue;
        }
        if (el instanceof RailTrack) {
          Point c = ((RailTrack) el).getPointList3D().getBounds().getCenter();
          center.x += c.preciseX();
          center.y += c.preciseY();
          continue;
        }
        if (el instanceof AbstractPolygonMarkup) {
          Point c = ((AbstractPolygonMarkup) el).getPointList3D().getBounds().getCenter();
          center.x += c.preciseX();
          center.y += c.preciseY();
          continue;
        }
        if (el instanceof Wall) {
          Point c = ((Wall) el).getPointList3D().getBounds().getCenter();
          center.x += c.preciseX();
          center.y += c.preciseY();
          continue;
        }
        // A line's midpoint lies half its delta from its start.
        if (el instanceof Line) {
          Line line = (Line) el;
          center.x += line.getDX() / 2.0;
          center.y += line.getDY() / 2.0;
          continue;
        }
        // Any other 3D element counts with its bare position and no offset.
        if (!(el instanceof Group) && !(el instanceof MarkupAggregator) && !(el instanceof Rectangle)
            && !(el instanceof AbstractRectangleMarkup) && !(el instanceof RectangleWall) && !(el instanceof AbstractImage)) {
          continue;
        }
        double x;
        double y;
        double rotation;
        // A group adds the average of its own contents as one point, so a group of ten items
        // weighs the same as one rectangle.
        if (el instanceof Group) {
          Group group = (Group) el;
          Point2D.Double inner = computeCenter3D(group.getAnimationLayerElements());
          x = inner.x;
          y = inner.y;
          rotation = group.getRotation();
        } else if (el instanceof MarkupAggregator) {
          IOrderableContainer<?> aggregator = (IOrderableContainer<?>) el;
          Point2D.Double inner = computeCenter3D(aggregator.getAnimationLayerElements());
          x = inner.x;
          y = inner.y;
          rotation = 0.0;
        } else if (el instanceof Rectangle) {
          Rectangle rectangle = (Rectangle) el;
          x = rectangle.getWidth() / 2.0;
          y = rectangle.getHeight() / 2.0;
          rotation = rectangle.getRotation();
        } else if (el instanceof AbstractRectangleMarkup) {
          AbstractRectangleMarkup markup = (AbstractRectangleMarkup) el;
          x = markup.getWidth() / 2.0;
          y = markup.getHeight() / 2.0;
          rotation = markup.getRotation();
        } else if (el instanceof RectangleWall) {
          RectangleWall wall = (RectangleWall) el;
          x = wall.getWidth() / 2.0;
          y = wall.getHeight() / 2.0;
          rotation = wall.getRotation();
        } else {
          AbstractImage image = (AbstractImage) el;
          x = image.getWidth() / 2.0;
          y = image.getHeight() / 2.0;
          rotation = image.getRotation();
        }
        // The local offset is turned by the element's rotation in degrees before being added. A
        // 40×20 rectangle at (100, 50) rotated 90° has offset (20, 10), which becomes (-10, 20),
        // so it adds the point (90, 70).
        if (rotation != 0.0) {
          double radians = Math.toRadians(rotation);
          double sin = Math.sin(radians);
          double cos = Math.cos(radians);
          double rotatedX = x * cos - y * sin;
          y = y * cos + x * sin;
          x = rotatedX;
        }
        center.x += x;
        center.y += y;
      }
    }
    if (count != 0) {
      center.x /= count;
      center.y /= count;
    }
    return center;
  }

  /**
   * Returns the 3D window bounds in the coordinates of its top-level container; width and height are -1 if one of its groups is excluded.
   */
  public static Rectangle2D.Double getWindow3DBounds(Window3D window, Rectangle2D.Double bounds) {
    // Reuses the given rectangle or makes one. From the window's position each enclosing group is
    // applied, innermost first: rotate about the group origin, then add the group's position. A
    // window at (10, 0) in a group at (100, 100) rotated 90° ends at (100, 110).
    if (bounds == null) {
      bounds = new Rectangle2D.Double();
    }
    double x = window.getX();
    double y = window.getY();
    for (Group group = window.getGroup(); group != null; group = group.getGroup()) {
      if (group.isExcludeFromBuild()) {
        // Width and height of -1 mark the window as absent because a group above it is excluded; x
        // and y keep whatever the rectangle held.
        bounds.height = -1.0;
        bounds.width = -1.0;
        return bounds;
      }
      double rotation = group.getRotation();
      if (rotation != 0.0) {
        double radians = Math.toRadians(rotation);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        double rotatedX = x * cos - y * sin;
        y = y * cos + x * sin;
        x = rotatedX;
      }
      x += group.getX();
      y += group.getY();
    }
    // x and y are cut to whole numbers before being stored.
    bounds.x = (int) x;
    bounds.y = (int) y;
    bounds.width = window.getWidth();
    bounds.height = window.getHeight();
    return bounds;
  }

  public static String getRepeatTimeLiteral(Schedule schedule) {
    // Week schedules always repeat weekly. Calendar and time-unit schedules write the period as a
    // whole multiple of their interval when it divides evenly, e.g. 172800000 ms with an 86400000
    // ms interval gives "2L * " plus that interval's engine constant; otherwise, and for other
    // types, the raw milliseconds with an L suffix.
    long repeatTime = schedule.getRepeatTime();
    switch (schedule.getRepresentationType()) {
      case week:
        return "TIME_UNIT_WEEK";
      case calendar:
        if (repeatTime % schedule.getRepeatTimeInterval().getMilliseconds() == 0L) {
          return (repeatTime / schedule.getRepeatTimeInterval().getMilliseconds()) + "L * " + schedule.getRepeatTimeInterval().getEngineConstant();
        }
        break;
      case timeUnits:
        if (repeatTime % schedule.getTimeUnitsInterval().getMilliseconds() == 0L) {
          return (repeatTime / schedule.getTimeUnitsInterval().getMilliseconds()) + "L * " + schedule.getTimeUnitsInterval().getEngineConstant();
        }
        break;
      default:
        break;
    }
    return repeatTime + "L";
  }

  public static String getRepeatTimeUnitConstant(Schedule schedule) {
    // Same interval choice as getRepeatTimeLiteral, returning only the unit constant; an unknown
    // representation type raises IllegalStateException.
    switch (schedule.getRepresentationType()) {
      case week:
        return "TIME_UNIT_WEEK";
      case calendar:
        return schedule.getRepeatTimeInterval().getEngineConstant();
      case timeUnits:
        return schedule.getTimeUnitsInterval().getEngineConstant();
      default:
        throw new IllegalStateException(String.format("Unsupported representation type: %s", schedule.getRepresentationType()));
    }
  }

  public static String getSnapToLiteral(Schedule schedule) {
    // Calendar schedules snap to a date literal and time-unit schedules to a raw long; with
    // snapping off, or for week schedules, the result is the literal null.
    if (schedule.isSnapTo()) {
      switch (schedule.getRepresentationType()) {
        case calendar:
          return toDateInMillisLiteral(schedule.getSnapTo());
        case timeUnits:
          return schedule.getSnapTo() + "L";
        default:
          break;
      }
    }
    return "null";
  }

  /**
   * Shifts the time by one day (within a week) for weekly schedules starting on Sunday.
   */
  public static long shiftToFirstDayOfWeek(long time, Schedule schedule) {
    // && binds tighter than ||, so this applies to week schedules and to calendar schedules
    // repeating in weeks. A Sunday start moves the time one day later, wrapping within the 7-day
    // cycle: 518400000 ms (6 days) plus a day would reach 604800000, so a week is subtracted first
    // and the result is 0. Monday starts are unchanged; any other first day raises
    // IllegalArgumentException.
    if (schedule.getRepresentationType() == RepresentationTypeEnum.week || schedule.getRepresentationType() == RepresentationTypeEnum.calendar
        && schedule.getRepeatTimeInterval() == RepeatTimeIntervalEnum.weeks) {
      switch (schedule.getFirstDayOfWeek()) {
        case sunday:
          if (time % 604800000L + 86400000L >= 604800000L) {
            time -= 604800000L;
          }
          time += 86400000L;
          break;
        case monday:
          break;
        default:
          throw new IllegalArgumentException(String.format("Unsupported DOW: %s", schedule.getFirstDayOfWeek()));
      }
    }
    return time;
  }

  public static long startOfDay(long time, Calendar calendar) {
    // The caller's calendar supplies the time zone and is left set to the returned instant.
    calendar.setTimeInMillis(time);
    clearTimeOfDay(calendar);
    return calendar.getTimeInMillis();
  }

  public static long startOfNextDay(long time, Calendar calendar) {
    // Adds one calendar day after truncating, so across a daylight-saving change the gap can be 23
    // or 25 hours rather than 86400000 ms.
    calendar.setTimeInMillis(time);
    clearTimeOfDay(calendar);
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    return calendar.getTimeInMillis();
  }

  private static void clearTimeOfDay(Calendar calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Computes flow points trimmed to the bounds of its source and target, and the valve position and angle.
   */
  public static FlowGeometry computeFlowGeometry(Flow flow) {
    // ConnectionGeometry.getPoint gives points relative to the flow, so every stored point is
    // offset by the flow's own x and y.
    FlowGeometry geometry = new FlowGeometry();
    PointList pointList = flow.getPointList();
    int size = pointList.size();
    geometry.xs = new double[size];
    geometry.ys = new double[size];
    Point point = new Point();
    Point nextPoint = new Point();
    ConnectionGeometry.getPoint(flow, point, 0, pointList);
    ConnectionGeometry.getPoint(flow, nextPoint, 1, pointList);
    // The start is pushed along the first segment past the source's bounds plus a gap between 4
    // and 8, largest at 45° where |sin·cos| is 0.5; with no source it stays put.
    double startAngle = Math.atan2(nextPoint.y - point.y, nextPoint.preciseX() - point.preciseX());
    double startGap = 4.0 + Math.abs(Math.sin(startAngle) * Math.cos(startAngle)) * 8.0;
    double startOffset = flow.getSource() != null
        ? ConnectionGeometry.getDistanceToBounds(flow.getSource(), (float) Math.toDegrees(startAngle)) + startGap : 0.0;
    geometry.xs[0] = flow.getX() + point.preciseX() + startOffset * Math.cos(startAngle);
    geometry.ys[0] = flow.getY() + point.preciseY() + startOffset * Math.sin(startAngle);
    ConnectionGeometry.getPoint(flow, point, size - 2, pointList);
    ConnectionGeometry.getPoint(flow, nextPoint, size - 1, pointList);
    double endAngle = Math.atan2(nextPoint.y - point.y, nextPoint.preciseX() - point.preciseX());
    // The end is pulled back along the last segment by the target's bounds plus 4.
    double endOffset = flow.getTarget() != null
        ? ConnectionGeometry.getDistanceToBounds(flow.getTarget(), (float) Math.toDegrees(endAngle)) + 4.0 : 0.0;
    geometry.xs[size - 1] = flow.getX() + nextPoint.preciseX() - endOffset * Math.cos(endAngle);
    geometry.ys[size - 1] = flow.getY() + nextPoint.preciseY() - endOffset * Math.sin(endAngle);
    int lastInner = size - 2;
    for (int i = 1; i <= lastInner; i++) {
      ConnectionGeometry.getPoint(flow, point, i, pointList);
      geometry.xs[i] = point.preciseX() + flow.getX();
      geometry.ys[i] = point.y + flow.getY();
    }
    // The valve sits on a point of the flow and its angle comes from the two neighbouring points,
    // so valveIndex must lie between 1 and size - 2.
    int valveIndex = flow.getValveIndex();
    geometry.valveX = geometry.xs[valveIndex];
    geometry.valveY = geometry.ys[valveIndex];
    geometry.valveAngle = (float) Math.atan2(geometry.ys[valveIndex + 1] - geometry.ys[valveIndex - 1],
        geometry.xs[valveIndex + 1] - geometry.xs[valveIndex - 1]);
    // After the valve is placed, the last point moves 15 units back toward the one before it; this
    // needs a last segment of non-zero length.
    double dx = geometry.xs[size - 2] - geometry.xs[size - 1];
    double dy = geometry.ys[size - 2] - geometry.ys[size - 1];
    double scale = 15.0 / Math.hypot(dx, dy);
    geometry.xs[size - 1] += dx * scale;
    geometry.ys[size - 1] += dy * scale;
    return geometry;
  }

  /**
   * Computes the arc (if <code>curved</code>) or straight line geometry of the link.
   * 
   * @return <code>false</code> if the link curvature does not match the requested kind
   */
  public static boolean computeLinkGeometry(Link link, Map<Flow, FlowGeometry> flowGeometries, LinkArcGeometry geometry, boolean curved) {
    IConnectable source = link.getSource();
    // points holds source x,y at 0–1, target x,y at 2–3 and the arc center at 4–5; a flow end uses
    // its valve when its geometry is known, and a missing target sits at the source plus the
    // link's direction vector.
    double[] points = geometry.points;
    points[0] = source != null ? ((AbstractGraphicalElement) source).getX() : link.getX();
    points[1] = source != null ? ((AbstractGraphicalElement) source).getY() : link.getY();
    if (source instanceof Flow) {
      FlowGeometry flowGeometry = flowGeometries.get(source);
      if (flowGeometry != null) {
        points[0] = flowGeometry.valveX;
        points[1] = flowGeometry.valveY;
      }
    }
    IConnectable target = link.getTarget();
    points[2] = target != null ? ((AbstractGraphicalElement) target).getX() : points[0] + link.getDirection().preciseX();
    points[3] = target != null ? ((AbstractGraphicalElement) target).getY() : points[1] + link.getDirection().preciseY();
    if (target instanceof Flow) {
      FlowGeometry flowGeometry = flowGeometries.get(target);
      if (flowGeometry != null) {
        points[2] = flowGeometry.valveX;
        points[3] = flowGeometry.valveY;
      }
    }
    double height = link.getHeight();
    // Rotating by -angle lays the chord along x; then halfChord and height give the circle.
    // halfChord 50 and height 50 give an arc angle of 90°, radius 50 and a center on the chord
    // midpoint, a half circle.
    float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    ConnectionGeometry.rotatePoints(points, -angle, 0.0, 0.0);
    points[4] = (points[0] + points[2]) / 2.0;
    double halfChord = Math.abs(points[4] - points[0]);
    double arcAngle = 2.0 * Math.atan2(Math.abs(height), halfChord);
    double radius = halfChord / Math.abs(Math.sin(arcAngle));
    points[5] = points[1] - height + radius * Math.signum(height);
    float arcAngleDegrees = (float) Math.toDegrees(arcAngle);
    // The link is curved only when the radius is below 1000, and a zero height gives an infinite
    // radius; when that does not match the requested kind the method returns false without filling
    // the geometry.
    if (curved != radius < 1000.0) {
      return false;
    }
    if (curved) {
      // Angles for the arrow (6 units of arc) and for each end gap (a chord of length gap spans
      // 2·asin(gap/2r)) are cut from the full arc of twice arcAngle.
      float arrowAngle = (float) Math.toDegrees(Math.asin(6.0 / radius));
      double[] rotated = geometry.rotatedPoints;
      System.arraycopy(points, 0, rotated, 0, 6);
      ConnectionGeometry.rotatePoints(rotated, angle, 0.0, 0.0);
      double sourceGap = source == null ? 0.0 : ConnectionGeometry.getCurvedDistanceToBounds(source, rotated[4], rotated[5], -height) + 2.0;
      double targetGap = target == null ? 0.0 : ConnectionGeometry.getCurvedDistanceToBounds(target, rotated[4], rotated[5], height) + 2.0;
      float sourceGapAngle = (float) Math.toDegrees(2.0 * Math.asin(0.5 * sourceGap / radius));
      float targetGapAngle = (float) Math.toDegrees(2.0 * Math.asin(0.5 * targetGap / radius));
      geometry.startAngle = 180.0F - angle - arcAngleDegrees + (height > 0.0 ? targetGapAngle + arrowAngle : sourceGapAngle)
          - 90.0F * (float) Math.signum(height);
      geometry.angleExtent = 2.0F * arcAngleDegrees - sourceGapAngle - targetGapAngle - arrowAngle;
      // For a positive height the arc is drawn from the other end, so the start moves by the
      // extent and the extent is negated.
      if (height > 0.0) {
        geometry.startAngle += geometry.angleExtent;
        geometry.angleExtent = -geometry.angleExtent;
      }
      ConnectionGeometry.rotatePoints(points, angle, 0.0, 0.0);
      // The bounds are the square around the whole circle, which the arc is drawn within.
      geometry.x = points[4] - radius;
      geometry.y = points[5] - radius;
      geometry.height = geometry.width = radius * 2.0;
    } else {
      // The straight case trims the start by the source's bounds and the end by the target's
      // bounds plus 10; if nothing is left both x values become 0, giving zero width.
      points[0] += source == null ? 0.0 : ConnectionGeometry.getDistanceToBounds(source, angle);
      points[2] -= target == null ? 0.0 : ConnectionGeometry.getDistanceToBounds(target, angle) + 10.0;
      if (points[2] - points[0] > 0.0) {
        ConnectionGeometry.rotatePoints(points, angle, 0.0, 0.0);
      } else {
        points[2] = 0.0;
        points[0] = 0.0;
      }
      geometry.x = points[0];
      geometry.y = points[1];
      geometry.width = points[2] - points[0];
      geometry.height = points[3] - points[1];
    }
    return true;
  }

  public static String getPolarityLiteral(Link link) {
    // A '-' is written as the en dash U+2013; null gives the literal null and any other character
    // is quoted after prepareUserTextForCodegen.
    Character polarity = link.getPolarity();
    if (polarity == null) return "null";
    if (polarity.charValue() == '-') return "\"\u2013\"";
    return "\"" + ModelUtilities.prepareUserTextForCodegen(polarity.toString()) + "\"";
  }

  public static String getLoopTypeLiteral(CausalLoop loop) {
    // Same mapping as getPolarityLiteral for a loop type string; only the exact text "-" is
    // replaced.
    String type = loop.getType();
    if (type == null) return "null";
    if (type.equals("-")) return "\"\u2013\"";
    return "\"" + ModelUtilities.prepareUserTextForCodegen(type) + "\"";
  }

  public static void appendCollectionTypeArguments(StringBuffer buffer, CollectionVariable variable) {
    // Writes nothing when no element class is set; map classes get a second argument defaulting to
    // Object, so element class String on a map class with no value class gives "<String, Object>".
    if (variable.getElementClass() == null) return;
    buffer.append('<');
    buffer.append(variable.getElementClass());
    if (ModelUtilities.COLLECTION_VARIABLE_MAP_CLASSES.contains(variable.getCollectionClass())) {
      buffer.append(", ").append(variable.getValueElementClass() != null ? variable.getValueElementClass() : "Object");
    }
    buffer.append('>');
  }

  public static boolean isHiddenAtRuntime(AbstractGraphicalElement element) {
    // Cameras and lights never count as hidden, even with show-at-runtime off.
    return !element.isShowAtRuntime() && !(element instanceof Camera3D) && !(element instanceof Light3D);
  }

  public static String getDrawMethodName(AbstractDataElement element) {
    // Any other data element, or null, raises IllegalArgumentException.
    if (element instanceof DataSet) return "drawDataset";
    if (element instanceof Statistics) return "drawStatistics";
    if (element instanceof HistogramData) return "drawHistogramData";
    if (element instanceof Histogram2DData) return "drawHistogram2DData";
    throw new IllegalArgumentException();
  }

  /**
   * Per-thread SHA-1 helper that caches the hash of the last ancestor name and seed, so
   * consecutive elements of the same container reuse one digest.
   */
  static class ElementIdHasher {
    /**
     * Reused across calls; digest() resets it, so each hash starts from a clean state.
     */
    final MessageDigest DIGEST;
    String cachedKey = null;
    /**
     * Receives the 20-byte SHA-1 digest, of which only the first 8 bytes are used.
     */
    final byte[] digestBuffer;
    long cachedHash;

    public ElementIdHasher() {
      try {
        // SHA1 is a standard MessageDigest algorithm name; a missing provider turns into an
        // unchecked exception when a thread first creates its hasher.
        DIGEST = MessageDigest.getInstance("SHA1");
        digestBuffer = new byte[DIGEST.getDigestLength()];
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }
    }

    /**
     * @param uniqueAncestorName package name + "." + parent name
     */
    public long computeHash(String uniqueAncestorName, int modelSeed) {
      // The cache key is the name followed by the seed in decimal. On a miss the digest is fed the
      // seed as 4 big-endian bytes, the name's bytes and a fixed suffix, and the first 8 digest
      // bytes are kept as a big-endian long.
      if (cachedKey == null || !cachedKey.equals(uniqueAncestorName + modelSeed)) {
        try {
          byte[] seedBytes = new byte[4];
          CodegenUtils.writeInt(modelSeed, seedBytes, 0);
          DIGEST.update(seedBytes, 0, seedBytes.length);
          DIGEST.update(uniqueAncestorName.getBytes(new EncodedStringHolder(new long[] {-6280177393513243434L, -3581362880407855832L}).toString()));
          DIGEST.update(new EncodedStringHolder(new long[] {-3602703245939256789L, 1574314111932764270L}).toString()
              .getBytes(new EncodedStringHolder(new long[] {967404973302787471L, -4939944559143661390L}).toString()));

          DIGEST.digest(digestBuffer, 0, digestBuffer.length);
          cachedHash = CodegenUtils.readLong(digestBuffer, 0);
        } catch (Exception e) {
          throw new IllegalStateException("Internal error!", e);
        }
        // The key is stored only after a successful digest, so a failure leaves the previous
        // cached pair in place.
        cachedKey = uniqueAncestorName + modelSeed;
      }

      return cachedHash;
    }
  }

  /**
   * Each thread lazily gets its own hasher, as MessageDigest instances are not meant to be used by
   * several threads at once.
   */
  public static ThreadLocal<ElementIdHasher> SHA_HASHER = new ThreadLocal<ElementIdHasher>() {
    @Override
    protected ElementIdHasher initialValue() {
      return new ElementIdHasher();
    }
  };

  /**
   * Writes the specified <code>int</code> value as four bytes.
   * 
   * @param v - an <code>int</code> to be written
   * @param b - byte-array to write to
   * @param off - offset of array to write
   */
  public static void writeInt(int v, byte[] b, int off) {
    // Big-endian: 0x01020304 at off 0 fills b[0..3] with 1, 2, 3, 4; the array needs 4 bytes of
    // room from off.
    b[off] = (byte) (v >>> 24);
    b[++off] = (byte) (v >>> 16);
    b[++off] = (byte) (v >>> 8);
    b[++off] = (byte) v;
  }


  public static int readInt(byte[] b, int off) {
    // Only the first byte keeps its sign, and shifting it by 24 puts that sign in bit 31, so the
    // result equals the int writeInt wrote.
    int ch1 = b[off];
    int ch2 = 0xFF & b[++off];
    int ch3 = 0xFF & b[++off];
    int ch4 = 0xFF & b[++off];
    return ((ch1 << 24) | (ch2 << 16) | (ch3 << 8) | ch4);
  }

  public static long readLong(byte[] b, int off) {
    // Each half is masked to 32 unsigned bits before joining, so a negative low half does not
    // spread ones into the high half.
    return ((readInt(b, off) & 0xFFFFFFFFL) << 32) + (readInt(b, off + 4) & 0xFFFFFFFFL);
  }

  /**
   * Writes the specified <code>long</code> value as eight bytes.
   */
  public static void writeLong(final long v, byte[] b, int off) {
    // High 32 bits first, then the low ones, the order readLong expects.
    int vm = (int) (v >>> 32);
    writeInt(vm, b, off);
    vm = (int) (0xFFFFFFFF & v);
    writeInt(vm, b, off + 4);
  }

  /**
   * @return <code>true</code> if embedded object contains animation elements (aka "Public code").
   */
  public static boolean hasPublicAnimationElements(ActiveObjectClass aoc) {
    // A persistent presentation group forced into space counts by itself; otherwise any included,
    // public animation-layer element, control or chart that is not an embedded icon counts.
    if (aoc.isPresentationTopGroupPersistent() && aoc.isForceAnimationInSpace()) {
      return true;
    }

    Iterator<AbstractGraphicalElement> it = new JointCollection<AbstractGraphicalElement>(aoc.getAnimationLayerElements(), aoc.getControls(), aoc.getCharts()).iterator();
    while (it.hasNext()) {
      AbstractGraphicalElement el = it.next();
      if (!el.isExcludeFromBuild() && el.isPublicFlag() && !el.isEmbeddedIcon()) {
        return true;
      }
    }

    return false;
  }

  /**
   * @return <code>true</code> if animation elements is fixed to display (aka "persistent")
   */
  public static boolean isTopGroupPersistent(AbstractContainerElement container) {
    // Only the root of the superclass chain decides; a subclass's own flag is never read when it
    // has a superclass.
    ActiveObjectClass superClass = ModelUtilities.getSuperClass(container);
    return (superClass == null) ? container.isPresentationTopGroupPersistent() : isTopGroupPersistent(superClass);
  }

  /**
   * @return <code>true</code> if icon elements is fixed to display (aka "persistent")
   */
  public static boolean isIconTopGroupPersistent(AbstractContainerElement container) {
    // Same rule as isTopGroupPersistent, for the icon group.
    ActiveObjectClass superClass = ModelUtilities.getSuperClass(container);
    return (superClass == null) ? container.isIconTopGroupPersistent() : isIconTopGroupPersistent(superClass);
  }

  /**
   * Returns true only for active object classes that make default view area while none of their superclasses does.
   */
  public static boolean isMakeDefaultViewAreaRoot(AbstractContainerElement container) {
    // Every ancestor is checked, not only the direct superclass, so a flag anywhere above makes
    // this false.
    if (!(container instanceof ActiveObjectClass)) return false;
    
    ActiveObjectClass activeObjectClass = (ActiveObjectClass) container;
    if (!activeObjectClass.isMakeDefaultViewArea()) return false;
    
    for (ActiveObjectClass superClass = ModelUtilities.getSuperClass(activeObjectClass); superClass != null; superClass = ModelUtilities.getSuperClass(superClass))
      if (superClass.isMakeDefaultViewArea()) return false;
    
    return true;
  }

  /**
   * Returns included non-method parameters of the class and its superclasses, superclass parameters first.
   */
  public static List<Parameter> getAllParameters(ActiveObjectClass container) {
    // The recursion reaches the root first, so parameters come root class first, then each
    // subclass in turn, each in its declared order.
    List<Parameter> params = new ArrayList<Parameter>();
    collectParameters(params, container);
    return params;
  }

  private static void collectParameters(List<Parameter> params, ActiveObjectClass container) {
    ActiveObjectClass parent = ModelUtilities.getSuperClass(container);
    if (parent != null) {
      collectParameters(params, parent);
    }
    for (Parameter param : container.getParameters()) {
      // Parameters that ModelUtilities treats as methods are left out along with excluded ones.
      if (param.isExcludeFromBuild() || ModelUtilities.isMethod(param)) {
        continue;
      }
      params.add(param);
    }
  }

  /**
   * Appends the included items of src to dst in order; dst may be a list of any supertype.
   */
  private static <T extends AbstractModelElement> void addNotExcluded(List<? super T> dst, List<T> src) {
    for (T item : src) {
      if (item.isExcludeFromBuild()) {
        continue;
      }
      dst.add(item);
    }
  }

  /**
   * @param container - container to look for in
   * @param name - name to seek
   * @return found element or <code>null</code> if there is no such element.
   */
  public static AbstractModelElement findElementByName(IContainer container, String name) {
    // Skip excluded elements and elements that are not looked up by name.
    for (AbstractModelElement element : container.getChildren()) {
      // Depth-first: an element's own name is checked before the contents of a group or network,
      // and the first match in child order wins; excluded groups are not searched.
      if (element.isExcludeFromBuild() || element instanceof Function || element instanceof ActionChart || element instanceof Connector || element instanceof Link || (element instanceof CausalLoop) || (element instanceof PointNode && ((PointNode)element).isFakeNode())) {
        continue;
      }
      if (name.equals(element.getName())) {
        return element;
      }
      // search inside groups and networks
      if (!(element instanceof Group) && !(element instanceof Network)) {
        continue;
      }
      AbstractModelElement found = findElementByName((IContainer) element, name);
      if (found != null) return found;
    }
    return null;
  }

  public static String spacesToCommas(String name) {
    // Every run of whitespace becomes one comma, so "A B  C" gives "A,B,C"; the check for a plain
    // space comes first, so text with tabs but no space is returned unchanged.
    int idx = name.indexOf(' ');
    if (idx < 0) return name;
    return name.replaceAll("\\s+", ",");
  }

  /**
   * Appends signatures of {@link Flow}s to StringBuilder
   * 
   * @param stock - stock or shadow whose incoming and outgoing flows are used
   * @param sb - StringBuilder to write into
   * @param equationSuffix - suffix appended after each flow name (e.g. "[A,B]" for arrays)
   * @param constrainedDimensions - dimensions all flows must have, or <code>null</code> for scalar flows
   * @param messages - list of issues
   */
  private static void appendFlowSignatures(IConnectable stock, StringBuilder sb, String equationSuffix, List<Dimension> constrainedDimensions, List<IStatus> messages) {
    // Inflows are written with '+' before outflows with '-'; a flow whose dimensions do not fit is
    // left out and reported. Inflow "in", outflow "out" and suffix "[A,B]" give
    // "+in[A,B]-out[A,B]".
    for (IConnection conn : stock.getIncomingConnections()) {
      if (conn instanceof Flow) {
        Flow flow = (Flow) conn;
        if (validateFlowDimensions(stock, flow, constrainedDimensions, messages)) {
          sb.append('+').append(flow.getName()).append(equationSuffix);
        }
      }
    }
    for (IConnection conn : stock.getOutgoingConnections()) {
      if (conn instanceof Flow) {
        Flow flow = (Flow) conn;
        if (validateFlowDimensions(stock, flow, constrainedDimensions, messages)) {
          sb.append('-').append(flow.getName()).append(equationSuffix);
        }
      }
    }
  }

  private static boolean validateFlowDimensions(IConnectable stock, Flow flow, List<Dimension> dimensions, List<IStatus> messages) {
    // A null dimension list means a scalar stock, which rejects array flows; otherwise the flow
    // must be an array with an equal dimension list, order included. Messages are recorded only
    // when a list is given, but the result is the same either way.
    if (dimensions == null) {
      if (flow.isArray()) {
        if (messages != null) {
          messages.add(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
              String.format(CodegenErrorMessages.ARRAY_FLOW_FOR_SCALAR_STOCK, CodegenMessageParts.STOCK_LABEL,
                  ((AbstractModelElement) stock).getName(), CodegenMessageParts.FLOW_LABEL, flow.getName())));
        }
        return false;
      }
    } else if (!flow.isArray() || !dimensions.equals(flow.getDimensions())) {
      if (messages != null) {
        messages.add(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
            String.format(CodegenErrorMessages.FLOW_DIMENSIONS_MISMATCH, CodegenMessageParts.STOCK_LABEL,
                ((AbstractModelElement) stock).getName(), CodegenMessageParts.FLOW_LABEL, flow.getName())));
      }
      return false;
    }
    return true;
  }

  /**
   * Builds stock final equation. Supports "Classic" and "Custom" modes.
   * 
   * @param stock - stock to process
   * @param messages - [out] list of errors (if any). OPTIONAL (pass <code>null</code> if unnecessary)
   * @return final equation. It can be invalid (see messages).
   */
  public static String getStockEquation(StockVariable stock, List<IStatus> messages) {
    // Classic style sums the flows of the stock and of each of its shadows, giving "0" when there
    // are none; custom style returns the user expression as it is.
    switch (stock.getEquationStyle()) {
      case classic:
        StringBuilder result = new StringBuilder();

        // 1. process stock flows
        appendFlowSignatures(stock, result, "", null, messages);
        // 2. append flows from stockShadows
        for (Shadow shadow : stock.getShadows()) {
          appendFlowSignatures(shadow, result, "", null, messages);
        }

        if (result.length() > 0) {
          return result.toString();
        } else {
          return "0";
        }
      case custom:
        return stock.getExpression();
      default:
        throw new IllegalStateException(String.valueOf(stock.getEquationStyle()));
    }
  }

  /**
   * Like getStockEquation, but supports array types.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static List<CustomExpression> getStockExpressions(DynamicVariable variable, List<IStatus> messages) {
    // Classic stocks get one synthesized expression over all dimension coordinates; custom stocks
    // and other dynamic variables return their own custom expressions.
    if ((variable instanceof StockVariable) && (((StockVariable) variable).getEquationStyle() == EquationStyleEnum.classic)) {
      StringBuilder equationSuffix = new StringBuilder("[");
      List<Dimension> dimensions = variable.getDimensions();
      for (Dimension dim : dimensions) {
        equationSuffix.append(dim.getName()).append(',');
      }
      // The trailing comma becomes ']', so dimensions A and B give "[A,B]"; with no dimensions the
      // lone '[' is cleared and flows are written bare.
      if (equationSuffix.length() > 1) {
        equationSuffix.setCharAt(equationSuffix.length() - 1, ']');
      } else {
        equationSuffix.setLength(0);
      }

      StringBuilder result = new StringBuilder();

      // 1. process stock flows
      appendFlowSignatures(variable, result, equationSuffix.toString(), dimensions, messages);
      // 2. append flows from stockShadows
      for (Shadow shadow : variable.getShadows()) {
        appendFlowSignatures(shadow, result, equationSuffix.toString(), dimensions, messages);
      }

      CustomExpression expr = (CustomExpression) ElementFactory.create(CustomExpression.class);
      expr.setCoordinates(variable.getDimensionReferences());

      expr.setExpression(result.length() > 0 ? result.toString() : "0");
      return Collections.singletonList(expr);
    } else {
      return variable.getCustomExpressions();
    }
  }

  public static String getQualifiedClassName(ClassReference<? extends AbstractContainerElement> classRef, Model contextModel) {
    // The package prefix is added only when the reference has a non-empty package that differs
    // from the context model's, so classes of the same model stay unqualified.
    String name = classRef.getClassName();
    String packName = classRef.getPackageName();
    if (classRef.getPackageName() != null && packName.length() > 0 && !classRef.getPackageName().equals(contextModel.getJavaPackageName())) {
      name = classRef.getPackageName() + "." + name;
    }
    return name;
  }

  public static List<AbstractGraphicalElement> getMarkupElements(AbstractContainerElement container) {
    // Non-agent containers have no markup here and get an empty immutable list.
    if (!(container instanceof ActiveObjectClass)) {
      return Collections.emptyList();
    }

    ActiveObjectClass activeObjectClass = (ActiveObjectClass) container;
    
    List<AbstractGraphicalElement> markupElements = new ArrayList<AbstractGraphicalElement>();
    collectMarkupElements(markupElements, activeObjectClass.getAnimationLayerElements());

    return markupElements;
  }

  private static void collectMarkupElements(List<AbstractGraphicalElement> result, Collection<? extends AbstractModelElement> children) {
    // Contents of aggregators, area markup and services are added before the element itself, while
    // rail track contents come after the track; excluded elements are skipped together with their
    // contents.
    for (AbstractModelElement shape : children) {
      if (shape.isExcludeFromBuild()) continue;

      if (shape instanceof MarkupAggregator || shape instanceof AbstractAreaMarkup || shape instanceof Services) {
        collectMarkupElements(result, ((IContainer) shape).getChildren());
      }

      if (shape instanceof AbstractMarkup || shape instanceof Attractor) {
        result.add((AbstractGraphicalElement) shape);
      }

      if (shape instanceof RailTrack) {
        collectMarkupElements(result, ((RailTrack) shape).getChildren());
      }
    }
  }

  /**
   * Returns networks of the agent class, or an empty collection for other containers.
   */
  public static Collection<Network> getNetworks(AbstractContainerElement container) {
    return (container instanceof ActiveObjectClass) ? ((ActiveObjectClass) container).getNetworks() : Collections.<Network>emptyList();
  }

  /**
   * Returns grounds of the agent class, or an empty collection for other containers.
   */
  public static Collection<Ground> getGrounds(AbstractContainerElement container) {
    return (container instanceof ActiveObjectClass) ? ((ActiveObjectClass) container).getGrounds() : Collections.<Ground>emptyList();
  }
  
  /**
   * Returns railyards of the agent class, or an empty collection for other containers.
   */
  public static Collection<Railyard> getRailyards(AbstractContainerElement container) {
    return (container instanceof ActiveObjectClass) ? ((ActiveObjectClass) container).getRailyards() : Collections.<Railyard>emptyList();
  }

  /**
   * Relative tolerance used when computing the number of cells
   */
  private static double EPSILON = 1e-06;

  static {
    // Class loading fails if the storage cell enum gains or loses a value, because
    // getCellWidthValue and getNumberOfCellsValue handle exactly two.
    if (StorageCellsDefinitionTypeEnum.values().length != 2) {
      throw new RuntimeException("Please update codegen methods");
    }
  }

  /**
   * @return Cell width, taking into account number of cells and so on
   */
  public static double getCellWidthValue(Storage storage) {
    // With a cell count the width is split evenly, e.g. width 100 and 4 cells give 25; otherwise
    // the stored cell width is used.
    switch (storage.getCellsDefinitionType()) {
      case NUMBER_OF_CELLS:
        return storage.getWidth()/storage.getNumberOfCells();
      case CELL_WIDTH:
        return storage.getCellWidth();
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * @return Number of cells, taking into account cell width and so on
   */
  public static int getNumberOfCellsValue(Storage storage) {
    // The ratio is raised by a relative 1e-6 before flooring so rounding just under a whole number
    // still counts that cell: 0.3 / 0.1 is 2.9999999999999996, which floors to 3 only after the
    // raise.
    switch (storage.getCellsDefinitionType()) {
      case NUMBER_OF_CELLS:
        return storage.getNumberOfCells();
      case CELL_WIDTH:
        return (int)Math.floor(storage.getWidth()/storage.getCellWidth()*(1.0 + EPSILON));
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Result order: included animation-layer elements (aggregators replaced by their contents,
   * hidden presentations dropped), then the scale when shown, then controls, then charts; embedded
   * icons are left out throughout. The extra slot in the capacity is for the scale.
   */
  public static Iterable<? extends AbstractGraphicalElement> getRuntimeElements(AbstractContainerElement container) {
    ArrayList<AbstractGraphicalElement> els = new ArrayList<AbstractGraphicalElement>(1 + container.getAnimationLayerElements().size() + container.getControls().size() + container.getCharts().size());
    for (AbstractGraphicalElement el : container.getAnimationLayerElements()) {
      if (el.isExcludeFromBuild() || el.isEmbeddedIcon()) continue;
      if (el instanceof MarkupAggregator) {
        addRuntimeElements(els, ((IOrderableContainer<?>) el).getAnimationLayerElements());
      } else {
        if (el instanceof EmbeddedObjectPresentation) {
          EmbeddedObjectPresentation presentation = (EmbeddedObjectPresentation) el;
          if (!ModelUtilities.isPresentationVisible(presentation)) {
            // skip presentations that are not visible
            continue;
          }
        }
        els.add(el);
      }
    }
    if (hasRuntimeScale(container)) els.add(((ActiveObjectClass) container).getScale());

    addRuntimeElements(els, container.getControls());
    addRuntimeElements(els, container.getCharts());
    return els;
  }

  /**
   * A rail track is added before its own animation-layer contents, recursively, and the same
   * include and icon filter applies to them.
   */
  private static void addRuntimeElements(ArrayList<? super AbstractGraphicalElement> els, Collection<? extends AbstractGraphicalElement> col) {
    els.ensureCapacity(els.size() + col.size());
    for (AbstractGraphicalElement el : col) {
      if (el.isExcludeFromBuild() || el.isEmbeddedIcon()) continue; 
      els.add(el);
      if (el instanceof RailTrack) addRuntimeElements(els, ((RailTrack) el).getAnimationLayerElements());
    }
  }

  /**
   * @return line material constant, if set, or line color literal
   */
  public static String getLineColorLiteral(ILineColorable sObj) {
    // A line material, when set, replaces the color; otherwise the color goes through
    // getColorConstant under "Line Color".
    if (sObj instanceof ILineMaterialEnabled) {
      ILineMaterialEnabled enabled = (ILineMaterialEnabled) sObj;
      if (enabled.getLineMaterial() != null) {
        return enabled.getLineMaterial().getEngineConstant();
      }
    }
    return getColorConstant((AbstractModelElement) sObj, "Line Color", sObj.getLineColor());
  }

  /**
   * @return fill material constant, if set, or fill color literal; "null" for polylines that cannot be filled in 3D
   */
  public static String getFillColorLiteral(IFillableStatic el) {
    // A polyline shown in 3D that cannot be filled gets the literal null for a material and for a
    // set color alike; otherwise material wins over color.
    if (el instanceof IFillMaterialEnabled) {
      IFillMaterialEnabled enabled = (IFillMaterialEnabled) el;
      if (enabled.getFillMaterial() != null) {
        return isUnfilledPolyline(el) ? "null" : enabled.getFillMaterial().getEngineConstant();
      }
    }
    return ((el.getFillColor() != null) && isUnfilledPolyline(el)) ? "null" : getColorConstant((AbstractModelElement) el, "Fill Color", el.getFillColor());
  }

  /**
   * Only polylines can be unfilled here, and only while shown in 3D.
   */
  private static boolean isUnfilledPolyline(IFillableStatic el) {
    if (el instanceof Polyline) {
      Polyline polyline = (Polyline) el;
      return ModelUtilities.isShowIn3D(polyline) && !ModelUtilities.checkPolylineMayBeFilled(polyline);
    }
    return false;
  }

  public static String getTextColorLiteral(ITextColorable sObj) {
    return getColorConstant((AbstractModelElement) sObj, "Text Color", sObj.getTextColor());
  }

  public static String getColorLiteral(IColorable sObj) {
    return getColorConstant((AbstractModelElement) sObj, "Color", sObj.getColor());
  }

  /**
   * @return fallback line color literal, or <code>null</code> if a line material is set or the color is an engine constant
   */
  public static String getFallbackLineColorLiteral(ILineColorable sObj) {
    // Pairs with getLineColorLiteral: where that yields a material or engine constant this yields
    // null, leaving a Color literal only for plain colors.
    if (sObj instanceof ILineMaterialEnabled) {
      if (((ILineMaterialEnabled) sObj).getLineMaterial() != null) {
        return null;
      }
    }
    return CodegenUtils.toFallbackColorLiteral(((AbstractModelElement) sObj).getClass(), "Line Color", sObj.getLineColor());
  }

  /**
   * @return fallback fill color literal, or <code>null</code> if a fill material is set, the element is a 3D window, the color is an engine constant or the polyline cannot be filled
   */
  public static String getFallbackFillColorLiteral(IFillableStatic el) {
    // Same pairing for fill, with 3D windows and unfillable polylines also getting no fallback.
    if (el instanceof IFillMaterialEnabled) {
      if (((IFillMaterialEnabled) el).getFillMaterial() != null) {
        return null;
      }
    }
    if (el instanceof Window3D) {
      return null;
    }
    String fallbackColor = CodegenUtils.toFallbackColorLiteral(((AbstractModelElement) el).getClass(), "Fill Color", el.getFillColor());
    if ((fallbackColor != null) && isUnfilledPolyline(el)) {
      fallbackColor = null;
    }
    return fallbackColor;
  }

  public static String getFallbackTextColorLiteral(ITextColorable sObj) {
    return CodegenUtils.toFallbackColorLiteral(((AbstractModelElement) sObj).getClass(), "Text Color", sObj.getTextColor());
  }

  public static String getFallbackColorLiteral(IColorable sObj) {
    return CodegenUtils.toFallbackColorLiteral(((AbstractModelElement) sObj).getClass(), "Color", sObj.getColor());
  }

  public static String getParameterTypeName(ITypedParameter param) {
    // Action parameters produce no value and are typed void; all others use their declared type
    // text.
    return (param instanceof Parameter && ((Parameter) param).getModificator() == ModificatorEnum.ACTION) ? "void" : param.getType();
  }

  public static String getReturnTypeName(ActionChart chart) {
    // A void return modifier wins over whatever return type text the chart holds.
    return (chart.getReturnModificator() == ReturnModificatorEnum.VOID) ? "void" : chart.getReturnType();
  }

  public static double getScaleFactor(Scale scale) {
    // The result is divided by the length of one scale unit in meters under the model's
    // measurement system, so scale 20 with a 0.01 m unit gives 2000. An unknown scale type is
    // logged and 10.0 returned.
    double metersPerUnit = scale.getLengthUnits().getLengthInMeters(scale.getModel().getSystemOfMeasurement());
    switch (scale.getScaleType()) {
      case EXPLICITLY_DEFINED:
        return scale.getScale() / metersPerUnit;
      case BASED_ON_LENGTH:
        return scale.getLength() / scale.getModelLength() / metersPerUnit;
    }
    ErrorHandlingUtils.log(Activator.getDefault(), new UnsupportedOperationException(String.valueOf(scale.getScaleType())));
    return 10.0d;
  }

  public static boolean hasRuntimeScale(AbstractContainerElement container) {
    // Only agent classes can have a runtime scale, and it must exist, be included and be shown at
    // runtime.
    return (container instanceof ActiveObjectClass)
        ? ((ActiveObjectClass) container).getScale() != null &&
            !((ActiveObjectClass) container).getScale().isExcludeFromBuild() &&
            ((ActiveObjectClass) container).getScale().isShowAtRuntime() : false;
  }

  /**
    * Return shape name in Java code.
    * 
    * @param elm element to process
    * @return unified name of shape
    */
  public static String getShapeName(AbstractGraphicalElement elm) {
    // "scale" gives "scale_Shape", keeping the shape field apart from the scale's own name.
    return (elm instanceof Scale) ? elm.getName() + "_Shape" : elm.getName();
  }

  public static String stripTypeArguments(String className) {
    // "ArrayList<String>" gives "ArrayList"; a name without '<' is returned as is.
    int i = className.indexOf('<');
    return (i >= 0) ? className.substring(0, i) : className;
  }

  public static String getQueueChoicePolicyLiteral(AbstractServiceUnit unit) {
    // The engine constant is used only when the unit overrides the policy; otherwise the literal
    // null.
    return (unit.isOverrideQueueChoicePolicy()) ?
       unit.getQueueChoicePolicy().getEngineConstant()
      : "null";
  }

  public static String getSlopeLiteral(ISloped sloped) {
    // Angle slopes pass their Z and X angles converted from degrees to radians, four arguments in
    // all; dz slopes pass three deltas, five in all. Any other slope type writes only x and y.
    Slope slope = sloped.getSlope();
    StringBuilder str = new StringBuilder("new Slope( ");
    str.append(slope.getX()).append(", ").append(slope.getY()).append(", ");
    switch( slope.getType() ) {
      case angle:
        str.append(Math.toRadians(slope.getAngleZ())).append(", ")
          .append(Math.toRadians(slope.getAngleX()));
        break;
      case dz:
        str.append(slope.getDX()).append(", ").append(slope.getDY()).append(", ").append(slope.getDZ());
        break;
    }
    str.append(" )");
    return str.toString();
  }

  public static TimeWindowsMovementTypeEnum getTimeWindowsMovement(ITimeChart itc) {
    // Outside agent classes the chart's own setting is ignored and movement follows the data.
    if( !(ModelUtilities.getContainer((AbstractModelElement)itc) instanceof ActiveObjectClass)) return TimeWindowsMovementTypeEnum.MOVEMENT_WITH_DATA;
    return itc.getTimeWindowsMovementType();
  }

  /**
   * Non null non empty non zero literal. Skip java literals like "0", "0.0" (currently only "0") and empty string.
   */
  public static boolean isNonEmptyNonZero(String literal) {
    // Only the exact text "0" is rejected, so "0.0" and "00" still count as non-zero.
    return literal != null && literal.length() > 0 && !"0".equals(literal);
  }

  /*
   * Collects, for every included embedded AOC of the model, the set of included AOCs that embed it directly.
   */
  private static Map<ActiveObjectClass, Set<ActiveObjectClass>> collectEmbeddingMap(Model model) {
    // Keys and sets keep insertion order. Embedded objects whose class is excluded, unresolved or
    // from another model are ignored, as are excluded embedding classes; an embedder appears once
    // per embedded class even if it embeds it several times.
    Map<ActiveObjectClass, Set<ActiveObjectClass>> map = new LinkedHashMap<ActiveObjectClass, Set<ActiveObjectClass>>();
    for (ActiveObjectClass aoc : model.getActiveObjectClasses()) {
      if (aoc.isExcludeFromBuild()) {
        // ignore all AOC that are excluded from build
        continue;
      }
      for (EmbeddedObject eo : aoc.getEmbeddedObjects()) {
        ClassReference<ActiveObjectClass> aocRef = eo.getAocReference();
        if (eo.isExcludeFromBuild() || !aocRef.isResolved() || aocRef.getPackageElement() != model) continue;
        ActiveObjectClass embAOC = aocRef.getClassElement();
        if (embAOC.isExcludeFromBuild()) continue;
        Set<ActiveObjectClass> embedders = map.get(embAOC);
        if (embedders == null) {
          embedders = new LinkedHashSet<ActiveObjectClass>();
          map.put(embAOC, embedders);
        }
        embedders.add(aoc);
      }
    }
    return map;
  }
  
  public static Map<ActiveObjectClass, Set<ActiveObjectClass>> getEmbeddingChains(ActiveObjectClass container) {
    // Maps each class that contains container, directly or through others, to the direct parents
    // it reaches it through; a direct parent's set holds null for the direct path. If C sits in B
    // and B in A, the result for C is {B: {null}, A: {B}}.
    Map<ActiveObjectClass, Set<ActiveObjectClass>> embMap = collectEmbeddingMap(container.getModel());
    Map<ActiveObjectClass, Set<ActiveObjectClass>> result = new LinkedHashMap<ActiveObjectClass, Set<ActiveObjectClass>>();
    Set<ActiveObjectClass> aoParents = embMap.get(container);
    if (aoParents != null) {
      // first put all direct
      for (ActiveObjectClass directParent : aoParents) {
        Set<ActiveObjectClass> parentSet = new LinkedHashSet<ActiveObjectClass>();
        parentSet.add(null);
        result.put(directParent, parentSet);
      }
      for (ActiveObjectClass directParent : aoParents) {
        // All direct parents get their null marker first, so propagation can add to those same
        // sets afterwards.
        propagateEmbedding(directParent, directParent, embMap, result);
      }
      return result;
    }
    return result;
  }
  
  private static void propagateEmbedding(ActiveObjectClass current, ActiveObjectClass directParent, Map<ActiveObjectClass, Set<ActiveObjectClass>> embeddingMap, Map<ActiveObjectClass, Set<ActiveObjectClass>> resultMap) {
    // Climbs from current, adding directParent to every ancestor's set; every path is followed, so
    // an ancestor reached by several paths is visited each time.
    Set<ActiveObjectClass> aoParents = embeddingMap.get(current);
    if (aoParents != null) {
      for (ActiveObjectClass parent : aoParents) {
        Set<ActiveObjectClass> directParents = resultMap.get(parent);
        if (directParents == null) {
          directParents = new LinkedHashSet<ActiveObjectClass>();
          resultMap.put(parent, directParents);
        }
        directParents.add(directParent);
        propagateEmbedding(parent, directParent, embeddingMap, resultMap);
      }
    }
  }

  public static Collection<ContainerLink> getContainerLinkTargets(ActiveObjectClass aoc) {
    // One link per target class: a second link to the same target is logged as an error and
    // replaces the first. The result is the map's value view, in hash order.
    Map<ActiveObjectClass, ContainerLink> map = new HashMap<ActiveObjectClass, ContainerLink>();
    for (ContainerLink cl : aoc.getContainerLinks()) {
      if (!cl.isExcludeFromBuild() && cl.getAocReference().isResolved()) {
        ActiveObjectClass target = cl.getAocReference().getClassElement();
        if (!target.isExcludeFromBuild()) {
          if (map.put(target, cl) != null) {
            ErrorHandlingUtils.log(Activator.getDefault(), IStatus.ERROR, "Double container link: " + aoc.getName() + " -> " + target.getName());
          }
        }
      }
    }
    return map.values();
  }

  /**
   * Is used to produce single link per pair of classes if it was marked bidirectional
   */
  public static boolean shouldEmitAgentLink(AgentLink link) {
    // Of a bidirectional pair only one side is emitted: the collection side wins over a single
    // link, and between equal types the one with the larger or equal id, so ids 5 and 7 emit only
    // 7. Included links that are not bidirectional, or have no peer, are always emitted.
    if (link.isExcludeFromBuild()) return false;
    if (!link.isBidirectional()) return true;
    AgentLink peer = link.getBidirectionalPeer();
    if (peer == null) return true;
    if (link.getType() == AgentLinkTypeEnum.COLLECTION_OF_LINKS && peer.getType() == AgentLinkTypeEnum.SINGLE_LINK) return true;
    if (link.getType() == AgentLinkTypeEnum.SINGLE_LINK && peer.getType() == AgentLinkTypeEnum.COLLECTION_OF_LINKS) return false;
    return link.getId() >= peer.getId();
  }

  public static boolean hasOnReceiveCode(AgentLink al) {
    // Any on-receive code counts; otherwise a resolved statechart reference whose entry point is
    // included counts.
    if( al.getOnReceive() != null ) return true;
    for (StatechartReference sref : al.getStatechartRefs()) {
      if( !sref.isResolved() ) continue;
      if( sref.getEntryPointElement().isExcludeFromBuild() ) continue;
      return true;
    }
    return false;
  }
  
  public static boolean isPackageAvailable( Model model, String packageName ){
    // The model's own package or any required library name counts, matched as exact text.
    if( model.getJavaPackageName().equals(packageName) ) return true;
    for( LibraryReference ref : model.getRequiredLibraries() ) {
      if( ref.getLibraryName().equals(packageName) ) return true;
    }
    return false;
  }

  private final static String ATTRACTOR_POSITION_CONSTANT = "POSITION_CHOICE_BY_ATTRACTORS";

  /**
   * Returns the value of the engine's attractor position constant
   */
  public static String getAttractorPositionConstant(AbstractAreaMarkup markup) {
    // Any attractor overrides the layout; with none, network elements use their own layout and
    // other markup uses random.
    AttractorsLayoutEnum layout = (markup instanceof INetworkElement) ? markup.getAttractorsLayout() : AttractorsLayoutEnum.random;
    return (!markup.getAttractors().isEmpty()) ? ATTRACTOR_POSITION_CONSTANT : layout.getEngineConstant();
  }

  /**
   * Included agent links of the class, except its own link when the class extends another agent class.
   */
  public static Collection<AgentLink> getInheritedAgentLinks(ActiveObjectClass aoc) {
    // When the class extends another agent class its own link is left out; otherwise ownLink is
    // null and only exclusion filters.
    final AgentLink ownLink = (ModelUtilities.isAOCExtendsAOC(aoc)) ? aoc.getAgentLink() : null;
    return new FilteredCollection<AgentLink>(aoc.getAgentLinks()) {
      @Override
      protected boolean filter(AgentLink object) {
        return !object.isExcludeFromBuild() && (object != ownLink);
      }
    };
  }

	/**
	 * Returns the class's agent link only when the class does not extend another agent class.
	 */
	public static AgentLink getOwnAgentLink(ActiveObjectClass aoc) {
		return  ModelUtilities.isAOCExtendsAOC(aoc) ? null : aoc.getAgentLink();
	}

	@CodeGenMethod
  public static Collection<ParamValue> filterParamValues(EmbeddedObject eo, final boolean isMethod) {
	  // Keeps values whose parameter is included and whose method status equals isMethod, so calls
	  // with true and with false split the values between them.
	  return new FilteredCollection<ParamValue>(eo.getParameters()) {
	    @Override
	    protected boolean filter(ParamValue object) {
	      Parameter p = object.getParameter();
	      return !p.isExcludeFromBuild() && ModelUtilities.isMethod(p) == isMethod;
	    }
    };
  }

	public static String getParamValueOrDefault(ActiveObjectClass aoc, ParamValue pv) {
	  // Only generation mode 0 falls back to the class default for a blank value; other modes
	  // return the value as set, null or blank included.
	  String theValue = pv.getValue();
    if (aoc.getGenerationMode()==0) {
      if (theValue==null || theValue.trim().length()==0) {
        theValue = ModelUtilities.getDefaultParameterValue(aoc, pv.getParameter());
      }
    }
    return theValue;
  }

	/**
	 * Returns parameter value. If the class generation mode is 0 and parameter value is empty result will be default value
	 */
	public static String getParameterValueOrDefault(ActiveObjectClass activeObjectClass, Parameter param, String locValue) {
	  // A null class skips the fallback and returns locValue as given.
	  String theValue = locValue;
	  if (activeObjectClass != null && activeObjectClass.getGenerationMode()==0) {
	    if (theValue == null || theValue.trim().length() == 0) {
	      theValue = ModelUtilities.getDefaultParameterValue(activeObjectClass, param);
	    }
	  }
	  return theValue;
  }

	/**
	 * Returns time units suffix, or an empty string if the units have no engine code.
	 */
  public static String getTimeWindowUnitsSuffix(ITimeChart itc) {
    // Units with engine code give " * <code>" to multiply the window length; units without it give
    // "".
    String mtuExpression = itc.getTimeWindowUnits().getEngineMTUCode();
    return (mtuExpression != null) ? " * " + mtuExpression : "";
  }
  
	/**
	 * Returns animation settings variable name bases on an agent link
	 */
  public static String getCommonAnimationSettingsName(AgentLink agentLink) {
    // A link named "friends" gives "_friends_commonAnimationSettings_xjal".
    return "_" + agentLink.getName() + "_commonAnimationSettings_xjal";
  }

  /**
   * Returns the engine constant of the element's draw mode.
   */
  public static String getDrawModeConstant(AbstractAnimationLayerElement element) {
    return ModelUtilities.getDrawMode(element).getEngineConstant();
  }
  
	/**
	 * @return name of track that contains specified element
	 */
  public static String getRailTrackName(RailStopline stopline) {
    // Null when the stop line's direct parent is not a rail track.
    AbstractModelElement parent = stopline.getParent();
    return (parent instanceof RailTrack) ? parent.getName() : null;
  }
  
  public static boolean isValidDistribution(CustomDistribution distribution){
    // Only option-type distributions are checked: they need an options list and a non-null option
    // on every value.
    if (distribution.getType() != CustomDistributionTypeEnum.OPTIONS) return true;

    if (distribution.getOptionsList() == null) return false;

    for (CustomDistributionOptionValue option : distribution.getOptionValues()) {
      if (option.getOption() == null) return false;
    }

    return true;
  }
  
  public static double getPathWidth(Path path) {
    // Line-style paths use their line width; every other path type uses the path width.
    switch (path.getPathType()) {
      case line:
      case dashedLine:
        return path.getLineWidth();
      default:
        return path.getWidth();
    }
  }

	/**
	 * dump array's initialization code from {@link AbstractContainerElement} animation layer elements.
	 */
  public static void appendArrayInitializer(StringBuffer constructCode, String type, boolean isSuper, Collection<? extends AbstractAnimationLayerElement> els) {
    // Opens either a new array or a concatenation with the superclass getter, e.g. type "Path" and
    // super give "concatenateArrays( super.getPaths(), ". Each included element goes on its own
    // line followed by a comma, and the final comma is cut, so p1 and p2 end as "p1,<separator>
    // p2 }" without super.
    constructCode.append(isSuper ? "concatenateArrays( super." + "get" + type + "s(), " : "new " + type + "[] { ");

    boolean start = true;

    for (AbstractModelElement element : els) {
      if (element.isExcludeFromBuild()) continue;

      // grounds without included children are skipped
      if ((element instanceof Ground) && !containsIncludedElement(((Ground) element).getChildren())) continue;

      constructCode.append(LINE_SEPARATOR).append("      ").append(element.getName()).append(',');
      start = false;
    }

    // start stays true when nothing was written, so no character is cut and the opening is closed
    // directly.
    if (!start) constructCode.setLength(constructCode.length() - 1);

    constructCode.append(isSuper ? " )" : " }");
  }


  /**
   * Shifts marker offsets (by the specified amount) starting from the {@code startIndex}.
   */
  public static void shiftMarkers(List<ISourceMarker> markers, int startIndex, int delta) {
    // Adds delta to each marker's offset in place from startIndex to the end, as after text is
    // inserted (positive) or removed (negative) before them; a startIndex past the end changes
    // nothing.
    int i = startIndex;
    while (i < markers.size()) {
      markers.get(i).getPosition().offset += delta;
      i++;
    }
  }
  
  public static boolean needsCollectionWrapper(CollectionVariable variable) {
    // False only for a base Java collection class in a generation mode other than 0; every other
    // case needs the wrapper.
    return !(CollectionVariablePropertySource.BASE_JAVA_COLLECTIONS.contains(variable.getCollectionClass()) && variable.getGenerationMode() != 0);
  }
  
  public static boolean isEmbeddedIconHierarchy(AbstractGraphicalElement element){
    // Checks the element and, when its parent is a container, the parent's icon status through
    // ModelUtilities; this method itself climbs no further.
    if (element.isEmbeddedIcon()) return true;
    if(ModelUtilities.isContainer(element.getParent())) return ModelUtilities.isEmbeddedIcon((AbstractGraphicalElement)element.getParent());
    return false;
  }
  
}
