/*
 * Stand-in for the host program's object model: ModelUtilities, answered from the model.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObjectPresentation;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.connectivity.ExcelFile;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Camera3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailroadSwitch;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_FillingType;

public class ModelUtilities {
    /** Collection classes of a collection variable that take a key and a value type. */
    public static Collection<String> COLLECTION_VARIABLE_MAP_CLASSES = Collections.unmodifiableList(Arrays.asList(
        "HashMap", "LinkedHashMap", "TreeMap"));
    /** Rows of { JDBC driver class, Java literal of the driver class to load, URL prefix } for SQL Server. */
    public static List<String[]> SUPPORTED_SQL_SERVER_DRIVERS = Collections.unmodifiableList(Arrays.asList(
        new String[] { "com.microsoft.sqlserver.jdbc.SQLServerDriver", "\"com.microsoft.sqlserver.jdbc.SQLServerDriver\"", "jdbc:sqlserver://" },
        new String[] { "com.microsoft.jdbc.sqlserver.SQLServerDriver", "\"com.microsoft.sqlserver.jdbc.SQLServerDriver\"", "jdbc:microsoft:sqlserver://" },
        new String[] { "net.sourceforge.jtds.jdbc.Driver", "\"net.sourceforge.jtds.jdbc.Driver\"", "jdbc:jtds:sqlserver://" }));

    /** A 3D polyline can be filled only when it is closed and has at least three points. */
    public static boolean checkPolylineMayBeFilled(Polyline polyline) {
        return polyline.isClosed() && polyline.getPointsCount() >= 3;
    }
    public static boolean containsExcelFile(Model model) {
        return containsIncluded(model, ExcelFile.class);
    }
    public static boolean containsWindow3D(AbstractContainerElement container) {
        return containsIncluded(container.getChildren(), Window3D.class);
    }
    public static boolean containsWindow3D(Model model) {
        return containsIncluded(model, Window3D.class);
    }
    /** The agent class or experiment that holds the element: the element itself, or the nearest one up its parents. */
    public static AbstractContainerElement getContainer(AbstractModelElement element) {
        for (AbstractModelElement e = element; e != null; e = parentOf(e))
            if (e instanceof AbstractContainerElement) return (AbstractContainerElement) e;
        return null;
    }
    /** The parameter's default value (an action's code as it is); without one, the Java default of its type (null for an array). */
    public static String getDefaultParameterValue(ActiveObjectClass activeObjectClass, Parameter parameter) {
        String value = parameter.getDefaultValue();
        if (value != null && value.trim().length() > 0 || isMethod(parameter)) return value;
        return isArray(parameter) ? "null" : getJavaDefaultValue(parameter.getType());
    }
    /** Shown in 2D only, or in 2D and 3D. */
    public static Unnamed_ModelUtilities_DrawMode getDrawMode(AbstractAnimationLayerElement element) {
        return new Unnamed_ModelUtilities_DrawMode(isShowIn3D(element) ? "SHAPE_DRAW_2D3D" : "SHAPE_DRAW_2D");
    }
    /** The literal Java gives a field of the type by default: 0, 0.0, 0.0f, false, the NUL character or null. */
    public static String getJavaDefaultValue(String type) {
        switch (type == null ? "" : type.trim()) {
            case "int": case "long": case "short": case "byte":
                return "0";
            case "double":
                return "0.0";
            case "float":
                return "0.0f";
            case "boolean":
                return "false";
            case "char":
                return "'\\u0000'";
            default:
                return "null";
        }
    }
    /** The elements not excluded from the build, in a new list. The second argument is not needed here. */
    public static <T> List<T> getNotIgnored(Collection<? extends T> elements, Object context) {
        return new ArrayList<T>(dropIgnored(elements));
    }
    /**
     * The number of indexes of a range dimension: the range is a comma-separated list of integers
     * and inclusive ranges "a..b" (or "a-b"). An unreadable range counts 0.
     */
    public static int getParsedRangeSize(Dimension dimension) {
        String range = dimension.getRange();
        if (range == null) return 0;
        int size = 0;
        try {
            for (String part : range.split(",")) {
                part = part.trim();
                if (part.isEmpty()) continue;
                int sep = part.indexOf("..");
                int sepLength = 2;
                if (sep < 0) {
                    sep = part.indexOf('-', 1);
                    sepLength = 1;
                }
                if (sep < 0) {
                    Integer.parseInt(part);
                    size++;
                } else {
                    int from = Integer.parseInt(part.substring(0, sep).trim());
                    int to = Integer.parseInt(part.substring(sep + sepLength).trim());
                    size += Math.abs(to - from) + 1;
                }
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return size;
    }
    /** The agent class this agent class extends, when its extends reference resolves to one. */
    public static ActiveObjectClass getSuperClass(AbstractContainerElement container) {
        if (!(container instanceof ActiveObjectClass)) return null;
        com.xj.miremex.objectmodel.elements.references.ClassReference<?> ref = ((ActiveObjectClass) container).getExtendsReference();
        return ref != null && ref.getClassElement() instanceof ActiveObjectClass ? (ActiveObjectClass) ref.getClassElement() : null;
    }
    public static boolean isAOCExtendsAOC(ActiveObjectClass activeObjectClass) {
        return getSuperClass(activeObjectClass) != null;
    }
    /** An action chart that returns nothing. */
    public static boolean isActionOnly(ActionChart chart) {
        return chart.getReturnModificator() == ReturnModificatorEnum.VOID;
    }
    public static boolean isArray(Parameter parameter) {
        return parameter.getDimensions() != null && !parameter.getDimensions().isEmpty();
    }
    /** A graphical element that holds other elements (group, markup aggregator, ground, rail track). */
    public static boolean isContainer(AbstractModelElement element) {
        return element instanceof AbstractGraphicalElement && element instanceof IContainer;
    }
    public static boolean isEmbeddedIcon(AbstractGraphicalElement element) {
        return element.isEmbeddedIcon();
    }
    /** Action parameters become methods of the generated class. */
    public static boolean isMethod(Parameter parameter) {
        return parameter.getModificator() == ModificatorEnum.ACTION;
    }
    /** A presentation is visible when its owner is an included embedded object whose class resolves. */
    public static boolean isPresentationVisible(EmbeddedObjectPresentation presentation) {
        AbstractModelElement owner = presentation.getOwner();
        if (!(owner instanceof EmbeddedObject) || owner.isExcludeFromBuild()) return false;
        EmbeddedObject embeddedObject = (EmbeddedObject) owner;
        return embeddedObject.getAocReference() != null && embeddedObject.getAocReference().isResolved();
    }
    /** 3D objects, cameras and lights are always in 3D; other graphical elements when set so. */
    public static boolean isShowIn3D(AbstractModelElement element) {
        if (element instanceof Object3D || element instanceof Camera3D || element instanceof Light3D) return true;
        return element instanceof AbstractGraphicalElement && ((AbstractGraphicalElement) element).showIn3D;
    }
    public static boolean isUserDefinedColors(Object3D object) {
        return object.getColorTable() != null && !object.getColorTable().isEmpty();
    }
    /** Escapes the text for use inside a Java string literal (null gives ""). */
    public static String prepareUserTextForCodegen(String text) {
        if (text == null) return "";
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': result.append("\\\\"); break;
                case '"': result.append("\\\""); break;
                case '\n': result.append("\\n"); break;
                case '\r': result.append("\\r"); break;
                case '\t': result.append("\\t"); break;
                default:
                    if (c < 0x20 || c > 0x7e) result.append(String.format("\\u%04x", (int) c));
                    else result.append(c);
            }
        }
        return result.toString();
    }
    /** The elements not excluded from the build, in a new list. */
    public static <T> List<T> dropIgnored(Collection<T> elements) {
        List<T> result = new ArrayList<T>();
        for (T element : elements)
            if (!(element instanceof AbstractModelElement) || !((AbstractModelElement) element).isExcludeFromBuild())
                result.add(element);
        return result;
    }
    /** The tracks that start or end at the switch, in the order given. */
    public static List<RailTrack> getConnections(RailroadSwitch railroadSwitch, List<RailTrack> tracks) {
        List<RailTrack> result = new ArrayList<RailTrack>();
        for (RailTrack track : tracks)
            if (track.source == railroadSwitch || track.target == railroadSwitch)
                result.add(track);
        return result;
    }
    /** The first included track of the switch's agent class that ends at the switch, or null. */
    public static RailTrack getMainTrack(RailroadSwitch railroadSwitch) {
        AbstractContainerElement container = getContainer(railroadSwitch);
        if (!(container instanceof ActiveObjectClass)) return null;
        for (RailTrack track : ((ActiveObjectClass) container).getRailTracks())
            if (track.target == railroadSwitch && !track.isExcludeFromBuild())
                return track;
        return null;
    }
    /** A wall is filled with its line color when it has one, else not filled. */
    public static Unnamed_FillingType getFillingType(AbstractGraphicalElement element) {
        boolean colored = element instanceof ILineColorable && ((ILineColorable) element).getLineColor() != null;
        return new Unnamed_FillingType(colored ? "FILL_COLOR" : "FILL_NONE");
    }
    /** Replicated when its replication is set; a presentation is replicated when its owner is. */
    public static boolean isReplicated(IReplicatable element) {
        if (element instanceof EmbeddedObjectPresentation) {
            AbstractModelElement owner = ((EmbeddedObjectPresentation) element).getOwner();
            return owner instanceof IReplicatable && isReplicated((IReplicatable) owner);
        }
        if (!(element instanceof AbstractGraphicalElement)) return false;
        String replication = ((AbstractGraphicalElement) element).replication;
        return replication != null && replication.trim().length() > 0;
    }

    private static AbstractModelElement parentOf(AbstractModelElement element) {
        if (element instanceof AbstractGraphicalElement) return ((AbstractGraphicalElement) element).getParent();
        if (element instanceof ColoredExpression) return ((ColoredExpression) element).getParent();
        return null;
    }

    /** True when an included agent class or experiment of the model holds an included element of the type. */
    private static boolean containsIncluded(Model model, Class<?> type) {
        List<AbstractContainerElement> containers = new ArrayList<AbstractContainerElement>(model.getActiveObjectClasses());
        containers.addAll(model.getExperiments());
        for (AbstractContainerElement container : containers)
            if (!container.isExcludeFromBuild() && containsIncluded(container.getChildren(), type))
                return true;
        return false;
    }

    private static boolean containsIncluded(Collection<?> children, Class<?> type) {
        for (Object child : children) {
            if (child instanceof AbstractModelElement && ((AbstractModelElement) child).isExcludeFromBuild()) continue;
            if (type.isInstance(child)) return true;
            if (child instanceof IContainer && containsIncluded(((IContainer) child).getChildren(), type)) return true;
        }
        return false;
    }
}
