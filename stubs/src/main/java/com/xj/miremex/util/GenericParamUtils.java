/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.GenericParamUtils.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;


public class GenericParamUtils {
    /**
     * Maps each generic parameter name of the declaration ("T, E extends Number") to the type at
     * the same place of the substitute ("Double, List<String>"). Parameters without a substitute
     * are left out.
     */
    public static void getGenericSubstitutedTypes(String p0, String p1, Map<String, String> p2) {
        List<String> params = splitTopLevel(p0);
        List<String> types = splitTopLevel(p1);
        for (int i = 0; i < params.size() && i < types.size(); i++) {
            String name = params.get(i).split("\\s+")[0];
            if (name.length() > 0 && types.get(i).length() > 0)
                p2.put(name, types.get(i));
        }
    }

    private static List<String> splitTopLevel(String text) {
        List<String> parts = new ArrayList<>();
        if (text == null)
            return parts;
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<')
                depth++;
            else if (c == '>')
                depth--;
            else if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        parts.add(text.substring(start).trim());
        return parts;
    }
}
