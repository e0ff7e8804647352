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
    public static Collection<String> COLLECTION_VARIABLE_MAP_CLASSES = new ArrayList<>();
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
    public static String getDefaultParameterValue(ActiveObjectClass activeObjectClass, Parameter parameter) {
        String value = parameter.getDefaultValue();
        if (value != null && value.trim().length() > 0) return value;
        return isArray(parameter) ? "null" : getJavaDefaultValue(parameter.getType());
    }
    public static Unnamed_ModelUtilities_DrawMode getDrawMode(AbstractAnimationLayerElement p0) {
        // TODO
        return null;
    }
    public static String getJavaDefaultValue(String p0) {
        // TODO
        return null;
    }
    public static <T> List<T> getNotIgnored(Collection<? extends T> p0, Object p1) {
        // TODO
        return new ArrayList<>();
    }
    public static int getParsedRangeSize(com.xj.miremex.objectmodel.elements.dimension.Dimension p0) {
        // TODO
        return 0;
    }
    public static ActiveObjectClass getSuperClass(AbstractContainerElement p0) {
        // TODO
        return null;
    }
    public static boolean isAOCExtendsAOC(ActiveObjectClass p0) {
        // TODO
        return false;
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
    public static boolean isMethod(Parameter p0) {
        // TODO
        return false;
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
    public static String prepareUserTextForCodegen(String p0) {
        // TODO
        return null;
    }
    public static <T> List<T> dropIgnored(Collection<T> p0) {
        // TODO
        return new ArrayList<>();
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
    public static boolean isReplicated(IReplicatable p0) {
        // TODO
        return false;
    }
}
