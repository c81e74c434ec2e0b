package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.webtools.jquery.library.internal.model.impl.LibraryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The Package for the jQuery library model. Each class extends a class of the common library
 * package.
 */
public interface LibraryPackage extends EPackage {
	LibraryPackage eINSTANCE = LibraryPackageImpl.init();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_LibraryDefinition();

	EClass getDropInfo();

	EAttribute getDropInfo_Markup();

	EClass getLibraryDefinitionType();

	EAttribute getLibraryDefinitionType_Prefix();

	EClass getPropertiesType();

	EReference getPropertiesType_Property();

	EClass getPropertyDefinitionType();

	EClass getWidgetType();

	EReference getWidgetType_Properties();

	EAttribute getWidgetType_Signature();

	EAttribute getWidgetType_JsdtRequired();

	LibraryFactory getLibraryFactory();

	/**
	 * The meta objects of the classes the impl classes report as their static class.
	 */
	interface Literals {
		EClass PROPERTIES_TYPE = eINSTANCE.getPropertiesType();

		EClass PROPERTY_DEFINITION_TYPE = eINSTANCE.getPropertyDefinitionType();

		EClass WIDGET_TYPE = eINSTANCE.getWidgetType();

		EClass DROP_INFO = eINSTANCE.getDropInfo();

		EClass LIBRARY_DEFINITION_TYPE = eINSTANCE.getLibraryDefinitionType();
	}
}
