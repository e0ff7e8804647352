/*
 * Builds, for an active object class, the list of its embedded objects that a connector links to
 * one of their variables, plus the same list for each such object's own class, named as dotted
 * paths. getEmbeddedPaths is the entry point and the cache. collectEmbeddedPaths walks one class
 * and calls back into getEmbeddedPaths for nested classes, so every class it visits gets its own
 * cached list. clear() empties the cache so that later calls rebuild.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.connections.Connector;
import com.xj.miremex.objectmodel.elements.graphical.connections.EmbeddedConnectableReference;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EmbeddedPathCache {

	/**
	 * Keyed by class instance. The values are unmodifiable lists, so all callers share one list
	 * per class until clear() is called.
	 */
	private final Map<ActiveObjectClass, List<EmbeddedObjectDescriptor>> cache = new HashMap<ActiveObjectClass, List<EmbeddedObjectDescriptor>>();

	public EmbeddedPathCache() {
		super();
	}

	public List<EmbeddedObjectDescriptor> getEmbeddedPaths(ActiveObjectClass aoc) {
		List<EmbeddedObjectDescriptor> result = cache.get(aoc);
		if (result == null) {
			result = Collections.unmodifiableList(collectEmbeddedPaths(null,
					aoc));
			cache.put(aoc, result);
		}
		return result;
	}

	private List<EmbeddedObjectDescriptor> collectEmbeddedPaths(
			List<EmbeddedObjectDescriptor> result, ActiveObjectClass aoc) {
		List< ? extends Connector> cons = aoc.getConnectors();
		if (result == null) {
			result = new ArrayList<EmbeddedObjectDescriptor>();
		}
		for (EmbeddedObject eo : aoc.getEmbeddedObjects()) {
			if (!eo.isExcludeFromBuild() && eo.getAocReference().isResolved()) {
				boolean addtoResults = false;
				for (Connector con : cons) {
					if (!con.isExcludeFromBuild()) {
						IConnectable source = con.getSource();
						IConnectable target = con.getTarget();
						if (!CodegenUtils.isExcludedForBuild(source) &&
								!CodegenUtils.isExcludedForBuild(target)) {
							// An embedded object qualifies as soon as one built connector, with
							// both ends built, touches it at either end; the break skips the
							// remaining connectors.
							if (isConnectedTo(source, eo)
									|| isConnectedTo(target, eo)) {
								addtoResults = true;
								break;
							}
						}
					}
				}
				if (addtoResults) {
					result.add(new EmbeddedObjectDescriptor(eo, eo.getName()));
					// Nested entries get this object's name as a prefix. If object "b" qualifies
					// and its class has a qualifying "c", the list gets "b" and then "b.c".
					List<EmbeddedObjectDescriptor> rec = getEmbeddedPaths(eo.getAocReference().getClassElement());
					String prefix = eo.getName() + ".";
					for (EmbeddedObjectDescriptor eod : rec) {
						result.add(new EmbeddedObjectDescriptor(eod
								.getEmbeddedObject(), prefix
								+ eod.getFullName()));
					}
				}
			}
		}
		return result;
	}

	private boolean isConnectedTo(IConnectable connectable, EmbeddedObject eo) {
		if (!(connectable instanceof EmbeddedConnectableReference))
			return false;
		EmbeddedConnectableReference ecr = (EmbeddedConnectableReference) connectable;
		// Comparison is by identity: the reference must point at this exact embedded object and at
		// a Variable item inside it.
		return ecr.isResolved() && ecr.getEmbeddedObject() == eo
				&& ecr.getItem() instanceof Variable;
	}

	public void clear() {
		cache.clear();
	}
}
