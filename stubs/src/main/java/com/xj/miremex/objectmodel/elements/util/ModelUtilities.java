/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.ModelUtilities.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObjectPresentation;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailroadSwitch;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_FillingType;

public class ModelUtilities {
    /** The collection classes of a collection variable that map keys to values. */
    public static Collection<String> COLLECTION_VARIABLE_MAP_CLASSES = new ArrayList<>(Arrays.asList("HashMap", "LinkedHashMap", "TreeMap"));
    public static List<String[]> SUPPORTED_SQL_SERVER_DRIVERS = new ArrayList<>();
    public static boolean checkPolylineMayBeFilled(Polyline p0) {
        // TODO
        return false;
    }
    public static boolean containsExcelFile(Model p0) {
        // TODO
        return false;
    }
    public static boolean containsWindow3D(AbstractContainerElement p0) {
        // TODO
        return false;
    }
    public static boolean containsWindow3D(Model p0) {
        // TODO
        return false;
    }
    public static AbstractContainerElement getContainer(AbstractModelElement p0) {
        // TODO
        return null;
    }
    /** The parameter's default value, or the Java default of its type when it has none. */
    public static String getDefaultParameterValue(ActiveObjectClass p0, Parameter p1) {
        String value = p1.getDefaultValue();
        return value != null && value.trim().length() > 0 ? value : getJavaDefaultValue(p1.getType());
    }
    public static Unnamed_ModelUtilities_DrawMode getDrawMode(AbstractAnimationLayerElement p0) {
        // TODO
        return null;
    }
    /** The value a field of the Java type has before it is assigned. */
    public static String getJavaDefaultValue(String p0) {
        String type = p0 == null ? "" : p0.trim();
        if (type.equals("boolean"))
            return "false";
        if (Arrays.asList("byte", "short", "int", "long", "float", "double", "char").contains(type))
            return "0";
        return "null";
    }
    public static <T> List<T> getNotIgnored(Collection<? extends T> p0, Object p1) {
        // TODO
        return new ArrayList<>();
    }
    public static int getParsedRangeSize(com.xj.miremex.objectmodel.elements.dimension.Dimension p0) {
        // TODO
        return 0;
    }
    /** The agent class the class extends, or null. */
    public static ActiveObjectClass getSuperClass(AbstractContainerElement p0) {
        return p0 instanceof ActiveObjectClass && isAOCExtendsAOC((ActiveObjectClass) p0)
                ? (ActiveObjectClass) ((ActiveObjectClass) p0).getExtendsReference().getClassElement() : null;
    }
    public static boolean isAOCExtendsAOC(ActiveObjectClass p0) {
        return p0.getExtendsReference() != null && p0.getExtendsReference().isResolved()
                && p0.getExtendsReference().getClassElement() instanceof ActiveObjectClass;
    }
    public static boolean isActionOnly(ActionChart p0) {
        // TODO
        return false;
    }
    public static boolean isArray(Parameter p0) {
        // TODO
        return false;
    }
    public static boolean isContainer(AbstractModelElement p0) {
        // TODO
        return false;
    }
    public static boolean isEmbeddedIcon(AbstractGraphicalElement p0) {
        // TODO
        return false;
    }
    /** An action parameter is generated as a method. */
    public static boolean isMethod(Parameter p0) {
        return p0.getModificator() == com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum.ACTION;
    }
    public static boolean isPresentationVisible(EmbeddedObjectPresentation p0) {
        // TODO
        return false;
    }
    public static boolean isShowIn3D(AbstractModelElement p0) {
        // TODO
        return false;
    }
    public static boolean isUserDefinedColors(Object3D p0) {
        // TODO
        return false;
    }
    /** The text escaped for a Java string literal: backslashes, quotes and line breaks. */
    public static String prepareUserTextForCodegen(String p0) {
        if (p0 == null)
            return null;
        return p0.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");
    }
    /** The elements that are not excluded from build, in their order. */
    public static <T> List<T> dropIgnored(Collection<T> p0) {
        List<T> result = new ArrayList<>();
        for (T element : p0)
            if (!(element instanceof AbstractModelElement && ((AbstractModelElement) element).isExcludeFromBuild()))
                result.add(element);
        return result;
    }
    public static List<RailTrack> getConnections(RailroadSwitch p0, List<RailTrack> p1) {
        // TODO
        return new ArrayList<>();
    }
    public static RailTrack getMainTrack(RailroadSwitch p0) {
        // TODO
        return null;
    }
    public static Unnamed_FillingType getFillingType(AbstractGraphicalElement p0) {
        // TODO
        return null;
    }
    /** An embedded object with a replication is a population. */
    public static boolean isReplicated(IReplicatable p0) {
        if (p0 instanceof com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject) {
            String replication = ((com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject) p0).getReplication();
            return replication != null && replication.trim().length() > 0;
        }
        return false;
    }
}
