/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.dxf.Renderer.
 */
package com.xj.miremex.dxf;

import java.io.*;
import java.util.*;


public class Renderer {

}
