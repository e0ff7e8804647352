/*
 * Stand-in for the host's generic parameter utilities: pairs a class's type parameters with their substitutes.
 */
package com.xj.miremex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenericParamUtils {
    /**
     * Puts each type parameter of <code>genericParams</code> ("T, U extends Number") with the type at
     * its place in <code>substitute</code> ("Integer, Double") into the map. A parameter without a
     * substitute gets its erasure: its first bound without type arguments, else Object.
     */
    public static void getGenericSubstitutedTypes(String genericParams, String substitute, Map<String, String> result) {
        List<String> params = splitTopLevel(genericParams), types = splitTopLevel(substitute);
        for (int i = 0; i < params.size(); i++) {
            String[] param = params.get(i).split("\\s+extends\\s+", 2);
            result.put(param[0].trim(), i < types.size() ? types.get(i)
                    : param.length > 1 ? param[1].split("&")[0].replaceAll("<.*", "").trim() : "Object");
        }
    }

    /** The comma separated parts outside angle brackets, trimmed; none for a null or blank text. */
    private static List<String> splitTopLevel(String text) {
        List<String> parts = new ArrayList<String>();
        if (text == null || text.trim().isEmpty())
            return parts;
        int depth = 0, start = 0;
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
