/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 * Classes and features are created in the order that fixes the feature IDs the jQuery model
 * extends: BaseElementType 10, AttributesType 1, DropInfoType 4, BaseLibraryDefinitionType 7.
 */
package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryConfigType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.DropInfoType;
import com.ibm.etools.webtools.library.core.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.etools.webtools.library.core.model.SeparatorType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public class LibraryPackageImpl extends org.eclipse.emf.ecore.impl.EPackageImpl implements LibraryPackage {
	private EClass abstractPaletteItemTypeEClass;
	private EClass attributeDefinitionTypeEClass;
	private EClass attributesTypeEClass;
	private EClass baseElementTypeEClass;
	private EClass baseLibraryConfigTypeEClass;
	private EClass baseLibraryDefinitionTypeEClass;
	private EClass baseLibraryTypeEClass;
	private EClass dropInfoTypeEClass;
	private EClass pvFolderTypeEClass;
	private EClass separatorTypeEClass;
	private EEnum paletteVisibilityTypeEEnum;

	private LibraryPackageImpl() {
		super(eNS_URI, LibraryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Unlike the init of a generated EMF package, this one never calls freeze on the package after
	 * filling it, so its classes and features stay open to change once it is registered.
	 */
	public static LibraryPackage init() {
		if (isInited)
			return (LibraryPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		LibraryPackageImpl thePackage = EPackage.Registry.INSTANCE.get(eNS_URI) instanceof LibraryPackageImpl
				? (LibraryPackageImpl) EPackage.Registry.INSTANCE.get(eNS_URI)
				: new LibraryPackageImpl();
		isInited = true;
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	private EAttribute attribute(EClass eClass, int index) {
		return (EAttribute) eClass.getEStructuralFeatures().get(index);
	}

	private EReference reference(EClass eClass, int index) {
		return (EReference) eClass.getEStructuralFeatures().get(index);
	}

	public EClass getAbstractPaletteItemType() { return abstractPaletteItemTypeEClass; }
	public EClass getAttributeDefinitionType() { return attributeDefinitionTypeEClass; }
	public EAttribute getAttributeDefinitionType_Name() { return attribute(attributeDefinitionTypeEClass, 0); }
	public EAttribute getAttributeDefinitionType_Type() { return attribute(attributeDefinitionTypeEClass, 1); }
	public EAttribute getAttributeDefinitionType_Description() { return attribute(attributeDefinitionTypeEClass, 2); }
	public EClass getAttributesType() { return attributesTypeEClass; }
	public EClass getBaseElementType() { return baseElementTypeEClass; }
	public EAttribute getBaseElementType_Label() { return attribute(baseElementTypeEClass, 0); }
	public EAttribute getBaseElementType_Name() { return attribute(baseElementTypeEClass, 1); }
	public EAttribute getBaseElementType_SmallIcon() { return attribute(baseElementTypeEClass, 2); }
	public EAttribute getBaseElementType_LargeIcon() { return attribute(baseElementTypeEClass, 3); }
	public EAttribute getBaseElementType_PaletteVisibility() { return attribute(baseElementTypeEClass, 4); }
	public EAttribute getBaseElementType_Description() { return attribute(baseElementTypeEClass, 5); }
	public EReference getBaseElementType_DropInfo() { return reference(baseElementTypeEClass, 6); }
	public EAttribute getBaseElementType_Visualization() { return attribute(baseElementTypeEClass, 7); }
	public EReference getBaseElementType_PropertiesView() { return reference(baseElementTypeEClass, 8); }
	public EClass getBaseLibraryConfigType() { return baseLibraryConfigTypeEClass; }
	public EAttribute getBaseLibraryConfigType_FileMapping() { return attribute(baseLibraryConfigTypeEClass, 0); }
	public EClass getBaseLibraryDefinitionType() { return baseLibraryDefinitionTypeEClass; }
	public EAttribute getBaseLibraryDefinitionType_NamespaceUri() { return attribute(baseLibraryDefinitionTypeEClass, 0); }
	public EAttribute getBaseLibraryDefinitionType_Version() { return attribute(baseLibraryDefinitionTypeEClass, 1); }
	public EAttribute getBaseLibraryDefinitionType_Label() { return attribute(baseLibraryDefinitionTypeEClass, 2); }
	public EAttribute getBaseLibraryDefinitionType_Description() { return attribute(baseLibraryDefinitionTypeEClass, 3); }
	public EReference getBaseLibraryDefinitionType_LibraryConfig() { return reference(baseLibraryDefinitionTypeEClass, 4); }
	public EReference getBaseLibraryDefinitionType_Library() { return reference(baseLibraryDefinitionTypeEClass, 5); }
	public EClass getBaseLibraryType() { return baseLibraryTypeEClass; }
	public EAttribute getBaseLibraryType_Id() { return attribute(baseLibraryTypeEClass, 0); }
	public EAttribute getBaseLibraryType_Label() { return attribute(baseLibraryTypeEClass, 1); }
	public EAttribute getBaseLibraryType_InitiallyOpened() { return attribute(baseLibraryTypeEClass, 2); }
	public EAttribute getBaseLibraryType_InitiallyPinned() { return attribute(baseLibraryTypeEClass, 3); }
	public EAttribute getBaseLibraryType_Visible() { return attribute(baseLibraryTypeEClass, 4); }
	public EAttribute getBaseLibraryType_Icon() { return attribute(baseLibraryTypeEClass, 5); }
	public EAttribute getBaseLibraryType_Description() { return attribute(baseLibraryTypeEClass, 6); }
	public EReference getBaseLibraryType_PaletteItem() { return reference(baseLibraryTypeEClass, 7); }
	public EAttribute getBaseLibraryType_StylesheetLinks() { return attribute(baseLibraryTypeEClass, 8); }
	public EAttribute getBaseLibraryType_JsIncludes() { return attribute(baseLibraryTypeEClass, 9); }
	public EClass getDropInfoType() { return dropInfoTypeEClass; }
	public EAttribute getDropInfoType_AllowsChildren() { return attribute(dropInfoTypeEClass, 0); }
	public EAttribute getDropInfoType_InitAttribute() { return attribute(dropInfoTypeEClass, 1); }
	public EAttribute getDropInfoType_StylesheetLinks() { return attribute(dropInfoTypeEClass, 2); }
	public EAttribute getDropInfoType_JsIncludes() { return attribute(dropInfoTypeEClass, 3); }
	public EClass getPVFolderType() { return pvFolderTypeEClass; }
	public EClass getSeparatorType() { return separatorTypeEClass; }

	private boolean isCreated = false;

	/**
	 * Repeated calls are no-ops. The numbers are the feature IDs that the Impl classes read.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		abstractPaletteItemTypeEClass = createEClass(0);

		attributeDefinitionTypeEClass = createEClass(1);
		createEAttribute(attributeDefinitionTypeEClass, 0);
		createEAttribute(attributeDefinitionTypeEClass, 1);
		createEAttribute(attributeDefinitionTypeEClass, 2);

		attributesTypeEClass = createEClass(2);
		createEReference(attributesTypeEClass, 0);

		baseElementTypeEClass = createEClass(3);
		for (int id = 0; id < 10; id++) {
			if (id == 6 || id == 8 || id == 9)
				createEReference(baseElementTypeEClass, id);
			else
				createEAttribute(baseElementTypeEClass, id);
		}

		baseLibraryConfigTypeEClass = createEClass(4);
		createEAttribute(baseLibraryConfigTypeEClass, 0);

		baseLibraryDefinitionTypeEClass = createEClass(5);
		for (int id = 0; id < 7; id++) {
			if (id == 4 || id == 5)
				createEReference(baseLibraryDefinitionTypeEClass, id);
			else
				createEAttribute(baseLibraryDefinitionTypeEClass, id);
		}

		baseLibraryTypeEClass = createEClass(6);
		for (int id = 0; id < 10; id++) {
			if (id == 7)
				createEReference(baseLibraryTypeEClass, id);
			else
				createEAttribute(baseLibraryTypeEClass, id);
		}

		dropInfoTypeEClass = createEClass(7);
		for (int id = 0; id < 4; id++)
			createEAttribute(dropInfoTypeEClass, id);

		pvFolderTypeEClass = createEClass(8);
		separatorTypeEClass = createEClass(9);
		paletteVisibilityTypeEEnum = createEEnum(10);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("model"); //$NON-NLS-1$
		setNsPrefix("library"); //$NON-NLS-1$
		setNsURI(eNS_URI);

		baseElementTypeEClass.getESuperTypes().add(abstractPaletteItemTypeEClass);
		separatorTypeEClass.getESuperTypes().add(abstractPaletteItemTypeEClass);

		initEClass(abstractPaletteItemTypeEClass, AbstractPaletteItemType.class, "AbstractPaletteItemType", true, false, true);

		initEClass(attributeDefinitionTypeEClass, AttributeDefinitionType.class, "AttributeDefinitionType", false, false, true);
		string(getAttributeDefinitionType_Name(), "name", 1);
		string(getAttributeDefinitionType_Type(), "type", 1);
		string(getAttributeDefinitionType_Description(), "description", 1);

		initEClass(attributesTypeEClass, AttributesType.class, "AttributesType", false, false, true);
		containment((EReference) attributesTypeEClass.getEStructuralFeatures().get(0), attributeDefinitionTypeEClass, "attribute", -1);

		initEClass(baseElementTypeEClass, BaseElementType.class, "BaseElementType", false, false, true);
		string(getBaseElementType_Label(), "label", 1);
		string(getBaseElementType_Name(), "name", 1);
		string(getBaseElementType_SmallIcon(), "smallIcon", 1);
		string(getBaseElementType_LargeIcon(), "largeIcon", 1);
		initEAttribute(getBaseElementType_PaletteVisibility(), paletteVisibilityTypeEEnum, "paletteVisibility", null, 0, 1, null, false, false, true, false, false, true, false, true);
		string(getBaseElementType_Description(), "description", 1);
		containment(getBaseElementType_DropInfo(), dropInfoTypeEClass, "dropInfo", 1);
		string(getBaseElementType_Visualization(), "visualization", 1);
		containment(getBaseElementType_PropertiesView(), pvFolderTypeEClass, "propertiesView", 1);
		containment((EReference) baseElementTypeEClass.getEStructuralFeatures().get(9), attributesTypeEClass, "attributes", 1);

		initEClass(baseLibraryConfigTypeEClass, BaseLibraryConfigType.class, "BaseLibraryConfigType", false, false, true);
		string(getBaseLibraryConfigType_FileMapping(), "fileMapping", -1);

		initEClass(baseLibraryDefinitionTypeEClass, BaseLibraryDefinitionType.class, "BaseLibraryDefinitionType", false, false, true);
		string(getBaseLibraryDefinitionType_NamespaceUri(), "namespaceUri", 1);
		string(getBaseLibraryDefinitionType_Version(), "version", 1);
		string(getBaseLibraryDefinitionType_Label(), "label", 1);
		string(getBaseLibraryDefinitionType_Description(), "description", 1);
		containment(getBaseLibraryDefinitionType_LibraryConfig(), baseLibraryConfigTypeEClass, "libraryConfig", 1);
		containment(getBaseLibraryDefinitionType_Library(), baseLibraryTypeEClass, "library", -1);
		// the seventh feature, which the jQuery definition type counts on
		string((EAttribute) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(6), "libraryType", 1);

		initEClass(baseLibraryTypeEClass, BaseLibraryType.class, "BaseLibraryType", false, false, true);
		string(getBaseLibraryType_Id(), "id", 1);
		string(getBaseLibraryType_Label(), "label", 1);
		flag(getBaseLibraryType_InitiallyOpened(), "initiallyOpened", null);
		flag(getBaseLibraryType_InitiallyPinned(), "initiallyPinned", null);
		flag(getBaseLibraryType_Visible(), "visible", "true"); //$NON-NLS-1$
		string(getBaseLibraryType_Icon(), "icon", 1);
		string(getBaseLibraryType_Description(), "description", 1);
		containment(getBaseLibraryType_PaletteItem(), abstractPaletteItemTypeEClass, "paletteItem", -1);
		string(getBaseLibraryType_StylesheetLinks(), "stylesheetLinks", -1);
		string(getBaseLibraryType_JsIncludes(), "jsIncludes", -1);

		initEClass(dropInfoTypeEClass, DropInfoType.class, "DropInfoType", false, false, true);
		flag(getDropInfoType_AllowsChildren(), "allowsChildren", null);
		string(getDropInfoType_InitAttribute(), "initAttribute", -1);
		string(getDropInfoType_StylesheetLinks(), "stylesheetLinks", -1);
		string(getDropInfoType_JsIncludes(), "jsIncludes", -1);

		initEClass(pvFolderTypeEClass, PVFolderType.class, "PVFolderType", false, false, true);
		initEClass(separatorTypeEClass, SeparatorType.class, "SeparatorType", false, false, true);

		initEEnum(paletteVisibilityTypeEEnum, PaletteVisibilityType.class, "PaletteVisibilityType");
		for (PaletteVisibilityType literal : PaletteVisibilityType.values())
			addEEnumLiteral(paletteVisibilityTypeEEnum, literal);

		createResource(eNS_URI);
	}

	private void string(EAttribute attribute, String name, int upperBound) {
		initEAttribute(attribute, ecorePackage.getEString(), name, null, 0, upperBound, null, false, false, true, false, false, true, false, true);
	}

	/** An unsettable boolean, so a definition that is silent can be told from one that says false. */
	private void flag(EAttribute attribute, String name, String defaultValue) {
		initEAttribute(attribute, ecorePackage.getEBoolean(), name, defaultValue, 0, 1, null, false, false, true, true, false, true, false, true);
	}

	private void containment(EReference reference, EClass type, String name, int upperBound) {
		initEReference(reference, type, null, name, null, 0, upperBound, null, false, false, true, true, false, false, true, false, true);
	}
}
