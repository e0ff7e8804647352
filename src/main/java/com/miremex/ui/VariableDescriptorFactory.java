/*
 * Turns the variables, stocks and flows of an active object class into a flat list of engine
 * descriptors. Each descriptor carries name, description, visibility, position, label position,
 * bit flags, color, equation text and the names of connected variables. describeActiveObjectClass
 * drives the walk: it hands collection and plain variables to collectContainerVariables, then adds
 * auxiliary, stock and flow entries. Each visible shadow of these becomes an extra descriptor with
 * bit 2 set. Elements excluded from build or hidden at runtime are skipped throughout.
 */
package com.miremex.ui;

import com.xj.miremex.engine.elements.AuxVariableDescriptor;
import com.xj.miremex.engine.elements.CollectionDescriptor;
import com.xj.miremex.engine.elements.FlowDescriptor;
import com.xj.miremex.engine.elements.ModelElementDescriptor;
import com.xj.miremex.engine.elements.PlainVariableDescriptor;
import com.xj.miremex.engine.elements.StockVariableDescriptor;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;
import com.xj.miremex.objectmodel.elements.graphical.variables.AbstractFormulaVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Shadow;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VariableDescriptorFactory {

	/**
	 * When false, descriptionOf returns null, so every descriptor is built without a description.
	 */
	boolean includeDescriptions = true;
	/**
	 * When false, describeEquation returns null and both connection-name helpers return the shared
	 * empty array, so descriptors carry no formula and no in or out names.
	 */
	boolean includeEquations = true;

	/**
	 * Shared zero-length result returned whenever equations are switched off, so no new array is
	 * made per variable.
	 */
	private static final String[] EMPTY_ARRAY = new String[0];

	/**
	 * Appends descriptors for the container's collection and plain variables to the given list,
	 * creating a new list when null is passed. It returns that same list so callers keep adding to
	 * it. Collections come first, then plain variables, each in the container's own order.
	 */
	List<ModelElementDescriptor> collectContainerVariables(AbstractContainerElement<?> container,
            List<ModelElementDescriptor> list)
    {
        if (list == null) {
            list = new ArrayList<ModelElementDescriptor>();
        }

        for (CollectionVariable col : container.getCollectionVariables())
        {
            if (isExcluded(col))
            {
                continue;
            }

            // Collection descriptors always get flags 0; unlike the other kinds, no constant bit
            // is recorded here.
            list.add(new CollectionDescriptor(col.getName(), descriptionOf(col), col.isPublicFlag(),
                    col.getX(), col.getY(), col.getLabel().getX(), col.getLabel().getY(),  //
                    0) //
            );

        }

        for (PlainVariable pv : container.getPlainVariables())
        {
            if (isExcluded(pv))
            {
                continue;
            }

            // Only the constant bit (1) applies to plain variables; a non-constant plain variable
            // gets flags 0.
            list.add(new PlainVariableDescriptor(pv.getName(), descriptionOf(pv), pv.isPublicFlag(), //
                    pv.getX(), pv.getY(), pv.getLabel().getX(), pv.getLabel().getY(), //
                    (pv.isConstant() ? 1 : 0) //
            ));
        }
        return list;
    }

	/**
	 * Builds the full descriptor list in this order: collection and plain variables, then
	 * auxiliary variables, then stocks, then flows, each followed at once by its visible shadows.
	 * When list is non-null, the descriptors are appended to it and that list is returned.
	 */
	public List<ModelElementDescriptor> describeActiveObjectClass(ActiveObjectClass obj, List<ModelElementDescriptor> list)
	{
        List<ModelElementDescriptor> aoResult = collectContainerVariables(obj, list);
        for(AuxVariable aux : obj.getAuxVariables())
        {
            if (isExcluded(aux))
            {
                continue;
            }
            // Formula and connection names are computed once and shared by the variable's
            // descriptor and every shadow descriptor, so a shadow shows the original variable's
            // equation.
            String formula = describeEquation(aux);
            String[] in = getIncomingVariableNames(aux);
            String[] out = getOutgoingVariableNames(aux);
            // 1 = constant, 4 = external
            int flags = //
                (aux.isConstant() ? 1 : 0) //
                | (aux.isExternal() ? 4 : 0);
            Color color = toColor(aux.getColor());

            // For an external, non-constant variable, flags is 0 | 4 = 4, and its shadows then get
            // 4 | 2 = 6.
            aoResult.add(new AuxVariableDescriptor(aux.getName(), descriptionOf(aux), aux.isPublicFlag(), //
                    aux.getX(), aux.getY(), aux.getLabel().getX(), aux.getLabel().getY(), //
                    flags, color, formula, in, out));

            // shadows (flag 2)
            for (Iterator<Shadow> iterator = aux.getShadows().iterator(); iterator.hasNext();)
            {
                Shadow shadow = iterator.next();
                if (isExcluded(shadow))
                {
                    continue;
                }

                // A shadow keeps the auxiliary variable's name, description, color and equation
                // but uses its own public flag, position and label position.
                aoResult.add(new AuxVariableDescriptor(aux.getName(), descriptionOf(aux), shadow.isPublicFlag(), //
                        shadow.getX(), shadow.getY(), shadow.getLabel().getX(), shadow.getLabel().getY(), flags //
                                | 2, //
                        color, formula, in, out //
                ));
            }
        }

        for (StockVariable sv : obj.getStockVariables())
        {
            if (isExcluded(sv))
            {
                continue;
            }

            String formula = describeEquation(sv);
            String[] in = getIncomingVariableNames(sv);
            String[] out = getOutgoingVariableNames(sv);
            Color color = toColor(sv.getColor());

            // Unlike auxiliary variables, stock descriptors also carry width and height, and the
            // main descriptor's flags are always 0.
            aoResult.add(new StockVariableDescriptor(sv.getName(), descriptionOf(sv), sv.isPublicFlag(), //
                    sv.getX(), sv.getY(), sv.getWidth(), sv.getHeight(), sv.getLabel().getX(), sv.getLabel().getY(), //
                    0, color, formula, in, out));

            // shadows (flag 2)
            for (Iterator<Shadow> iterator = sv.getShadows().iterator(); iterator.hasNext();)
            {
                Shadow shadow = iterator.next();
                if (isExcluded(shadow))
                {
                    continue;
                }

                // Stock shadows take the shadow's own name and position but the stock's width and
                // height, and their flags are exactly 2, with no other bits.
                aoResult.add(new StockVariableDescriptor(shadow.getName(), descriptionOf(sv), shadow.isPublicFlag(), //
                        shadow.getX(), shadow.getY(), sv.getWidth(), sv.getHeight(), shadow.getLabel().getX(),
                        shadow.getLabel().getY(), 2, color, formula, in, out //
                ));
            }
        }

        for (Flow f : obj.getFlows())
        {
            if (isExcluded(f))
            {
                continue;
            }

            // Geometry is computed once per flow and reused by its shadow descriptors, so shadows
            // repeat the flow's point lists and valve position.
            FlowGeometry geometry = CodegenUtils.computeFlowGeometry(f);

            // 1 = constant, 4 = external, 8 = no source, 16 = no target
            int flags = (f.isConstant() ? 1 : 0) //
                    | (f.isExternal() ? 4 : 0)
                    | (f.getSource() == null ? 8 : 0)
                    | (f.getTarget() == null ? 16 : 0);

            String formula = describeEquation(f);
            String[] in = getIncomingVariableNames(f);
            String[] out = getOutgoingVariableNames(f);
            Color color = toColor(f.getColor());

            // Example: a constant flow with a target but no source gets flags 1 | 8 = 9, and a
            // shadow of it gets 9 | 2 = 11.
            aoResult.add(new FlowDescriptor(f.getName(), descriptionOf(f), f.isPublicFlag(),
                    geometry.xs, geometry.ys, geometry.valveX, geometry.valveY, geometry.valveAngle,
                    f.getLabel().getX(), f.getLabel().getY(), flags, color, formula, in, out));

            // shadows (flag 2)
            for (Iterator<Shadow> iterator = f.getShadows().iterator(); iterator.hasNext();)
            {
                Shadow shadow = iterator.next();
                if (isExcluded(shadow))
                {
                    continue;
                }

                // A flow shadow keeps the flow's points and valve but uses the shadow's label
                // position and public flag.
                aoResult.add(new FlowDescriptor(f.getName(), descriptionOf(f), shadow.isPublicFlag(),
                        geometry.xs, geometry.ys, geometry.valveX, geometry.valveY, geometry.valveAngle,
                        shadow.getLabel().getX(), shadow.getLabel().getY(), flags
                                | 2, color, formula, in, out //
                ));
            }
        }

        return aoResult;
	}

    /**
     * An element is dropped when it is excluded from the build or not shown at runtime; either
     * condition alone is enough.
     */
    private boolean isExcluded(AbstractGraphicalElement element)
    {
        return element.isExcludeFromBuild() || !element.isShowAtRuntime();
    }

    /**
     * Builds a Color from a packed ARGB int; passing true makes the top 8 bits the alpha, so
     * 0x80FF0000 gives red with alpha 128.
     */
    private Color toColor(Integer color)
    {
        return new Color(color.intValue(), true);
    }

    /**
     * Renders a variable's equation as display text, or returns null when equations are off or the
     * variable is neither a formula variable nor a stock. Array variables produce one
     * "name[coords] :" header per custom expression, each followed by a line separator and the
     * expression, with separators only between entries.
     */
    private String describeEquation(DynamicVariable dynamicVariable)
    {
        if (!includeEquations)
        {
            return null;
        }

        if (dynamicVariable instanceof AbstractFormulaVariable)
        {
            AbstractFormulaVariable formulaVariable = (AbstractFormulaVariable) dynamicVariable;
            if (formulaVariable.isArray())
            {
                StringBuilder formula = new StringBuilder();
                for (Iterator<CustomExpression> iterator = formulaVariable.getCustomExpressions().iterator(); iterator.hasNext();)
                {
                    CustomExpression customExpression = iterator.next();

                    // Example: for variable X with coordinates A and b1, this entry reads "X[A,
                    // b1] :", then a line break, then the expression.
                    formula.append(formulaVariable.getName()).append('[');
                    appendReferenceNames(formula, customExpression.getCoordinates());
                    formula.append("] :").append(CodegenUtils.LINE_SEPARATOR); //$NON-NLS-1$
                    formula.append(customExpression.getExpression());

                    if (iterator.hasNext())
                    {
                        formula.append(CodegenUtils.LINE_SEPARATOR);
                    }
                }

                return formula.toString();
            }
            else
            {
                return formulaVariable.getFormula();
            }
        }
        else if (dynamicVariable instanceof StockVariable)
        {
            StockVariable stock = (StockVariable) dynamicVariable;

            StringBuilder formula = new StringBuilder();

            String initialValue = stock.getInitialValue();
            // Only array stocks have long initial values cut: the first 100 characters are kept
            // and " <...>" is appended, so a 250-character value shows as 100 characters plus the
            // marker. Scalar stocks keep the full text.
            if (stock.isArray() && initialValue.length() > 100)
            {
                initialValue = initialValue.substring(0, 100) + " <...>"; //$NON-NLS-1$
            }

            formula.append("Initial value : ").append(initialValue).append(CodegenUtils.LINE_SEPARATOR); //$NON-NLS-1$

            if (stock.getEquationStyle() == EquationStyleEnum.classic)
            {
                // d( stock ) / dt : sum-of-flows
                formula.append("d( ").append(stock.getName());

                // Stays empty for scalar stocks, so flow names are appended without indices.
                String dimIndices = ""; //$NON-NLS-1$

                // append the dimension indices for arrays
                if (stock.isArray())
                {
                    // Remembers where the bracket starts so the same "[dims]" text can be copied
                    // out and appended after every flow name.
                    int indexBegin = formula.length();
                    formula.append('[');
                    appendReferenceNames(formula, stock.getDimensionReferences());
                    formula.append(']');
                    dimIndices = formula.substring(indexBegin);
                }

                formula.append(" ) / dt : "); //$NON-NLS-1$
                // Example: stock S with dimension D, inflow In and outflow Out gives "d( S[D] ) /
                // dt : +In[D]-Out[D]".
                appendFlowNames(stock, formula, dimIndices);
                // flows drawn at the stock's shadows, as in CodegenUtils.getStockEquation
                for (Shadow shadow : stock.getShadows())
                {
                    appendFlowNames(shadow, formula, dimIndices);
                }
            }
            else
            {
                // d( stock ) / dt : expression
                if (stock.isArray())
                {
                    for (Iterator<CustomExpression> iterator = stock.getCustomExpressions().iterator(); iterator.hasNext();)
                    {
                        CustomExpression customExpression = iterator.next();

                        formula.append("d( ").append(stock.getName()).append('[');
                        appendReferenceNames(formula, customExpression.getCoordinates());
                        formula.append("] ) / dt : ").append(CodegenUtils.LINE_SEPARATOR); //$NON-NLS-1$
                        formula.append(customExpression.getExpression());

                        if (iterator.hasNext())
                        {
                            formula.append(CodegenUtils.LINE_SEPARATOR);
                        }
                    }
                }
                else
                {
                    // A scalar stock in expression style shows its expression on the same line as
                    // the header.
                    formula.append("d( ").append(stock.getName()).append(" ) / dt : ").append(stock.getExpression()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }

            return formula.toString();
        }

        return null;
    }

    /**
     * Writes the names of slice references separated by ", ", using the class name for a
     * whole-dimension reference and the item name for a single item. Other reference kinds fall
     * back to formatName.
     */
    private static void appendReferenceNames(StringBuilder b, List<? extends ISliceItemReference> refs)
    {
        for (Iterator<? extends ISliceItemReference> iterator = refs.iterator(); iterator.hasNext();)
        {
            ISliceItemReference ref = iterator.next();
            if (ref instanceof DimensionReference)
            {
                b.append(((DimensionReference) ref).getClassName());
            }
            else if (ref instanceof DimensionItemReference)
            {
                b.append(((DimensionItemReference) ref).getItemName());
            }
            else
            {
                assert false;
                b.append(ref.formatName());
            }

            if (iterator.hasNext())
            {
                b.append(", "); //$NON-NLS-1$
            }
        }

    }

    /**
     * Appends "+name" for each incoming flow and "-name" for each outgoing flow, each followed by
     * the index text, and ignores connections that are not flows. Because it is called for the
     * stock and then for each shadow, the result can list flows from all of them, joined only by
     * the signs.
     */
    private void appendFlowNames(IConnectable stock, StringBuilder formula, String indices)
    {
        for (IConnection incoming : stock.getIncomingConnections())
        {
            if (incoming instanceof Flow)
            {
                Flow f = (Flow) incoming;
                formula.append('+').append(f.getName()).append(indices);
            }
        }

        for (IConnection outgoing : stock.getOutgoingConnections())
        {
            if (outgoing instanceof Flow)
            {
                Flow f = (Flow) outgoing;
                formula.append('-').append(f.getName()).append(indices);
            }
        }
    }

    /**
     * Collects the names of variables at the source end of incoming connections. Sources that are
     * not variables are skipped, so the result may be shorter than the connection count.
     */
    private String[] getIncomingVariableNames(DynamicVariable var)
    {
        if (!includeEquations)
        {
            return EMPTY_ARRAY;
        }

        Collection<IConnection> connections = var.getIncomingConnections();
        List<String> names = new ArrayList<String>(connections.size());
        for (IConnection conn : connections)
        {
            if (conn.getSource() instanceof Variable)
            {
                names.add(((Variable) conn.getSource()).getName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Works like getIncomingVariableNames for outgoing connections, reading each connection's
     * target instead of its source.
     */
    private String[] getOutgoingVariableNames(DynamicVariable var)
    {
        if (!includeEquations)
        {
            return EMPTY_ARRAY;
        }

        Collection<IConnection> connections = var.getOutgoingConnections();
        List<String> names = new ArrayList<String>(connections.size());
        for (IConnection conn : connections)
        {
            if (conn.getTarget() instanceof Variable)
            {
                names.add(((Variable) conn.getTarget()).getName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Returns the element's description, or null when descriptions are switched off.
     */
    private String descriptionOf(AbstractModelElement element)
    {
        return includeDescriptions ? element.getDescription() : null;
    }

}
