package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractOrdinaryChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IDatasetExpressions;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeColorChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem;
import com.xj.miremex.objectmodel.elements.graphical.controls.Button;
import com.xj.miremex.objectmodel.elements.graphical.controls.CheckBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ComboBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.controls.EditBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.controls.IVariableLinkable;
import com.xj.miremex.objectmodel.elements.graphical.controls.ListBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ProgressBar;
import com.xj.miremex.objectmodel.elements.graphical.controls.RadioButtons;
import com.xj.miremex.objectmodel.elements.graphical.controls.Slider;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractAreaMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractPolygonMarkup;
import com.xj.miremex.objectmodel.elements.graphical.markup.Attractor;
import com.xj.miremex.objectmodel.elements.graphical.markup.Path;
import com.xj.miremex.objectmodel.elements.graphical.markup.Pathway;
import com.xj.miremex.objectmodel.elements.graphical.markup.TargetLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.Wall;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.AbstractServiceUnit;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DencityMapColorSchemeEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DensityMap;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.QueueLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceQueueChoicePolicyEnum;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLine;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.IColorable;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Text;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Curve;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.util.JointCollection;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.util.Pair;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Writes the presentation of an agent class or an experiment into its class source: the shapes,
 * controls and charts shown at run time. Each element gets an id constant named by its shape
 * variable name and a method that builds it with ChartSourceTemplates.generateElementCode;
 * persistent and 3D elements are also fields built once, the others are built on demand by id.
 * The elements are those the class holds at run time (CodegenUtils.getRuntimeElements) and those of
 * its icon; children of groups come before their group. Then the colors without an engine
 * constant and the other fields and methods that the element code reads (fonts, point offsets,
 * segments, attractors, chart item values, value-series data sets, user expressions), the default
 * light of a 3D window without lights, the top-level elements of the presentation and of the
 * icon, the actions, defaults and limits of the controls, the on-click and on-draw code of shapes
 * and groups, the chart event code, and the recording of the charts' value series. The text
 * goes into the caller's buffer; markers are recorded at their offsets in it.
 */
public class PresentationGenerator extends CodeGeneratorBase {
	
	/**
	 * Read only by the initializer of lineSeparator while an instance is being constructed.
	 * withLineSeparator sets it for one construction and clears it again.
	 */
	protected static String lineSeparatorOverride;
	
	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * Every later field that uses lineSeparator must stay declared below this one, because field
	 * initializers run in textual order.
	 */
	public final String lineSeparator = currentLineSeparator();

	/** Writes each element's code, with the same line separator. */
	protected final ChartSourceTemplates templates = ChartSourceTemplates.create(lineSeparator);
	
	protected final String memberGap = lineSeparator;
	
	protected final String memberIndent = lineSeparator + "  ";
	
	protected final String bodyIndent = lineSeparator + "    ";
	
	protected final String innerBodyIndent = lineSeparator + "      ";
	
	protected final String internalApiAnnotation = "@MireMexInternalCodegenAPI";
	
	protected final String overrideAnnotation = "@Override";
	
	protected final String singleSpaceAfterUserText = " ";
	
	protected final String idPrefix = "protected static final int ";
	
	protected final String colorFieldPrefix = "protected static final Color ";
	
	protected final String fontFieldPrefix = "protected static final Font ";
	
	protected final String fontSuffix = "Font";
	
	protected final String fontOpen = "new Font( \"";
	
	protected final String fontNameClose = "\", ";
	
	protected final String colorTableFieldPrefix = "protected static final Color[][] ";
	
	protected final String colorTableSuffix = "customColors_xjal";
	
	protected final String colorTableOpen = "{ { ";
	
	protected final String colorTableRowSeparator = " }, { ";
	
	protected final String colorTableClose = " } }";
	
	/** The names of the methods that give the offsets of the points along x, y and z. */
	protected final String[] pointsSuffixes = { "_pointsDX_xjal", "_pointsDY_xjal", "_pointsDZ_xjal" };
	
	protected final String segmentsSuffix = "_segments_xjal";
	
	protected final String attractorsSuffix = "_attractors_xjal";
	
	protected final String dataItemSuffix = "_DataItem";
	
	protected final String valueSuffix = "Value";
	
	protected final String colorFromDoubleSuffix = "_ColorFromDouble";
	
	protected final String customSelectQueueSuffix = "_customSelectQueue_xjal";
	
	protected final String queuePrioritySuffix = "_queuePriority_xjal";
	
	protected final String customColorSuffix = "_customColor_xjal";
	
	protected final String doubleType = "double";
	
	protected final String intType = "int";
	
	protected final String colorType = "Color";
	
	protected final String queuePathType = "QueuePath";
	
	/** A line between two points, each given as x, y, z. */
	protected final String segmentType = "MarkupSegment";
	
	protected final String newKeyword = "new ";
	
	protected final String callOpen = "( ";
	
	protected final String callClose = " )";
	
	protected final String noParameters = "() {";
	
	protected final String indexParameters = "( int index ) {";
	
	protected final String valueParameter = "( double value";
	
	protected final String serviceUnitParameterClose = " serviceUnit ) {";
	
	protected final String queueParameters = "( QueuePath queue ) {";
	
	protected final String densityParameters = "( double density ) {";
	
	protected final String arrayReturnOpen = "return new ";
	
	protected final String arrayInitializerOpen = "[] { ";
	
	protected final String arrayTypeSuffix = "[]";
	
