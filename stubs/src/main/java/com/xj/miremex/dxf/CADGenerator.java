/*
 * Stand-in for the host's CAD system: writes the entities of the selected layers of a DXF file.
 */
package com.xj.miremex.dxf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CADGenerator {
    /**
     * Writes a DXF file of one ENTITIES section holding the entities whose layer (group code 8) is
     * selected (layer names compare ignoring case, as in DXF), and closes the stream. Inverting colours
     * turns the grey colour indices 250-255 (group code 62) and true colours (group code 420) to their
     * opposites.
     */
    public static void generateCAD(Renderer renderer, String[] layerNames, FileOutputStream out, boolean invertColors) throws IOException {
        Set<String> layers = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        layers.addAll(Arrays.asList(layerNames));
        try (Writer w = new OutputStreamWriter(out, StandardCharsets.ISO_8859_1)) {
            w.write("0\nSECTION\n2\nENTITIES\n");
            for (List<String[]> entity : renderer.getEntities()) {
                if (!layers.contains(valueOf(entity, "8")))
                    continue;
                for (String[] pair : entity) {
                    String value = pair[1];
                    if (invertColors && pair[0].equals("62")) {
                        int index = Integer.parseInt(value.trim());
                        if (index >= 250 && index <= 255)
                            value = String.valueOf(505 - index);
                    } else if (invertColors && pair[0].equals("420"))
                        value = String.valueOf(Integer.parseInt(value.trim()) ^ 0xFFFFFF);
                    w.write(pair[0] + "\n" + value + "\n");
                }
            }
            w.write("0\nENDSEC\n0\nEOF\n");
        }
    }

    private static String valueOf(List<String[]> entity, String code) {
        for (String[] pair : entity)
            if (pair[0].equals(code))
                return pair[1].trim();
        return "0";
    }
}
