/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.BaseLibraryConfigType;
import com.ibm.etools.webtools.library.core.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.SeparatorType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class LibraryFactoryImpl extends EFactoryImpl implements LibraryFactory {
	/**
	 * Unlike generated EMF factories, which catch and log an exception from the registry lookup
	 * and then build a new factory, this init lets any such exception reach the caller.
	 */
	public static LibraryFactory init() {
		LibraryFactory theLibraryFactory = (LibraryFactory) EPackage.Registry.INSTANCE.getEFactory(LibraryPackage.eNS_URI);
		return theLibraryFactory != null ? theLibraryFactory : new LibraryFactoryImpl();
	}

	/**
	 * Creates the class with the given classifier ID, in the order of createPackageContents.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 1: return new AttributeDefinitionTypeImpl();
			case 2: return new AttributesTypeImpl();
			case 3: return new BaseElementTypeImpl();
			case 4: return createBaseLibraryConfigType();
			case 5: return new BaseLibraryDefinitionTypeImpl();
			case 6: return new BaseLibraryTypeImpl();
			case 7: return new DropInfoTypeImpl();
			case 8: return new PVFolderTypeImpl();
			case 9: return createSeparatorType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public BaseLibraryConfigType createBaseLibraryConfigType() {
		return new BaseLibraryConfigTypeImpl();
	}

	public SeparatorType createSeparatorType() {
		return new SeparatorTypeImpl();
	}
}
