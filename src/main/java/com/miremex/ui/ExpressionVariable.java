/*
 * Models a named variable whose value is given by an expression string. All other state lives in
 * AbstractVariable, and copies keep the same expression under a new name.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

import java.util.List;
import java.util.Set;

public final class ExpressionVariable
    extends AbstractVariable
{
    private final String expression;

    public ExpressionVariable(final String name,
                         final String expression,
                         final String label,
                         final List<Dimension> dimensions,
                         final int priority,
                         List<SliceDefinition> sliceDefs, Set<String> dependencies,
                         AbstractModelElement owner, boolean internal)
    {
        super(name, label, dimensions, priority, sliceDefs, dependencies, owner, internal);
        this.expression = expression;
    }
    
    /**
     * Used only by copyAs: the superclass copies the shared state, and the expression string is
     * carried over unchanged.
     */
    private ExpressionVariable(ExpressionVariable original, String newName)
    {
        super(original, newName);
        this.expression = original.expression;
    }
    
    @Override
    public String getKindName()
    {
        return "Expression";
    }

    public final String getExpression() {
        return expression;
    }
    
    public final String getInitialValueLabel()
    {
        return "Initial Value";
    }

    @Override
    public String toString() {
        // The label goes straight after the name with no separator, and the tail is the
        // description when a label exists, otherwise the dimensions. For name x, no label and
        // expression a+b, the text starts "x=a+b," followed by the dimensions.
        return getName()
            + (getLabel() != null ? getLabel() : "") + "=" + expression + ","
            + (getLabel() != null ? getDescription() : getDimensions());
    }

    @Override
    public AbstractVariable copyAs(String newName)
    {
        return new ExpressionVariable(this, newName);
    }

}
