/*
 * Stand-in for the host's CAD system: the entities of a DXF text file, each as its (group code, value) pairs.
 */
package com.xj.miremex.dxf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Renderer {
    private final List<List<String[]>> entities = new ArrayList<List<String[]>>();

    /** Reads the ENTITIES section; each entity starts at a group code 0. */
    Renderer(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        String section = null;
        boolean sectionStart = false;
        List<String[]> entity = null;
        for (int i = 0; i + 1 < lines.size(); i += 2) {
            String code = lines.get(i).trim(), value = lines.get(i + 1);
            if (code.equals("0")) {
                sectionStart = value.trim().equals("SECTION");
                if (value.trim().equals("ENDSEC"))
                    section = null;
                entity = "ENTITIES".equals(section) && !sectionStart ? new ArrayList<String[]>() : null;
                if (entity != null)
                    entities.add(entity);
            } else if (sectionStart && code.equals("2")) {
                section = value.trim();
                sectionStart = false;
            }
            if (entity != null)
                entity.add(new String[] { code, value });
        }
    }

    public List<List<String[]>> getEntities() {
        return entities;
    }
}
