/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 * Only the members that the jQuery plug-ins call, with the feature counts their subclasses fix.
 */
package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Unlike a generated EMF package interface, this stub declares no int constants for classifier or
 * feature IDs, so those IDs come only from the order in which LibraryPackageImpl creates the
 * classes and features.
 */
public interface LibraryPackage extends EPackage {
	String eNS_URI = "http://www.ibm.com/commonLibrary"; //$NON-NLS-1$

	LibraryPackage eINSTANCE = com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl.init();

	EClass getAbstractPaletteItemType();

	EClass getAttributeDefinitionType();

	EAttribute getAttributeDefinitionType_Name();

	EAttribute getAttributeDefinitionType_Type();

	EAttribute getAttributeDefinitionType_Description();

	EClass getAttributesType();

	EClass getBaseElementType();

	EAttribute getBaseElementType_Label();

	EAttribute getBaseElementType_Name();

	EAttribute getBaseElementType_SmallIcon();

	EAttribute getBaseElementType_LargeIcon();

	EAttribute getBaseElementType_PaletteVisibility();

	EAttribute getBaseElementType_Description();

	EReference getBaseElementType_DropInfo();

	EAttribute getBaseElementType_Visualization();

	EReference getBaseElementType_PropertiesView();

	EClass getBaseLibraryConfigType();

	EAttribute getBaseLibraryConfigType_FileMapping();

	EClass getBaseLibraryDefinitionType();

	EAttribute getBaseLibraryDefinitionType_NamespaceUri();

	EAttribute getBaseLibraryDefinitionType_Version();

	EAttribute getBaseLibraryDefinitionType_Label();

	EAttribute getBaseLibraryDefinitionType_Description();

	EReference getBaseLibraryDefinitionType_LibraryConfig();

	EReference getBaseLibraryDefinitionType_Library();

	EClass getBaseLibraryType();

	EAttribute getBaseLibraryType_Id();

	EAttribute getBaseLibraryType_Label();

	EAttribute getBaseLibraryType_InitiallyOpened();

	EAttribute getBaseLibraryType_InitiallyPinned();

	EAttribute getBaseLibraryType_Visible();

	EAttribute getBaseLibraryType_Icon();

	EAttribute getBaseLibraryType_Description();

	EReference getBaseLibraryType_PaletteItem();

	EAttribute getBaseLibraryType_StylesheetLinks();

	EAttribute getBaseLibraryType_JsIncludes();

	EClass getDropInfoType();

	EAttribute getDropInfoType_AllowsChildren();

	EAttribute getDropInfoType_InitAttribute();

	EAttribute getDropInfoType_StylesheetLinks();

	EAttribute getDropInfoType_JsIncludes();

	EClass getPVFolderType();

	EClass getSeparatorType();
}
