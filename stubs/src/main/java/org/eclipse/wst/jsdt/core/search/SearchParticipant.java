/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

public abstract class SearchParticipant {
}
