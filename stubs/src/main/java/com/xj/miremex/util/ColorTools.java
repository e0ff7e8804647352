/*
 * Stand-in for the host's colour tools: the names of the engine's colour constants.
 */
package com.xj.miremex.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class ColorTools {
    private static final Map<Integer, String> CONSTANTS = new HashMap<Integer, String>();

    static {
        Object[] colors = { Color.black, "black", Color.blue, "blue", Color.cyan, "cyan", Color.darkGray, "darkGray", Color.gray, "gray",
                Color.green, "green", Color.lightGray, "lightGray", Color.magenta, "magenta", Color.orange, "orange", Color.pink, "pink",
                Color.red, "red", Color.white, "white", Color.yellow, "yellow" };
        for (int i = 0; i < colors.length; i += 2)
            CONSTANTS.put(((Color) colors[i]).getRGB(), (String) colors[i + 1]);
    }

    /**
     * The engine's constant for an opaque standard colour (e.g. "black"), the literal "null" for no
     * colour, else null: the caller then writes a Color literal. The same for every element class and
     * property.
     */
    public static String convertColorToEngine6Constant(Class<? extends AbstractModelElement> elementClass, String propertyName, Integer argb) {
        return argb == null ? "null" : CONSTANTS.get(argb);
    }
}
