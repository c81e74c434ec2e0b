/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

/**
 * The isSet methods only report whether a value is stored in LibraryObjectImpl's map, not
 * generated ESet flags.
 */
public class BaseLibraryTypeImpl extends LibraryObjectImpl implements BaseLibraryType {
	protected BaseLibraryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseLibraryType();
	}

	public String getId() {
		return value(0);
	}

	public String getLabel() {
		return value(1);
	}

	public boolean isInitiallyOpened() {
		return value(2);
	}

	public boolean isSetInitiallyOpened() {
		return eIsSet(2);
	}

	public boolean isInitiallyPinned() {
		return value(3);
	}

	public boolean isSetInitiallyPinned() {
		return eIsSet(3);
	}

	public boolean isVisible() {
		return value(4);
	}

	public boolean isSetVisible() {
		return eIsSet(4);
	}

	public org.eclipse.emf.common.util.EList<AbstractPaletteItemType> getPaletteItem() {
		return value(7);
	}
}
