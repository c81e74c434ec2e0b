/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

import org.eclipse.core.resources.IResource;

public class SearchMatch {
	private final Object element;
	private final IResource resource;

	public SearchMatch(Object element, IResource resource) {
		this.element = element;
		this.resource = resource;
	}

	public Object getElement() {
		return element;
	}

	public IResource getResource() {
		return resource;
	}
}
