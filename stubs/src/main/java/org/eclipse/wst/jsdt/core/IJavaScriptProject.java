/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core), which no registry serves in a build that runs
 * here. Only the members the jQuery plug-ins call; the rules are in JavaScriptCore.
 */
package org.eclipse.wst.jsdt.core;

public interface IJavaScriptProject extends IJavaScriptElement {
	/** The types of this name declared in the project and its include path. */
	IType[] findTypes(String qualifiedName) throws JavaScriptModelException;

	/** The projects the include path names besides the project itself. */
	String[] getRequiredProjectNames() throws JavaScriptModelException;
}
