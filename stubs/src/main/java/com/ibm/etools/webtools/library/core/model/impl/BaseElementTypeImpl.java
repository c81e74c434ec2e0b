/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EClass;

/**
 * Getters read features by ID through LibraryObjectImpl's map, where generated EMF code reads
 * fields.
 */
public class BaseElementTypeImpl extends AbstractPaletteItemTypeImpl implements BaseElementType {
	protected BaseElementTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseElementType();
	}

	public String getLabel() {
		return value(0);
	}

	public String getName() {
		return value(1);
	}

	public String getSmallIcon() {
		return value(2);
	}

	public String getLargeIcon() {
		return value(3);
	}

	public PaletteVisibilityType getPaletteVisibility() {
		return value(4);
	}

	public String getDescription() {
		return value(5);
	}

	public DropInfoType getDropInfo() {
		return value(6);
	}

	public PVFolderType getPropertiesView() {
		return value(8);
	}
}
