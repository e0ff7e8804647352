/*
 * Immutable pairing of an embedded object with its full path name, exposing both plus the active
 * object class reached through the object's class reference.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;

/**
 * Contains EmbeddedObject and full path to it
 */
public class EmbeddedObjectDescriptor {

	private final String fullName;
	private final EmbeddedObject embeddedObject;

	public EmbeddedObjectDescriptor(EmbeddedObject embeddedObject, String fullName) {
		this.fullName = fullName;
		this.embeddedObject = embeddedObject;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Renders as SD[EO=<object name>, fullName=<path>], so it needs a non-null embedded
		// object.
		builder.append("SD[");
		builder.append("EO=").append(embeddedObject.getName());
		builder.append(", fullName=").append(fullName);
		builder.append("]");
		return builder.toString();
	}

	public EmbeddedObject getEmbeddedObject() {
		return embeddedObject;
	}

	public String getFullName() {
		return fullName;
	}

	/**
	 * Resolves through the object's class reference on every call; nothing is cached here.
	 */
	public ActiveObjectClass getActiveObjectClass() {
		return embeddedObject.getAocReference().getClassElement();
	}

}
