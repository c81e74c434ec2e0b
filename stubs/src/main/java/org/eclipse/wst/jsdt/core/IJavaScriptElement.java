/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core), which no registry serves in a build that runs
 * here. Only the members the jQuery plug-ins call; the rules are in JavaScriptCore.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.resources.IResource;

public interface IJavaScriptElement {
	/** The file or project the element lives in. */
	IResource getResource();
}
