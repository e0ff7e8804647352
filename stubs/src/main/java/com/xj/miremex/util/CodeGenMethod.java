/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.CodeGenMethod.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;


public @interface CodeGenMethod {

}
