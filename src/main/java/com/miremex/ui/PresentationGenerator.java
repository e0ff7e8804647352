package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;
import com.xj.miremex.objectmodel.elements.graphical.controls.Button;
import com.xj.miremex.objectmodel.elements.graphical.controls.CheckBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.ComboBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.Control;
import com.xj.miremex.objectmodel.elements.graphical.controls.EditBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.IVariableLinkable;
import com.xj.miremex.objectmodel.elements.graphical.controls.ListBox;
import com.xj.miremex.objectmodel.elements.graphical.controls.RadioButtons;
import com.xj.miremex.objectmodel.elements.graphical.controls.Slider;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.IColorable;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the presentation of an agent class or an experiment into its class source: the shapes,
 * controls and charts shown at run time. Each element gets an id constant named by its shape
 * variable name and a method that builds it with ChartSourceTemplates.generateElementCode;
 * persistent and 3D elements are also fields built once, the others are built on demand by id.
 * Children of groups come before their group. Then the colors without an engine constant, the
 * default light of a 3D window without lights, the top-level elements of the presentation and of
 * the icon, and the actions, defaults and limits of the controls. The text goes into the caller's
 * buffer; markers are recorded at their offsets in it.
 */
public class PresentationGenerator extends CodeGeneratorBase {
	
	/**
	 * Read only by the initializer of lineSeparator while an instance is being constructed.
	 * withLineSeparator sets it for one construction and clears it again.
	 */
	protected static String lineSeparatorOverride;
	
	/**
	 * Every later field that uses lineSeparator must stay declared below this one, because field
	 * initializers run in textual order.
	 */
	public final String lineSeparator = lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;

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
	
	protected final String publicModifier = "public ";
	
	protected final String space = " ";
	
	protected final String assignment = " = ";
	
	protected final String statementEnd = ";";
	
	protected final String underscore = "_";
	
	protected final String createCallPrefix = " = _";
	
	protected final String createCallSuffix = "_create_xjal( 0 );";
	
	protected final String createMethodPrefix = "protected ";
	
	protected final String createMethodNamePrefix = " _";
	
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
	 * member. The flags are the generation mode bits, as the element templates read them.
	 */
	public boolean generate(AbstractContainerElement container, StringBuffer sb, List<ISourceMarker> markers, long flags)
	{
		// Groups go after every other element, nested ones first, so that the children of a group,
		// controls and charts among them, are built before it.
		List<AbstractGraphicalElement> elements = new ArrayList<AbstractGraphicalElement>();
		List<AbstractGraphicalElement> groups = new ArrayList<AbstractGraphicalElement>();
		for (AbstractGraphicalElement e : CodegenUtils.getShapesForRuntime(container))
			(e instanceof Group ? groups : elements).add(e);
		elements.addAll(CodegenUtils.getControlsForRuntime(container));
		elements.addAll(CodegenUtils.getChartsForRuntime(container));
		elements.addAll(groups);
		if (elements.isEmpty())
			return false;
		
		templates.setSourceManager(sourceManager);
		templates.counter = flags;
		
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
		
		for (AbstractGraphicalElement e : elements)
			writeColorFields(sb, e);
		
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
		
		for (AbstractGraphicalElement e : elements)
			writeCreateMethod(container, sb, markers, e);
		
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
		writeControlDefaults(sb, elements);
		writeSliderLimits(sb, markers, elements);
		return true;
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
		sb.append(memberIndent);
		sb.append(internalApiAnnotation);
		sb.append(memberIndent);
		sb.append(colorFieldPrefix);
		sb.append(underscore);
		sb.append(e.getName());
		sb.append(underscore);
		sb.append(suffix);
		sb.append(assignment);
		sb.append(color);
		sb.append(statementEnd);
	}
	
	/**
	 * The method that builds the element: its code from the templates, whose markers are shifted to
	 * where the code lands, then, for an element hidden at run time, its hiding.
	 */
	protected void writeCreateMethod(AbstractContainerElement container, StringBuffer sb, List<ISourceMarker> markers, AbstractGraphicalElement e)
	{
		beginInternalMember(sb, false);
		sb.append(createMethodPrefix);
		sb.append(CodegenUtils.getShapeClassName(e));
		sb.append(createMethodNamePrefix);
		sb.append(e.getName());
		sb.append(createMethodNameSuffix);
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
		for (Map.Entry<String, List<Control>> entry : bySignature.entrySet()) {
			beginInternalMember(sb, true);
			sb.append(actionHeader);
			sb.append(entry.getKey());
			sb.append(parametersClose);
			String branch = ifPrefix;
			for (Control control : entry.getValue()) {
				sb.append(bodyIndent);
				sb.append(branch);
				branch = elseIfPrefix;
				sb.append(CodegenUtils.getShapeVariableName(control));
				sb.append(conditionClose);
				if (CodegenUtils.isLinkedForCodegen(control)) {
					sb.append(innerBodyIndent);
					sb.append(CodegenUtils.getLinkedExpression((IVariableLinkable) control));
					sb.append(valueAssignment);
				}
				if (hasCode(control.getActionCode()))
					appendUserText(sb, markers, control, "Action Code", control.getActionCode());
			}
			sb.append(bodyIndent);
			sb.append(elseOpen);
			sb.append(innerBodyIndent);
			sb.append(superActionCall);
			sb.append(entry.getKey().replaceAll(", [^ ]+ ", ", "));
			sb.append(callEnd);
			sb.append(bodyIndent);
			sb.append(closeBrace);
			sb.append(blockClose);
		}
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
