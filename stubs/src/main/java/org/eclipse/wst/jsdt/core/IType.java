/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core), which no registry serves in a build that runs
 * here. Only the members the jQuery plug-ins call; the rules are in JavaScriptCore.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IType extends IJavaScriptElement {
	/** The whole name as written, such as "$.mobile.button". */
	String getElementName();

	ITypeHierarchy newTypeHierarchy(IJavaScriptProject project, IProgressMonitor monitor) throws JavaScriptModelException;
}
