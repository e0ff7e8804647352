/*
 * Stand-in for the host's 3D renderer: makes the plain renderer of an X3D file.
 */
package com.xj.miremex.graphics3d;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RendererRegistry {
    /** The renderer of the X3D text in the stream; a null stream reads the file instead. */
    public static Renderer createRenderer(String fileName, InputStream in) {
        return in != null ? new Renderer(in) : getRendererForFile(fileName);
    }

    /** The renderer of an X3D file; one that cannot be read gives a renderer that is not valid. */
    public static Renderer getRendererForFile(String fileName) {
        try (InputStream in = new FileInputStream(fileName)) {
            return new Renderer(in);
        } catch (IOException e) {
            return new Renderer();
        }
    }
}
