/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

/**
 * What to look for: searchFor 0 is a type; limitTo 0 its declarations, 2 its references; matchRule
 * 0 the exact name.
 */
public class SearchPattern {
	final String name;
	final int searchFor;
	final int limitTo;

	private SearchPattern(String name, int searchFor, int limitTo) {
		this.name = name;
		this.searchFor = searchFor;
		this.limitTo = limitTo;
	}

	public static SearchPattern createPattern(String stringPattern, int searchFor, int limitTo, int matchRule) {
		return new SearchPattern(stringPattern, searchFor, limitTo);
	}
}
