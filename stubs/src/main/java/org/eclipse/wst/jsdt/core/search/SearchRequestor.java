/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

import org.eclipse.core.runtime.CoreException;

public abstract class SearchRequestor {
	public abstract void acceptSearchMatch(SearchMatch match) throws CoreException;
}
