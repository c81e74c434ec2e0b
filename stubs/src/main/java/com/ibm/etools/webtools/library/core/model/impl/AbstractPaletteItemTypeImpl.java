/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

public abstract class AbstractPaletteItemTypeImpl extends LibraryObjectImpl implements AbstractPaletteItemType {
	protected AbstractPaletteItemTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getAbstractPaletteItemType();
	}
}
