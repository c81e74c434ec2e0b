/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

public class AttributeDefinitionTypeImpl extends LibraryObjectImpl implements AttributeDefinitionType {
	protected AttributeDefinitionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getAttributeDefinitionType();
	}
}
