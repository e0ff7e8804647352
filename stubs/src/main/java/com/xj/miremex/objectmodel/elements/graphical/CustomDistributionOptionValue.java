/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.CustomDistributionOptionValue.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.options.Option;

public class CustomDistributionOptionValue {
    public Option option;
    public Option getOption() {
        return option;
    }
    /** The relative weight of the option. */
    public double weight;
    public double getWeight() {
        return weight;
    }
}
