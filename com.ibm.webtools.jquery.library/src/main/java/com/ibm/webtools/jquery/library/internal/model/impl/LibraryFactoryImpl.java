/*
 * Creates instances of the jQuery library model classes for EMF. init returns the factory already
 * registered under the package's namespace URI in the global EPackage registry, or builds an
 * unregistered one when none is there yet. create maps an EClass's classifier ID to the matching
 * create method, and each create method returns a new implementation object with every feature at
 * its default.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.webtools.jquery.library.internal.model.DropInfo;
import com.ibm.webtools.jquery.library.internal.model.LibraryDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.LibraryFactory;
import com.ibm.webtools.jquery.library.internal.model.PropertiesType;
import com.ibm.webtools.jquery.library.internal.model.PropertyDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.WidgetType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class LibraryFactoryImpl extends EFactoryImpl implements LibraryFactory {
	/**
	 * Returns the factory registered for the package's namespace, or a new one while the package
	 * is still being built.
	 */
	public static LibraryFactory init() {
		// The registry hands back a factory only once a package with this namespace URI has been
		// registered, so a lookup made while the package is being built yields null.
		LibraryFactory theLibraryFactory = (LibraryFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/jQueryLibrary");
		if (theLibraryFactory != null) {
			return theLibraryFactory;
		}
		// The new factory is not added to the registry here, so a later init call repeats the
		// lookup.
		return new LibraryFactoryImpl();
	}

	public LibraryFactoryImpl() {
		super();
	}

	/**
	 * The classifier IDs follow the creation order in LibraryPackageImpl.createPackageContents.
	 */
	@Override
	public EObject create(EClass eClass) {
		// Only IDs 1 to 5 build objects; for example, an EClass with ID 3 yields a
		// PropertiesTypeImpl.
		switch (eClass.getClassifierID()) {
			case 1: return createDropInfo();
			case 2: return createLibraryDefinitionType();
			case 3: return createPropertiesType();
			case 4: return createPropertyDefinitionType();
			case 5: return createWidgetType();
			default:
				// Any other ID, including one of an EClass from another package, ends here rather
				// than returning null.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DropInfo createDropInfo() {
		DropInfoImpl dropInfo = new DropInfoImpl();
		return dropInfo;
	}

	public LibraryDefinitionType createLibraryDefinitionType() {
		LibraryDefinitionTypeImpl libraryDefinitionType = new LibraryDefinitionTypeImpl();
		return libraryDefinitionType;
	}

	public PropertiesType createPropertiesType() {
		PropertiesTypeImpl propertiesType = new PropertiesTypeImpl();
		return propertiesType;
	}

	public PropertyDefinitionType createPropertyDefinitionType() {
		PropertyDefinitionTypeImpl propertyDefinitionType = new PropertyDefinitionTypeImpl();
		return propertyDefinitionType;
	}

	public WidgetType createWidgetType() {
		WidgetTypeImpl widgetType = new WidgetTypeImpl();
		return widgetType;
	}

} // LibraryFactoryImpl
