/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

/**
 * What to look for, always a type (searchFor 0) by its exact name (matchRule 0): limitTo 0 its
 * declarations, 2 its references.
 */
public class SearchPattern {
	final String name;
	final int limitTo;

	private SearchPattern(String name, int limitTo) {
		this.name = name;
		this.limitTo = limitTo;
	}

	public static SearchPattern createPattern(String stringPattern, int searchFor, int limitTo, int matchRule) {
		return new SearchPattern(stringPattern, limitTo);
	}
}