	protected final String clickHeader = "public boolean onShapeClick( int _shape, int index";
	
	protected final String clickParameters = ", double clickx, double clicky";
	
	protected final String superClickCall = "return super.onShapeClick( _shape, index";
	
	/** A shape with on-click code takes the click. */
	protected final String clickTaken = "return true;";
	
	protected final String drawHeader = "public void onShapeGroupDraw( int _shape, int index";
	
	protected final String drawParameters = ", Panel panel, Graphics2D graphics";
	
	protected final String superDrawCall = "super.onShapeGroupDraw( _shape, index";
	
	protected final String selectionHeader = "public void onSelectionChanged_xjal( int _shape, int index";
	
	protected final String selectionParameters = ", int[] selectedIndices, boolean programmatically";
	
	protected final String superSelectionCall = "super.onSelectionChanged_xjal( _shape, index";
	
	protected final String itemRemovedHeader = "public void onItemRemoved_xjal( int _shape, int index";
	
	protected final String itemRemovedParameters = ", int removedIndex, boolean programmatically";
	
	protected final String superItemRemovedCall = "super.onItemRemoved_xjal( _shape, index";
	
	protected final String dataSetFieldPrefix = "public DataSet ";
	
	protected final String dataSetConstructor = " = new DataSet();";
	
	protected final String recordHeader = "public void updateDataSets_xjal() {";
	
	protected final String recordCall = ".add( time(), ";
	
	protected final String intervalHeader = "public double getDataSetsUpdateInterval_xjal() {";
	
	protected final String publicModifier = "public ";
	
	protected final String space = " ";
	
	protected final String assignment = " = ";
	
	protected final String statementEnd = ";";
	
	protected final String underscore = "_";
	
	protected final String createCallPrefix = " = _";
	
	protected final String createCallSuffix = "_create_xjal( 0 );";
	
	protected final String elementMethodPrefix = "protected ";
	
	protected final String elementMethodNamePrefix = " _";
	
	protected final String createMethodNameSuffix = "_create_xjal( final int _index_xjal ) {";
	
	/** The local variable each create method builds its element in. */
	protected final String shapeVariable = "_shape_xjal";
	
	/** The index of a create method, spliced into the element's code. */
	protected final String indexExpression = "_index_xjal";
	
	protected final String hideShape = "_shape_xjal.setVisible( false );";
	
	protected final String returnShape = "return _shape_xjal;";
	
	protected final String blockClose = lineSeparator + "  }";
	
	protected final String defaultLightName = "_defaultLight_xjal";
	
	/** A white directional light, as a custom Light3D is built. */
	protected final String defaultLight = "public ShapeLight3D " + defaultLightName + " = new ShapeLight3D( false, 0.7853981633974483, -0.7853981633974483, white, white, black, true );";
	
	protected final String createShapeHeader = "public Object createShape_xjal( int _shape, int _index_xjal ) {";
	
	protected final String switchOpen = "switch ( _shape ) {";
	
	protected final String casePrefix = "  case ";
	
	protected final String caseCallMiddle = ": return _";
	
	protected final String caseCallSuffix = "_create_xjal( _index_xjal );";
	
	protected final String createShapeDefault = "  default: return super.createShape_xjal( _shape, _index_xjal );";
	
	protected final String switchClose = "}";
	
	protected final String presentationHeader = "public Object[] getPresentationShapes_xjal() {";
	
	protected final String iconHeader = "public Object[] getIconShapes_xjal() {";
	
	protected final String arrayOpen = "return new Object[] { ";
	
	protected final String arraySeparator = ", ";
	
	protected final String arrayClose = " };";
	
	protected final String actionHeader = "public void executeShapeControlAction( int _shape, int index";
	
	protected final String superActionCall = "super.executeShapeControlAction( _shape, index";
	
	protected final String defaultValueHeaderPrefix = "public ";
	
	protected final String defaultValueHeaderMiddle = " getShapeControlDefaultValue";
	
	protected final String defaultValueParameters = "( int _shape, int index";
	
	protected final String superDefaultValueCall = "return super.getShapeControlDefaultValue";
	
	protected final String minimumHeader = "public double getShapeControlMinimum( int _shape";
	
	protected final String superMinimumCall = "return super.getShapeControlMinimum( _shape";
	
	protected final String maximumHeader = "public double getShapeControlMaximum( int _shape";
	
	protected final String superMaximumCall = "return super.getShapeControlMaximum( _shape";
	
	protected final String indexParameter = ", int index";
	
	protected final String indexArgument = ", index";
	
	protected final String parametersClose = " ) {";
	
	protected final String callEnd = " );";
	
	protected final String ifPrefix = "if ( _shape == ";
	
	protected final String elseIfPrefix = "} else if ( _shape == ";
	
	protected final String conditionClose = " ) {";
	
	protected final String returnConditionClose = " )";
	
	protected final String elseOpen = "} else {";
	
	protected final String closeBrace = "}";
	
	protected final String returnKeyword = "return ";
	
	protected final String valueAssignment = " = value;";
	
	protected final String stringValueOpen = "String.valueOf( ";
	
	protected final String stringValueClose = " )";
	
