/*
 * Stand-in for the host's file utilities: copying, model-relative names, and the colour mapping of X3D files.
 */
package com.xj.miremex.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.xj.miremex.objectmodel.elements.Model;

public class FileUtils {
    /** A colour attribute of X3D (diffuseColor, color, ...) whose value is numbers. */
    private static final Pattern COLOR_ATTRIBUTE = Pattern.compile("(\\w*[cC]olor\\s*=\\s*)([\"'])([-+0-9.eE,\\s]*)\\2");

    /** Copies <code>source</code> to <code>dest</code> (note the order), replacing it and making its folders. */
    public static void copyFile(File dest, File source) throws IOException {
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The name as given when absolute, else relative to the model folder. */
    public static String makeAbsoluteFileName(String fileName, Model model) {
        return new File(fileName).isAbsolute() ? fileName : new File(model.getModelFolder(), fileName).getPath();
    }

    /**
     * Copies X3D text, replacing each colour (an RGB triple of numbers 0..1) that the colour table
     * maps. The table's entries are {@link Pair}s of Integer: the original RGB (alpha ignored) and
     * the RGB that replaces it. Returns true if anything was replaced.
     */
    public static boolean substitudeObject3DColorMappings(InputStream in, ByteArrayOutputStream out, List colorTable) throws IOException {
        Matcher m = COLOR_ATTRIBUTE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        StringBuffer text = new StringBuffer();
        boolean substituted = false;
        while (m.find()) {
            String[] parts = m.group(3).trim().split("[\\s,]+");
            StringBuilder value = new StringBuilder();
            boolean changed = false;
            for (int i = 0; i + 2 < parts.length; i += 3) {
                int rgb = 0;
                for (int k = 0; k < 3; k++)
                    rgb = rgb << 8 | (int) Math.round(Math.max(0, Math.min(1, Double.parseDouble(parts[i + k]))) * 255);
                Integer to = mappedColor(colorTable, rgb);
                changed |= to != null;
                value.append(i > 0 ? " " : "").append(to == null ? parts[i] + " " + parts[i + 1] + " " + parts[i + 2]
                        : (to >> 16 & 0xFF) / 255f + " " + (to >> 8 & 0xFF) / 255f + " " + (to & 0xFF) / 255f);
            }
            m.appendReplacement(text, Matcher.quoteReplacement(changed ? m.group(1) + m.group(2) + value + m.group(2) : m.group()));
            substituted |= changed;
        }
        m.appendTail(text);
        out.write(text.toString().getBytes(StandardCharsets.ISO_8859_1));
        return substituted;
    }

    private static Integer mappedColor(List colorTable, int rgb) {
        for (Object entry : colorTable) {
            Pair<?, ?> mapping = (Pair<?, ?>) entry;
            if ((((Integer) mapping.getFirst()) & 0xFFFFFF) == rgb)
                return (Integer) mapping.getSecond();
        }
        return null;
    }
}
