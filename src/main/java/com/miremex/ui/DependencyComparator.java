package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * Orders variables so that those without an initial value come first and a variable
 * whose initial value mentions another one comes after it.
 */
class DependencyComparator
    implements Comparator<PlainVariable>
{
    @Override
    public int compare(PlainVariable var1, PlainVariable var2)
    {
        // A null, empty or whitespace-only initial value counts as none (0); anything else counts
        // as 1.
        int num1 = (var1.getInitialValue() != null && var1.getInitialValue().trim().length() != 0) ? 1 : 0;
        int num2 = (var2.getInitialValue() != null && var2.getInitialValue().trim().length() != 0) ? 1 : 0;

        // Variables without an initial value come before all others and are equal among
        // themselves.
        if ( num1 == 0 ) {
            return num2 == 0 ? 0 : -1;
        }

        if ( num2 == 0 ) {
            return 1;
        }

        // A value that mentions the other variable's name sorts after that variable.
        if ( mentions(var1.getInitialValue(), var2.getName()) ) {
            return 1;
        }

        if ( mentions(var2.getInitialValue(), var1.getName()) ) {
            return -1;
        }

        return 0;
    }

    /**
     * Checks whether the expression contains the variable name as a whole word.
     */
    static boolean mentions(String expr, String varName)
    {
        // Quoting makes characters in the name match literally. For example, "x" matches in "x +
        // 1" but not in "xMax".
        return Pattern.compile("\\b" + Pattern.quote(varName) + "\\b").matcher(expr).find();
    }

}
