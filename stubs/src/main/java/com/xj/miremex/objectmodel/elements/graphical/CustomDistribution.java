/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.CustomDistribution.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.util.*;
import com.xj.miremex.objectmodel.elements.options.OptionsList;

public class CustomDistribution extends AbstractGraphicalElement {
    public List<CustomDistributionOptionValue> optionValues = new ArrayList<>();
    public List<CustomDistributionOptionValue> getOptionValues() {
        return optionValues;
    }
    public OptionsList optionsList;
    public OptionsList getOptionsList() {
        return optionsList;
    }
    public CustomDistributionTypeEnum type;
    public CustomDistributionTypeEnum getType() {
        return type;
    }
}
