/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DensityMap.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class DensityMap extends AbstractGraphicalElement {
    public DencityMapColorSchemeEnum colorScheme = DencityMapColorSchemeEnum.CUSTOM;
    public DencityMapColorSchemeEnum getColorScheme() {
        return colorScheme;
    }
    /** The expression of the colour of a density (named density). */
    public String customColor;
    public String getCustomColor() {
        return customColor;
    }
    public boolean enableAttenuation;
    public boolean isEnableAttenuation() {
        return enableAttenuation;
    }
    public double criticalDensity;
    public double getCriticalDensity() {
        return criticalDensity;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double transparency;
    public double getTransparency() {
        return transparency;
    }
    public double width;
    public double getWidth() {
        return width;
    }
}
