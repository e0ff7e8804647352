/*
 * Stand-in for the host's 3D renderer: takes the bounds of an X3D file from its coordinates and paints a plain filled shape.
 */
package com.xj.miremex.graphics3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Renderer {
    /** The model axes (0 = x, 1 = y, 2 = z) drawn as the image's x and y, by axis order. */
    private static final int[][] AXES = { { 0, 1 }, { 0, 2 }, { 1, 0 }, { 1, 2 }, { 2, 0 }, { 2, 1 } };

    private final double[] min = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY };
    private final double[] max = { Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY };
    private Color color;
    private boolean valid;

    /** A renderer of a file that could not be read. */
    Renderer() {
    }

    /**
     * Reads X3D (XML): the points of every <code>point</code> attribute (Coordinate), Box sizes and
     * Sphere radii, moved and scaled by the enclosing Transforms (rotations are ignored), and the first
     * Material's diffuse colour. The DTD is not fetched.
     */
    Renderer(InputStream in) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            walk(builder.parse(in).getDocumentElement(), new double[3], new double[] { 1, 1, 1 });
            valid = min[0] <= max[0];
        } catch (Exception e) {
            valid = false;
        }
    }

    private void walk(Element e, double[] translation, double[] scale) {
        String tag = e.getTagName();
        if (tag.equals("Transform")) {
            double[] t = numbers(e.getAttribute("translation"), 0), s = numbers(e.getAttribute("scale"), 1);
            for (int i = 0; i < 3; i++) {
                t[i] = translation[i] + scale[i] * t[i];
                s[i] = scale[i] * s[i];
            }
            translation = t;
            scale = s;
        }
        if (e.hasAttribute("point")) {
            double[] p = numbers(e.getAttribute("point"), 0);
            for (int i = 0; i + 2 < p.length; i += 3)
                add(translation, scale, p[i], p[i + 1], p[i + 2]);
        } else if (tag.equals("Box") || tag.equals("Sphere")) {
            double[] half = new double[3];
            if (tag.equals("Box")) {
                double[] size = numbers(e.hasAttribute("size") ? e.getAttribute("size") : "2 2 2", 0);
                for (int i = 0; i < 3; i++)
                    half[i] = size[i] / 2;
            } else
                Arrays.fill(half, e.hasAttribute("radius") ? numbers(e.getAttribute("radius"), 0)[0] : 1);
            add(translation, scale, -half[0], -half[1], -half[2]);
            add(translation, scale, half[0], half[1], half[2]);
        } else if (tag.equals("Material") && e.hasAttribute("diffuseColor") && color == null) {
            double[] c = numbers(e.getAttribute("diffuseColor"), 0);
            color = new Color((float) c[0], (float) c[1], (float) c[2]);
        }
        for (Node child = e.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                walk((Element) child, translation, scale);
    }

    private void add(double[] translation, double[] scale, double x, double y, double z) {
        double[] p = { x, y, z };
        for (int i = 0; i < 3; i++) {
            double v = translation[i] + scale[i] * p[i];
            min[i] = Math.min(min[i], v);
            max[i] = Math.max(max[i], v);
        }
    }

    /** The numbers of an X3D field (separated by spaces or commas), at least three, the missing ones given by the default. */
    private static double[] numbers(String text, double missing) {
        String[] parts = text.trim().isEmpty() ? new String[0] : text.trim().split("[\\s,]+");
        double[] result = new double[Math.max(3, parts.length)];
        Arrays.fill(result, missing);
        for (int i = 0; i < parts.length; i++)
            result[i] = Double.parseDouble(parts[i]);
        return result;
    }

    /** The bounds drawn in the given axis order, times the scale, in whole pixels (at least 1 x 1). */
    public Rectangle getScaledBounds(int axisOrder, double scale) {
        int[] axes = AXES[axisOrder % AXES.length];
        int x = (int) Math.floor(min[axes[0]] * scale), y = (int) Math.floor(min[axes[1]] * scale);
        int width = (int) Math.ceil(max[axes[0]] * scale) - x, height = (int) Math.ceil(max[axes[1]] * scale) - y;
        return new Rectangle(x, y, Math.max(1, width), Math.max(1, height));
    }

    /** False when the file could not be read or parsed, or has no coordinates. */
    public boolean isValid() {
        return valid;
    }

    /** Fills the image, which has the size of the scaled bounds, with the object's colour (grey without a Material). */
    public void render(Graphics2D g, int axisOrder, int width, int height) {
        g.setColor(color != null ? color : Color.GRAY);
        g.fillRect(0, 0, width, height);
    }
}
