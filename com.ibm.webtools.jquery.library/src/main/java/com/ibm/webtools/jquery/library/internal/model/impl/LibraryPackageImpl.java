/*
 * Builds and registers the EMF metadata (an Ecore package) for the jQuery library definition
 * model: a document root, drop info, library definition, a property list, a property definition
 * and a widget class. init() is the entry point. It gets or creates the single package object,
 * then createPackageContents() allocates the classes and their features by feature ID. After that,
 * initializePackageContents() names them, links each to a supertype from the common library
 * package, sets types and multiplicities, and attaches XML mapping annotations. The feature
 * getters read each class's local feature list by position, so they work only after creation and
 * depend on its order.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.webtools.jquery.library.internal.model.DocumentRoot;
import com.ibm.webtools.jquery.library.internal.model.DropInfo;
import com.ibm.webtools.jquery.library.internal.model.LibraryDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.LibraryFactory;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;
import com.ibm.webtools.jquery.library.internal.model.PropertiesType;
import com.ibm.webtools.jquery.library.internal.model.PropertyDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.WidgetType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class LibraryPackageImpl extends EPackageImpl implements LibraryPackage {
	/**
	 * Filled by createPackageContents() and null until then, so the getters below return null or
	 * throw a NullPointerException if called before init() has built the package.
	 */
	private EClass	documentRootEClass	= null;

	private EClass	dropInfoEClass		= null;

	private EClass	libraryDefinitionTypeEClass	= null;

	private EClass	propertiesTypeEClass	= null;

	private EClass	propertyDefinitionTypeEClass	= null;

	private EClass	widgetTypeEClass	= null;

	/**
	 * Private so instances come only from init(); the namespace URI given here is the key init()
	 * uses for registry lookups, and the factory is the one getLibraryFactory() returns.
	 */
	private LibraryPackageImpl() {
		super("http://www.ibm.com/jQueryLibrary", LibraryFactory.eINSTANCE);
	}

	/**
	 * Static guard: once it is set, later init() calls return whatever is registered under the
	 * namespace URI instead of building again.
	 */
	private static boolean	isInited	= false;

	public static LibraryPackage init() {
		if (isInited)
			return (LibraryPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/jQueryLibrary");

		// Reuses an instance already registered under the URI if it is of this class, otherwise
		// constructs a new one; either way it is filled and registered below.
		LibraryPackageImpl theLibraryPackage = (LibraryPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.ibm.com/jQueryLibrary") instanceof LibraryPackageImpl
				? EPackage.Registry.INSTANCE.get("http://www.ibm.com/jQueryLibrary")
				: new LibraryPackageImpl());

		// Set before building, so a call that re-enters init() during the build takes the early
		// return rather than starting a second build.
		isInited = true;

		// Touching the XML type package forces it to load and register, which
		// initializePackageContents() needs when it fetches the string and boolean types from the
		// registry.
		XMLTypePackage.eINSTANCE.eClass();
		// The common library package supplies the supertypes; its registered instance is used if
		// present, otherwise its eINSTANCE.
		com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl commonLibraryPackage = (com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary") instanceof com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary")
				: com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE);

		// Both packages create their classes before either one initializes, because initialization
		// links classes across the two packages and needs the other side's classes to exist; the
		// isCreated and isInitialized guards make these calls do nothing on a package that is
		// already built.
		theLibraryPackage.createPackageContents();
		commonLibraryPackage.createPackageContents();

		theLibraryPackage.initializePackageContents();
		commonLibraryPackage.initializePackageContents();

		// Freezing marks the finished metadata as unchanging so EMF can skip some checks; nothing
		// should be added to the package after this point.
		theLibraryPackage.freeze();

		// Registers the package so that later lookups by this URI, including the early return
		// above, find it.
		EPackage.Registry.INSTANCE.put("http://www.ibm.com/jQueryLibrary", theLibraryPackage);
		return theLibraryPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Index 0 is the first local feature created for this class in createPackageContents();
	 * reordering the create calls there breaks these positional getters.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_LibraryDefinition() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDropInfo() {
		return dropInfoEClass;
	}

	public EAttribute getDropInfo_Markup() {
		return (EAttribute) dropInfoEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLibraryDefinitionType() {
		return libraryDefinitionTypeEClass;
	}

	public EAttribute getLibraryDefinitionType_Prefix() {
		return (EAttribute) libraryDefinitionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPropertiesType() {
		return propertiesTypeEClass;
	}

	public EReference getPropertiesType_Property() {
		return (EReference) propertiesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPropertyDefinitionType() {
		return propertyDefinitionTypeEClass;
	}

	public EClass getWidgetType() {
		return widgetTypeEClass;
	}

	public EReference getWidgetType_Properties() {
		// For the widget, local position 0 is properties (feature ID 10), 1 is signature (ID 11)
		// and 2 is jsdtRequired (ID 12), matching the create order.
		return (EReference) widgetTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWidgetType_Signature() {
		return (EAttribute) widgetTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWidgetType_JsdtRequired() {
		return (EAttribute) widgetTypeEClass.getEStructuralFeatures().get(2);
	}

	public LibraryFactory getLibraryFactory() {
		// The cast holds because the constructor passed LibraryFactory.eINSTANCE as the factory.
		return (LibraryFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents() so a second call, such as one from another package's init(),
	 * changes nothing.
	 */
	private boolean	isCreated	= false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The numbers are class and feature IDs; the feature IDs must agree with the switch cases
		// in the model classes, where the widget uses 10, 11 and 12 and the properties list uses
		// 1.
		documentRootEClass = createEClass(0);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		dropInfoEClass = createEClass(1);
		createEAttribute(dropInfoEClass, 4);

		libraryDefinitionTypeEClass = createEClass(2);
		createEAttribute(libraryDefinitionTypeEClass, 7);

		propertiesTypeEClass = createEClass(3);
		// ID 1 matches case 1 in PropertiesTypeImpl and the feature ID that getProperty() gives
		// its list.
		createEReference(propertiesTypeEClass, 1);

		// Has no local features; all of its features come from the supertype added during
		// initialization.
		propertyDefinitionTypeEClass = createEClass(4);

		widgetTypeEClass = createEClass(5);
		createEReference(widgetTypeEClass, 10);
		createEAttribute(widgetTypeEClass, 11);
		createEAttribute(widgetTypeEClass, 12);
	}

	/**
	 * Guards initializePackageContents(), which must run after createPackageContents() because it
	 * reads the classes that method allocates.
	 */
	private boolean	isInitialized	= false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("model");
		setNsPrefix("library");
		setNsURI("http://www.ibm.com/jQueryLibrary");

		// Both dependencies are read from the registry, so init() must have loaded them before
		// this runs.
		com.ibm.etools.webtools.library.core.model.LibraryPackage commonLibraryPackage = (com.ibm.etools.webtools.library.core.model.LibraryPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/commonLibrary");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// The supertypes give each class the inherited features of its common library counterpart;
		// the document root gets no supertype.
		dropInfoEClass.getESuperTypes().add(commonLibraryPackage.getDropInfoType());
		libraryDefinitionTypeEClass.getESuperTypes().add(commonLibraryPackage.getBaseLibraryDefinitionType());
		propertiesTypeEClass.getESuperTypes().add(commonLibraryPackage.getAttributesType());
		propertyDefinitionTypeEClass.getESuperTypes().add(commonLibraryPackage.getAttributeDefinitionType());
		widgetTypeEClass.getESuperTypes().add(commonLibraryPackage.getBaseElementType());


		// The three flags mean not abstract, not an interface, and having a generated instance
		// class.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// An upper bound of -1 means unbounded; the feature-map entry type lets the document root
		// hold mixed content.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// An upper bound of -2 is the unspecified multiplicity, and the flags make this
		// containment transient, volatile and derived, so its value is computed rather than stored
		// in a field.
		initEReference(getDocumentRoot_LibraryDefinition(), getLibraryDefinitionType(), null, "libraryDefinition", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

		initEClass(dropInfoEClass, DropInfo.class, "DropInfo", false, false, true);
		initEAttribute(getDropInfo_Markup(), theXMLTypePackage.getString(), "markup", null, 0, 1, DropInfo.class, false, false, true, false, false, true, false, true);

		initEClass(libraryDefinitionTypeEClass, LibraryDefinitionType.class, "LibraryDefinitionType", false, false, true);
		initEAttribute(getLibraryDefinitionType_Prefix(), theXMLTypePackage.getString(), "prefix", null, 0, 1, LibraryDefinitionType.class, false, false, true, false, false, true, false, true);

		initEClass(propertiesTypeEClass, PropertiesType.class, "PropertiesType", false, false, true);
		// An unbounded containment list of property definitions, which is why PropertiesTypeImpl
		// keeps it in an EObjectContainmentEList.
		initEReference(getPropertiesType_Property(), getPropertyDefinitionType(), null, "property", null, 0, -1, PropertiesType.class, false, false, true, true, false, false, true, false, true);

		initEClass(propertyDefinitionTypeEClass, PropertyDefinitionType.class, "PropertyDefinitionType", false, false, true);

		initEClass(widgetTypeEClass, WidgetType.class, "WidgetType", false, false, true);
		// A single optional containment (upper bound 1), which is why WidgetTypeImpl keeps it in a
		// plain field rather than a list.
		initEReference(getWidgetType_Properties(), getPropertiesType(), null, "properties", null, 0, 1, WidgetType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWidgetType_Signature(), theXMLTypePackage.getString(), "signature", null, 0, 1, WidgetType.class, false, false, true, false, false, true, false, true);
		// The default literal "true" and the unsettable flag are what give WidgetTypeImpl its
		// default constant and its separate was-set flag.
		initEAttribute(getWidgetType_JsdtRequired(), theXMLTypePackage.getBoolean(), "jsdtRequired", "true", 0, 1, WidgetType.class, false, false, true, true, false, true, false, true);
		// Create resource

		createResource("http://www.ibm.com/jQueryLibrary");
		// Create annotations
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Annotations under the ExtendedMetaData source tell EMF's XML handling which XML name and
	 * kind (element, attribute or mixed) each class and feature maps to, so the model can be read
	 * from and written to library definition XML.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; 
		// An empty name with kind mixed marks this class as the document root that wraps the
		// top-level element.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The top-level element is library-definition, in this package's own namespace
		// (##targetNamespace).
		addAnnotation(getDocumentRoot_LibraryDefinition(), source, new String[] { "kind", "element", "name", "library-definition", "namespace", "##targetNamespace" });
		addAnnotation(dropInfoEClass, source, new String[] { "name", "drop-info", "kind", "elementOnly" });
		addAnnotation(getDropInfo_Markup(), source, new String[] { "kind", "element", "name", "markup" });
		addAnnotation(libraryDefinitionTypeEClass, source, new String[] { "name", "library-definition_._type", "kind", "elementOnly" });
		addAnnotation(getLibraryDefinitionType_Prefix(), source, new String[] { "kind", "attribute", "name", "prefix" });
		addAnnotation(propertiesTypeEClass, source, new String[] { "name", "propertiesType", "kind", "elementOnly" });
		addAnnotation(getPropertiesType_Property(), source, new String[] { "kind", "element", "name", "property" });
		addAnnotation(propertyDefinitionTypeEClass, source, new String[] { "name", "propertyDefinitionType", "kind", "elementOnly" });
		addAnnotation(widgetTypeEClass, source, new String[] { "name", "widgetType", "kind", "elementOnly" });
		addAnnotation(getWidgetType_Properties(), source, new String[] { "kind", "element", "name", "properties" });
		// Signature is written as a child element while jsdtRequired is an XML attribute; changing
		// a kind here changes the XML format that existing files must follow.
		addAnnotation(getWidgetType_Signature(), source, new String[] { "kind", "element", "name", "signature" });
		addAnnotation(getWidgetType_JsdtRequired(), source, new String[] { "kind", "attribute", "name", "jsdtRequired" });
	}

}