	/**
	 * Returns a new presentation generator that will output text with the given line separator.
	 */
	public static synchronized PresentationGenerator withLineSeparator(String _lineSeparatorOverride) {
		// Set, construct, then reset inside one synchronized method, as ExperimentCodeGenerator
		// does.
		lineSeparatorOverride = _lineSeparatorOverride;
		PresentationGenerator result = new PresentationGenerator();
		lineSeparatorOverride = null;
		return result;
	}
	
	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}
	
	/**
	 * Appends the presentation of the container to sb and tells whether it wrote any. Nothing is
	 * written when the container has no included shape, control or chart. The section starts with
	 * a blank line, unless sb already ends a line, and ends with the closing brace of its last
	 * member. The flags are the generation mode bits, as the element templates read them. The
	 * recording of the value series of the container's charts follows (writeDataSetRecording).
	 */
	public boolean generate(AbstractContainerElement container, StringBuffer sb, List<ISourceMarker> markers, long flags)
	{
		return generate(container, sb, markers, flags, Collections.<String>emptyList(), null, null);
	}
	
	/**
	 * As generate above, with the records and the recording interval of an agent class, which are
	 * written even when the class has no presentation.
	 */
	public boolean generate(AbstractContainerElement container, StringBuffer sb, List<ISourceMarker> markers, long flags, List<String> records,
			AbstractModelElement intervalOwner, String interval)
	{
		List<AbstractGraphicalElement> elements = getElements(container);
		if (elements.isEmpty()) {
			writeDataSetRecording(sb, markers, elements, records, intervalOwner, interval);
			return false;
		}
		
		templates.setSourceManager(sourceManager);
		templates.flags = flags;
		
		if (sb.length() < lineSeparator.length() || ! sb.substring(sb.length() - lineSeparator.length()).equals(lineSeparator))
			sb.append(memberGap);
		int id = 1;
		for (AbstractGraphicalElement e : elements) {
			sb.append(memberIndent);
			sb.append(internalApiAnnotation);
			sb.append(memberIndent);
			sb.append(idPrefix);
			sb.append(CodegenUtils.getShapeVariableName(e));
			sb.append(assignment);
			sb.append(id++);
			sb.append(statementEnd);
		}
		
		for (AbstractGraphicalElement e : elements) {
			writeColorFields(sb, e);
			writeDataFields(sb, e);
		}
		
		for (AbstractGraphicalElement e : CodegenUtils.filterPersistent(elements)) {
			sb.append(memberGap);
			appendDescription(sb, e, 1);
			sb.append(memberIndent);
			sb.append(publicModifier);
			sb.append(CodegenUtils.getShapeClassName(e));
			sb.append(space);
			sb.append(e.getName());
			sb.append(createCallPrefix);
			sb.append(e.getName());
			sb.append(createCallSuffix);
		}
		
		boolean defaultLightNeeded = CodegenUtils.isDefaultLightNeeded(container, elements);
		if (defaultLightNeeded) {
			beginInternalMember(sb, false);
			sb.append(defaultLight);
		}
		
		for (AbstractGraphicalElement e : elements) {
			writeCreateMethod(container, sb, markers, e);
			writeDataMethods(sb, markers, e);
		}
		
		List<AbstractGraphicalElement> nonPersistent = CodegenUtils.filterNonPersistent(elements);
		if (! nonPersistent.isEmpty()) {
			beginInternalMember(sb, true);
			sb.append(createShapeHeader);
			sb.append(bodyIndent);
			sb.append(switchOpen);
			for (AbstractGraphicalElement e : nonPersistent) {
				sb.append(bodyIndent);
				sb.append(casePrefix);
				sb.append(CodegenUtils.getShapeVariableName(e));
				sb.append(caseCallMiddle);
				sb.append(e.getName());
				sb.append(caseCallSuffix);
			}
			sb.append(bodyIndent);
			sb.append(createShapeDefault);
			sb.append(bodyIndent);
			sb.append(switchClose);
			sb.append(blockClose);
		}
		
		// The elements outside groups: persistent ones by their field, the others by their id, as
		// a group names its children.
		List<String> presentation = new ArrayList<String>();
		List<String> icon = new ArrayList<String>();
		for (AbstractGraphicalElement e : elements)
			if (! (e.getParent() instanceof Group))
				(CodegenUtils.isEmbeddedIconHierarchy(e) ? icon : presentation).add(CodegenUtils.isPersistentOr3DElement(e) ? e.getName() : CodegenUtils.getShapeVariableName(e));
		if (defaultLightNeeded)
			presentation.add(defaultLightName);
		writeShapeArray(sb, presentationHeader, presentation);
		writeShapeArray(sb, iconHeader, icon);
		
		writeControlActions(sb, markers, elements);
		writeShapeHandlers(sb, markers, elements);
		writeControlDefaults(sb, elements);
		writeSliderLimits(sb, markers, elements);
		writeDataSetRecording(sb, markers, elements, records, intervalOwner, interval);
		return true;
	}
	
	/**
	 * The elements held at run time, then those of the icon, which getRuntimeElements leaves out,
	 * each group with its included children. Groups go after every other element, nested ones
	 * first, so that the children of a group, controls and charts among them, are built before it.
	 */
	protected List<AbstractGraphicalElement> getElements(AbstractContainerElement container)
	{
		List<AbstractGraphicalElement> all = new ArrayList<AbstractGraphicalElement>();
		for (AbstractGraphicalElement e : CodegenUtils.getRuntimeElements(container))
			addWithGroupChildren(all, e);
		for (AbstractGraphicalElement e : new JointCollection<AbstractGraphicalElement>(container.getAnimationLayerElements(), container.getControls(), container.getCharts()))
			if (e.isEmbeddedIcon() && ! e.isExcludeFromBuild())
				addWithGroupChildren(all, e);
		List<AbstractGraphicalElement> elements = new ArrayList<AbstractGraphicalElement>();
		List<AbstractGraphicalElement> groups = new ArrayList<AbstractGraphicalElement>();
		for (AbstractGraphicalElement e : all)
			(e instanceof Group ? groups : elements).add(e);
		elements.addAll(groups);
		return elements;
	}
	
	/** The element, after its included children and theirs if it is a group. */
	private static void addWithGroupChildren(List<AbstractGraphicalElement> elements, AbstractGraphicalElement e)
	{
		if (e instanceof Group)
			CodegenUtils.collectGroupChildren((Group) e, elements, AbstractGraphicalElement.class);
		elements.add(e);
	}
	
	/**
	 * A field for each color of the element that has no engine constant, under the name its code
	 * reads (CodegenUtils.getColorExpression).
	 */
	protected void writeColorFields(StringBuffer sb, AbstractGraphicalElement e)
	{
		if (e instanceof ILineColorable)
			writeColorField(sb, e, "Line_Color", CodegenUtils.getFallbackLineColorLiteral((ILineColorable) e));
		if (e instanceof IFillableStatic)
			writeColorField(sb, e, "Fill_Color", CodegenUtils.getFallbackFillColorLiteral((IFillableStatic) e));
		if (e instanceof ITextColorable)
			writeColorField(sb, e, "Text_Color", CodegenUtils.getFallbackTextColorLiteral((ITextColorable) e));
		if (e instanceof IColorable)
			writeColorField(sb, e, "Color", CodegenUtils.getFallbackColorLiteral((IColorable) e));
		if (e instanceof Light3D) {
			Light3D light = (Light3D) e;
			writeColorField(sb, e, "DiffuseColor", CodegenUtils.toFallbackColorLiteral(Light3D.class, "Diffuse Color", light.getDiffuseColor()));
			writeColorField(sb, e, "SpecularColor", CodegenUtils.toFallbackColorLiteral(Light3D.class, "Specular Color", light.getSpecularColor()));
			writeColorField(sb, e, "AmbientColor", CodegenUtils.toFallbackColorLiteral(Light3D.class, "Ambient Color", light.getAmbientColor()));
		}
	}
	
	protected void writeColorField(StringBuffer sb, AbstractGraphicalElement e, String suffix, String color)
	{
		if (color == null)
			return;
		beginElementField(sb, colorFieldPrefix, e, suffix);
		sb.append(color);
		sb.append(statementEnd);
	}
	
	/** An internal field "_<name>_<suffix>" of the element, up to its value. */
	protected void beginElementField(StringBuffer sb, String fieldPrefix, AbstractGraphicalElement e, String suffix)
	{
		sb.append(memberIndent);
		sb.append(internalApiAnnotation);
		sb.append(memberIndent);
		sb.append(fieldPrefix);
		sb.append(underscore);
		sb.append(e.getName());
		sb.append(underscore);
		sb.append(suffix);
		sb.append(assignment);
	}
	
	/**
	 * The other fields that the element's code reads: the font of a text or of a control that shows
	 * text, the data set of each value series of a chart, and the colour table of a 3D object with
	 * user-defined colours, a pair for each colour of its file: the file's colour, then the one
	 * shown instead.
	 */
	protected void writeDataFields(StringBuffer sb, AbstractGraphicalElement e)
	{
		if (e instanceof Text || e instanceof Control && ! (e instanceof Slider || e instanceof ProgressBar || e instanceof Window3D)) {
			Font font = e instanceof Text ? ((Text) e).getFont() : ((Control) e).getFont();
			beginElementField(sb, fontFieldPrefix, e, fontSuffix);
			sb.append(fontOpen);
			sb.append(ModelUtilities.prepareUserTextForCodegen(font.getName()));
			sb.append(fontNameClose);
			sb.append(font.getStyle());
			sb.append(arraySeparator);
			sb.append(font.getSize());
			sb.append(callClose);
			sb.append(statementEnd);
		}
		for (ColoredExpression series : getValueSeries(e)) {
			sb.append(memberIndent);
			sb.append(internalApiAnnotation);
			sb.append(memberIndent);
			sb.append(dataSetFieldPrefix);
			sb.append(CodegenUtils.getExpressionVariableName(series));
			sb.append(dataSetConstructor);
		}
		if (e instanceof Object3D && ModelUtilities.isUserDefinedColors((Object3D) e)) {
			beginElementField(sb, colorTableFieldPrefix, e, colorTableSuffix);
			String separator = colorTableOpen;
			for (Object entry : ((Object3D) e).getColorTable()) {
				Pair<?, ?> mapping = (Pair<?, ?>) entry;
				sb.append(separator);
				separator = colorTableRowSeparator;
				sb.append(CodegenUtils.toColorLiteral(Object3D.class, "Colors", 0xFF000000 | (Integer) mapping.getFirst()));
				sb.append(arraySeparator);
				sb.append(CodegenUtils.toColorLiteral(Object3D.class, "Colors", 0xFF000000 | (Integer) mapping.getSecond()));
			}
			sb.append(colorTableClose);
			sb.append(statementEnd);
		}
	}
	
	/**
	 * The methods that the element's code calls on the class, from the element's data: the offsets
	 * of the points of polylines, curves, target lines and polygon areas; the segments between the
	 * points of walls, paths, rail tracks, pathways and queue lines; the attractors of areas; the
	 * value of each item of a bar, pie or stack chart; the colour of a value in a time colour chart;
	 * the queue choice of pedestrian services and the custom colour of density maps.
	 */
	protected void writeDataMethods(StringBuffer sb, List<ISourceMarker> markers, AbstractGraphicalElement e)
	{
		if (e instanceof Polyline)
			writePointOffsets(sb, e, ((Polyline) e).getPointList3D(), 3);
		else if (e instanceof Curve)
			writePointOffsets(sb, e, ((Curve) e).getPointList3D(), 2);
		else if (e instanceof TargetLine)
			writePointOffsets(sb, e, ((TargetLine) e).getPointList3D(), 2);
		else if (e instanceof AbstractPolygonMarkup)
			writePointOffsets(sb, e, ((AbstractPolygonMarkup) e).getPointList3D(), 2);
		else if (e instanceof Wall)
			writeSegments(sb, e, ((Wall) e).getPointList3D());
		else if (e instanceof Path)
			writeSegments(sb, e, ((Path) e).getPointList3D());
		else if (e instanceof RailTrack)
			writeSegments(sb, e, ((RailTrack) e).getPointList3D());
		else if (e instanceof Pathway)
			writeSegments(sb, e, ((Pathway) e).getPointList3D());
		else if (e instanceof QueueLine)
			writeSegments(sb, e, ((QueueLine) e).getPointList3D());
		if (e instanceof AbstractAreaMarkup && ! ((AbstractAreaMarkup) e).getAttractors().isEmpty()) {
			List<String> attractors = new ArrayList<String>();
			for (Attractor a : ((AbstractAreaMarkup) e).getAttractors())
				attractors.add(newKeyword + CodegenUtils.getShapeClassName(a) + callOpen + a.getX() + arraySeparator + a.getY() + arraySeparator + Math.toRadians(a.getRotation()) + callClose);
			writeArrayMethod(sb, CodegenUtils.getShapeClassName(((AbstractAreaMarkup) e).getAttractors().get(0)), e, attractorsSuffix, attractors);
		}
		if (e instanceof AbstractOrdinaryChart) {
			List<DataItem> items = ((AbstractOrdinaryChart) e).getDataItems();
			for (int i = 0; i < items.size(); i++) {
				beginElementMethod(sb, doubleType, e, dataItemSuffix);
				sb.append(i);
				sb.append(valueSuffix);
				sb.append(ModelUtilities.isReplicated((IReplicatable) e) ? indexParameters : noParameters);
				writeReturn(sb, markers, items.get(i), "Value", items.get(i).getValue());
			}
		}
		if (e instanceof TimeColorChart) {
			beginElementMethod(sb, colorType, e, colorFromDoubleSuffix);
			sb.append(valueParameter);
			if (ModelUtilities.isReplicated((IReplicatable) e))
				sb.append(indexParameter);
			sb.append(parametersClose);
			writeReturn(sb, markers, e, "Color Expression", ((TimeColorChart) e).getColorExpression());
		}
		if (e instanceof ServiceWithLine) {
			ServiceWithLine service = (ServiceWithLine) e;
			writeQueueChoice(sb, markers, e, service.getQueueChoicePolicy(), service.getServiceType().getEngineServiceUnitClassName(), service.getQueueChoiceCode());
		} else if (e instanceof AbstractServiceUnit && ((AbstractServiceUnit) e).isOverrideQueueChoicePolicy() && e.getParent() instanceof ServiceWithLine) {
			AbstractServiceUnit unit = (AbstractServiceUnit) e;
			writeQueueChoice(sb, markers, e, unit.getQueueChoicePolicy(), null, unit.getQueueChoiceCode());
		} else if (e instanceof DensityMap && ((DensityMap) e).getColorScheme() == DencityMapColorSchemeEnum.CUSTOM && ((DensityMap) e).getCustomColor() != null) {
			beginElementMethod(sb, colorType, e, customColorSuffix);
			sb.append(densityParameters);
			writeReturn(sb, markers, e, "Custom Color", ((DensityMap) e).getCustomColor());
		}
	}
	
	/** For each axis of the first ones, the offsets of the points along it, in their order. */
	protected void writePointOffsets(StringBuffer sb, AbstractGraphicalElement e, Unnamed_PointList3D points, int axes)
	{
		for (int axis = 0; axis < axes; axis++) {
			List<String> offsets = new ArrayList<String>();
			for (double[] point : points.getPoints())
				offsets.add(String.valueOf(point[axis]));
			writeArrayMethod(sb, doubleType, e, pointsSuffixes[axis], offsets);
		}
	}
	
	/** A segment from each point to the next, the points placed at the element's position. */
	protected void writeSegments(StringBuffer sb, AbstractGraphicalElement e, Unnamed_PointList3D points)
	{
		List<String> segments = new ArrayList<String>();
		List<double[]> p = points.getPoints();
		for (int i = 1; i < p.size(); i++) {
			List<String> coordinates = new ArrayList<String>();
			for (double[] point : List.of(p.get(i - 1), p.get(i))) {
				coordinates.add(String.valueOf(e.getX() + point[0]));
				coordinates.add(String.valueOf(e.getY() + point[1]));
				coordinates.add(String.valueOf(point[2]));
			}
			segments.add(newKeyword + segmentType + callOpen + String.join(arraySeparator, coordinates) + callClose);
		}
		writeArrayMethod(sb, segmentType, e, segmentsSuffix, segments);
	}
	
	/**
	 * The queue choice of a service, or of a unit of it that sets its own: under manual choice the
	 * queue chosen, given the service unit when the service asks (unitType), under priority choice
	 * the priority of a queue; the user's code is the value returned.
	 */
	protected void writeQueueChoice(StringBuffer sb, List<ISourceMarker> markers, AbstractGraphicalElement e, ServiceQueueChoicePolicyEnum policy, String unitType, String code)
	{
		if (policy == ServiceQueueChoicePolicyEnum.MANUAL) {
			beginElementMethod(sb, queuePathType, e, customSelectQueueSuffix);
			if (unitType == null) {
				sb.append(noParameters);
			} else {
				sb.append(callOpen);
				sb.append(unitType);
				sb.append(serviceUnitParameterClose);
			}
		} else if (policy == ServiceQueueChoicePolicyEnum.PRIORITY_QUEUE) {
			beginElementMethod(sb, intType, e, queuePrioritySuffix);
			sb.append(queueParameters);
		} else {
			return;
		}
		writeReturn(sb, markers, e, "Queue Choice Code", code);
	}
	
	/** An internal method "protected <type> _<name><suffix>" of the element, up to its parameters. */
	protected void beginElementMethod(StringBuffer sb, String type, AbstractGraphicalElement e, String suffix)
	{
		beginInternalMember(sb, false);
		sb.append(elementMethodPrefix);
		sb.append(type);
		sb.append(elementMethodNamePrefix);
		sb.append(e.getName());
		sb.append(suffix);
	}
	
	/** A method without parameters that returns an array of the type with the items given. */
	protected void writeArrayMethod(StringBuffer sb, String type, AbstractGraphicalElement e, String suffix, List<String> items)
	{
		beginElementMethod(sb, type + arrayTypeSuffix, e, suffix);
		sb.append(noParameters);
		sb.append(bodyIndent);
		sb.append(arrayReturnOpen);
		sb.append(type);
		sb.append(arrayInitializerOpen);
		sb.append(String.join(arraySeparator, items));
		sb.append(arrayClose);
		sb.append(blockClose);
	}
	
	/** The body of a method that returns the user's expression, marked, and its closing brace. */
	protected void writeReturn(StringBuffer sb, List<ISourceMarker> markers, AbstractModelElement owner, String name, String expression)
	{
		sb.append(bodyIndent);
		sb.append(returnKeyword);
		appendUserText(sb, markers, owner, name, expression);
		sb.append(statementEnd);
		sb.append(blockClose);
	}
	
	/** The series of a chart that show the values of their expression2 over time. */
	protected static List<ColoredExpression> getValueSeries(AbstractGraphicalElement e)
	{
		List<ColoredExpression> series = new ArrayList<ColoredExpression>();
		if (e instanceof IDatasetExpressions)
			for (ColoredExpression expression : ((IDatasetExpressions) e).getDatasetExpressions())
				if (expression.isExpression2())
					series.add(expression);
		return series;
	}
	
	/**
	 * updateDataSets_xjal, which the engine calls to record the current time and value: the records
	 * given, then one for the data set of each value series of the elements' charts, with the
	 * user's expression2 marked; and, when an interval is given, getDataSetsUpdateInterval_xjal,
	 * which returns it, marked as the recurrence code of intervalOwner. Nothing is written when
	 * there is nothing to record.
	 */
	protected void writeDataSetRecording(StringBuffer sb, List<ISourceMarker> markers, List<AbstractGraphicalElement> elements, List<String> records,
			AbstractModelElement intervalOwner, String interval)
	{
		List<ColoredExpression> series = new ArrayList<ColoredExpression>();
		for (AbstractGraphicalElement e : elements)
			series.addAll(getValueSeries(e));
		if (records.isEmpty() && series.isEmpty())
			return;
		beginInternalMember(sb, true);
		sb.append(recordHeader);
		for (String record : records) {
			sb.append(bodyIndent);
			sb.append(record);
		}
		for (ColoredExpression s : series) {
			sb.append(bodyIndent);
			sb.append(CodegenUtils.getExpressionVariableName(s));
			sb.append(recordCall);
			appendUserText(sb, markers, s, "Item Expression2", s.getExpression2());
			sb.append(callEnd);
		}
		sb.append(blockClose);
		if (interval == null)
			return;
		beginInternalMember(sb, true);
		sb.append(intervalHeader);
		writeReturn(sb, markers, intervalOwner, "Recurrence Code", interval);
	}
	
	/**
	 * The method that builds the element: its code from the templates, whose markers are shifted to
	 * where the code lands, then, for an element hidden at run time, its hiding.
	 */
	protected void writeCreateMethod(AbstractContainerElement container, StringBuffer sb, List<ISourceMarker> markers, AbstractGraphicalElement e)
	{
		beginElementMethod(sb, CodegenUtils.getShapeClassName(e), e, createMethodNameSuffix);
		int firstMarker = markers.size();
		String code = templates.generateElementCode(container, e, markers, shapeVariable, true, false, indexExpression);
		CodegenUtils.shiftMarkers(markers, firstMarker, sb.length());
		sb.append(code);
		if (CodegenUtils.isHiddenAtRuntime(e)) {
			sb.append(bodyIndent);
			sb.append(hideShape);
		}
		sb.append(bodyIndent);
		sb.append(returnShape);
		sb.append(blockClose);
	}
	
	protected void writeShapeArray(StringBuffer sb, String header, List<String> names)
	{
		if (names.isEmpty())
			return;
		beginInternalMember(sb, true);
		sb.append(header);
		sb.append(bodyIndent);
		sb.append(arrayOpen);
		sb.append(String.join(arraySeparator, names));
		sb.append(arrayClose);
		sb.append(blockClose);
	}
	
	/**
	 * executeShapeControlAction for the controls with an action or a link, one method for each set
	 * of value parameters that the controls' action handlers pass: a linked control sets its
	 * variable to the value, then the action code runs.
	 */
	protected void writeControlActions(StringBuffer sb, List<ISourceMarker> markers, List<AbstractGraphicalElement> elements)
	{
		Map<String, List<Control>> bySignature = new LinkedHashMap<String, List<Control>>();
		for (AbstractGraphicalElement e : elements)
			if (e instanceof Control && ! (e instanceof Window3D) && (hasCode(((Control) e).getActionCode()) || CodegenUtils.isLinkedForCodegen(e)))
				bySignature.computeIfAbsent(getActionParameters((Control) e), k -> new ArrayList<Control>()).add((Control) e);
		for (Map.Entry<String, List<Control>> entry : bySignature.entrySet())
			writeDispatcher(sb, markers, actionHeader, entry.getKey(), superActionCall, entry.getValue(), "Action Code", Control::getActionCode, null);
	}
	
	/**
	 * onShapeClick for the shapes with on-click code, which then take the click,
	 * onShapeGroupDraw for the groups with on-draw code, and onSelectionChanged_xjal and
	 * onItemRemoved_xjal for the charts with on-selection-change and on-item-remove code.
	 */
	protected void writeShapeHandlers(StringBuffer sb, List<ISourceMarker> markers, List<AbstractGraphicalElement> elements)
	{
		List<AbstractShape> clicked = new ArrayList<AbstractShape>();
		List<Group> drawn = new ArrayList<Group>();
		List<AbstractChart> selecting = new ArrayList<AbstractChart>();
		List<AbstractChart> removing = new ArrayList<AbstractChart>();
		for (AbstractGraphicalElement e : elements) {
			if (e instanceof AbstractChart && hasCode(((AbstractChart) e).getOnSelectionChangeCode()))
				selecting.add((AbstractChart) e);
			if (e instanceof AbstractChart && hasCode(((AbstractChart) e).getOnItemRemoveCode()))
				removing.add((AbstractChart) e);
			if (e instanceof AbstractShape && hasCode(((AbstractShape) e).getOnClickCode()))
				clicked.add((AbstractShape) e);
			if (e instanceof Group && hasCode(((Group) e).getOnDrawCode()))
				drawn.add((Group) e);
		}
		writeDispatcher(sb, markers, clickHeader, clickParameters, superClickCall, clicked, "On Click Code", AbstractShape::getOnClickCode, clickTaken);
		writeDispatcher(sb, markers, drawHeader, drawParameters, superDrawCall, drawn, "On Draw Code", Group::getOnDrawCode, null);
		writeDispatcher(sb, markers, selectionHeader, selectionParameters, superSelectionCall, selecting, "On Selection Change Code", AbstractChart::getOnSelectionChangeCode, null);
		writeDispatcher(sb, markers, itemRemovedHeader, itemRemovedParameters, superItemRemovedCall, removing, "On Item Remove Code", AbstractChart::getOnItemRemoveCode, null);
	}
	
	/**
	 * A method of the class that the element code calls with an element's id: a branch for each
	 * element, where a linked control sets its variable to the value, then the user's code runs and
	 * the branch ends with branchEnd, if given; other ids go to the superclass. The parameters
	 * follow the id and the index, each with its type.
	 */
	protected <E extends AbstractGraphicalElement> void writeDispatcher(StringBuffer sb, List<ISourceMarker> markers, String header, String parameters, String superCall,
			List<E> elements, String name, Function<E, String> code, String branchEnd)
	{
		if (elements.isEmpty())
			return;
		beginInternalMember(sb, true);
		sb.append(header);
		sb.append(parameters);
		sb.append(parametersClose);
		String branch = ifPrefix;
		for (E e : elements) {
			sb.append(bodyIndent);
			sb.append(branch);
			branch = elseIfPrefix;
			sb.append(CodegenUtils.getShapeVariableName(e));
			sb.append(conditionClose);
			if (CodegenUtils.isLinkedForCodegen(e)) {
				sb.append(innerBodyIndent);
				sb.append(CodegenUtils.getLinkedExpression((IVariableLinkable) e));
				sb.append(valueAssignment);
			}
			if (hasCode(code.apply(e)))
				appendUserText(sb, markers, e, name, code.apply(e));
			if (branchEnd != null) {
				sb.append(innerBodyIndent);
				sb.append(branchEnd);
			}
		}
		sb.append(bodyIndent);
		sb.append(elseOpen);
		sb.append(innerBodyIndent);
		sb.append(superCall);
		sb.append(parameters.replaceAll(", [^ ]+ ", ", "));
		sb.append(callEnd);
		sb.append(bodyIndent);
		sb.append(closeBrace);
		sb.append(blockClose);
	}
	
	/**
	 * The value parameters of a control's action, as its action handler passes them: none for a
	 * button, the value and the values for a list box, else the value, of the control's value type.
	 */
	protected String getActionParameters(Control control)
	{
		if (control instanceof Button)
			return "";
		if (control instanceof ListBox)
			return ", String value, String[] values";
		return ", " + getValueTypeName(control) + " value";
	}
	
	protected String getValueTypeName(Control control)
	{
		if (control instanceof CheckBox)
			return "boolean";
		if (control instanceof RadioButtons)
			return "int";
		if (control instanceof Slider || control instanceof EditBox || control instanceof ComboBox) {
			String type = CodegenUtils.getControlValueType((IVariableLinkable) control);
			return type.endsWith("TYPE_INT") ? "int" : type.endsWith("TYPE_DOUBLE") ? "double" : "String";
		}
		return "String";
	}
	
	/**
	 * getShapeControlDefaultValue<Type> for the linked controls, by the type that their
	 * setValueToDefault asks for: the current value of the linked variable.
	 */
	protected void writeControlDefaults(StringBuffer sb, List<AbstractGraphicalElement> elements)
	{
		Map<String, List<Control>> byType = new LinkedHashMap<String, List<Control>>();
		for (AbstractGraphicalElement e : elements)
			if (e instanceof Control && CodegenUtils.isLinkedForCodegen(e))
				byType.computeIfAbsent(e instanceof CheckBox ? "Boolean" : e instanceof RadioButtons ? "Int" : e instanceof Slider ? "Double" : "String",
						k -> new ArrayList<Control>()).add((Control) e);
		for (Map.Entry<String, List<Control>> entry : byType.entrySet()) {
			String suffix = entry.getKey();
			String type = suffix.equals("String") ? suffix : suffix.toLowerCase();
			beginInternalMember(sb, true);
			sb.append(defaultValueHeaderPrefix);
			sb.append(type);
			sb.append(defaultValueHeaderMiddle);
			sb.append(suffix);
			sb.append(defaultValueParameters);
			sb.append(parametersClose);
			for (Control control : entry.getValue()) {
				sb.append(bodyIndent);
				sb.append(ifPrefix);
				sb.append(CodegenUtils.getShapeVariableName(control));
				sb.append(returnConditionClose);
				sb.append(innerBodyIndent);
				sb.append(returnKeyword);
				String expression = CodegenUtils.getLinkedExpression((IVariableLinkable) control);
				sb.append(type.equals("String") ? stringValueOpen + expression + stringValueClose : expression);
				sb.append(statementEnd);
			}
			sb.append(bodyIndent);
			sb.append(superDefaultValueCall);
			sb.append(suffix);
			sb.append(argumentsOf(defaultValueParameters));
			sb.append(callEnd);
			sb.append(blockClose);
		}
	}
	
	/**
	 * getShapeControlMinimum and getShapeControlMaximum for the sliders whose limits are set: the
	 * user's expressions, marked. A replicated slider is asked with its index.
	 */
	protected void writeSliderLimits(StringBuffer sb, List<ISourceMarker> markers, List<AbstractGraphicalElement> elements)
	{
		for (boolean replicated : new boolean[] { false, true })
			for (boolean minimum : new boolean[] { true, false }) {
				boolean open = false;
				for (AbstractGraphicalElement e : elements) {
					if (! (e instanceof Slider) || ModelUtilities.isReplicated((Slider) e) != replicated)
						continue;
					String limit = minimum ? ((Slider) e).getMinValue() : ((Slider) e).getMaxValue();
					if (limit == null)
						continue;
					if (! open) {
						open = true;
						beginInternalMember(sb, true);
						sb.append(minimum ? minimumHeader : maximumHeader);
						if (replicated)
							sb.append(indexParameter);
						sb.append(parametersClose);
					}
					sb.append(bodyIndent);
					sb.append(ifPrefix);
					sb.append(CodegenUtils.getShapeVariableName(e));
					sb.append(returnConditionClose);
					sb.append(innerBodyIndent);
					sb.append(returnKeyword);
					appendUserText(sb, markers, e, minimum ? "Minimum Value" : "Maximum Value", limit);
					sb.append(statementEnd);
				}
				if (open) {
					sb.append(bodyIndent);
					sb.append(minimum ? superMinimumCall : superMaximumCall);
					if (replicated)
						sb.append(indexArgument);
					sb.append(callEnd);
					sb.append(blockClose);
				}
			}
	}
	
	/** A blank line, then an internal member's annotations, each on its own line. */
	protected void beginInternalMember(StringBuffer sb, boolean override)
	{
		sb.append(memberGap);
		if (override) {
			sb.append(memberIndent);
			sb.append(overrideAnnotation);
		}
		sb.append(memberIndent);
		sb.append(internalApiAnnotation);
		sb.append(memberIndent);
	}
	
	/**
	 * The user's text on a line of its own, followed by a space, inside a marker that starts on the
	 * last character of the line separator, as the other generators mark it.
	 */
	protected void appendUserText(StringBuffer sb, List<ISourceMarker> markers, AbstractModelElement element, String name, String text)
	{
		int start = sb.length() + lineSeparator.length() - 1;
		sb.append(lineSeparator);
		sb.append(text);
		sb.append(singleSpaceAfterUserText);
		markers.add(new SourceMarker(element, name, start, sb.length() - start));
	}
	
	/** "( int _shape, int index" becomes "( _shape, index". */
	private static String argumentsOf(String parameters)
	{
		return parameters.replaceAll("int ", "");
	}
	
	private static boolean hasCode(String code)
	{
		return code != null && code.trim().length() > 0;
	}
}
