/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.ActiveObjectClass.
 */
package com.xj.miremex.objectmodel.elements;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.AbstractDataElement;
import com.xj.miremex.objectmodel.elements.graphical.AgentLink;
import com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable;
import com.xj.miremex.objectmodel.elements.references.ClassReference;
import com.xj.miremex.objectmodel.elements.graphical.connections.Connector;
import com.xj.miremex.objectmodel.elements.graphical.ContainerLink;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.markup.Ground;
import com.xj.miremex.objectmodel.elements.graphical.connections.Link;
import com.xj.miremex.objectmodel.elements.graphical.markup.Network;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailTrack;
import com.xj.miremex.objectmodel.elements.graphical.markup.railroad.Railyard;
import com.xj.miremex.objectmodel.elements.graphical.markup.Scale;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;

public class ActiveObjectClass extends AbstractContainerElement implements IOrderableContainer, com.xj.miremex.codegen.IGeneratable {
    public AgentLink agentLink;
    public AgentLink getAgentLink() {
        return agentLink;
    }
    public Collection<? extends AgentLink> getAgentLinks() {
        return childrenOf(AgentLink.class);
    }
    public List<AbstractDataElement> getAnalysisDataElements() {
        return childrenOf(AbstractDataElement.class);
    }
    public List<AuxVariable> getAuxVariables() {
        return childrenOf(AuxVariable.class);
    }
    public List<? extends Connector> getConnectors() {
        return childrenOf(Connector.class);
    }
    public List<ContainerLink> getContainerLinks() {
        return childrenOf(ContainerLink.class);
    }
    public List<DynamicVariable> getDynamicVariables() {
        return childrenOf(DynamicVariable.class);
    }
    public int elementsLimitValue;
    public int getElementsLimitValue() {
        return elementsLimitValue;
    }
    public List<EmbeddedObject> getEmbeddedObjects() {
        return childrenOf(EmbeddedObject.class);
    }
    public String engineVersion = "6";
    public String getEngineVersion() {
        return engineVersion;
    }
    public ClassReference extendsReference;
    public ClassReference getExtendsReference() {
        return extendsReference;
    }
    public List<Flow> getFlows() {
        return childrenOf(Flow.class);
    }
    public String genericParameters;
    public String getGenericParameters() {
        return genericParameters;
    }
    public String genericParametersSubstitute;
    public String getGenericParametersSubstitute() {
        return genericParametersSubstitute;
    }
    public Collection<Ground> getGrounds() {
        return childrenOf(Ground.class);
    }
    private com.xj.miremex.codegen.markup.JavaResource javaResource;
    public com.xj.miremex.codegen.markup.JavaResource getJavaResource() {
        if (javaResource == null)
            javaResource = new com.xj.miremex.codegen.markup.JavaResource(getModel(), this);
        return javaResource;
    }
    public List<Link> getLinks() {
        return childrenOf(Link.class);
    }
    public Collection<Network> getNetworks() {
        return childrenOf(Network.class);
    }
    public List<Parameter> getParameters() {
        return childrenOf(Parameter.class);
    }
    public Collection<Railyard> getRailyards() {
        return childrenOf(Railyard.class);
    }
    public String recurrenceCode = "1";
    public String getRecurrenceCode() {
        return recurrenceCode;
    }
    /** The scale among the children, or null. */
    public Scale getScale() {
        List<Scale> scales = childrenOf(Scale.class);
        return scales.isEmpty() ? null : scales.get(0);
    }
    public List<StockVariable> getStockVariables() {
        return childrenOf(StockVariable.class);
    }
    public boolean autocreate;
    public boolean isAutocreate() {
        return autocreate;
    }
    public boolean forceAnimationInSpace;
    public boolean isForceAnimationInSpace() {
        return forceAnimationInSpace;
    }
    public boolean generic;
    public boolean isGeneric() {
        return generic;
    }
    public boolean limitNumberOfArrayElements;
    public boolean isLimitNumberOfArrayElements() {
        return limitNumberOfArrayElements;
    }
    public boolean makeDefaultViewArea;
    public boolean isMakeDefaultViewArea() {
        return makeDefaultViewArea;
    }
    public List<RailTrack> getRailTracks() {
        return childrenOf(RailTrack.class);
    }
}
