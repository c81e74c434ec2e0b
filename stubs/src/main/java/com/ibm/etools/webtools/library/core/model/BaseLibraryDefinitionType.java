/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 * Only the members that the jQuery plug-ins call, with the feature counts their subclasses fix.
 */
package com.ibm.etools.webtools.library.core.model;

public interface BaseLibraryDefinitionType extends org.eclipse.emf.ecore.EObject {
	String getNamespaceUri();

	org.eclipse.emf.common.util.EList<BaseLibraryType> getLibrary();
}
