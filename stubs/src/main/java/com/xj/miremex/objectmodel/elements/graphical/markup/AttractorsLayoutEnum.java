/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.AttractorsLayoutEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;


public enum AttractorsLayoutEnum {
    random;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
