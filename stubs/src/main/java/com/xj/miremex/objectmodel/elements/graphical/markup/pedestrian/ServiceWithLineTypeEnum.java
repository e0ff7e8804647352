/*
 * Stand-in for the host program's object model: service-with-lines kind constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

public enum ServiceWithLineTypeEnum {
    LINEAR("SERVICE_LINEAR", "PedServiceLine<Agent>"),
    POINT("SERVICE_POINT", "PedServicePoint<Agent>");

    public final String engineConstant;
    public final String engineServiceUnitClassName;

    ServiceWithLineTypeEnum(String engineConstant, String engineServiceUnitClassName) {
        this.engineConstant = engineConstant;
        this.engineServiceUnitClassName = engineServiceUnitClassName;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
    public String getEngineServiceUnitClassName() {
        return engineServiceUnitClassName;
    }
}
