/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

public class AttributesTypeImpl extends LibraryObjectImpl implements AttributesType {
	protected AttributesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getAttributesType();
	}
}
