/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

public class BaseLibraryDefinitionTypeImpl extends LibraryObjectImpl implements BaseLibraryDefinitionType {
	protected BaseLibraryDefinitionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseLibraryDefinitionType();
	}

	public String getNamespaceUri() {
		return value(0);
	}

	public org.eclipse.emf.common.util.EList<BaseLibraryType> getLibrary() {
		return value(5);
	}
}
