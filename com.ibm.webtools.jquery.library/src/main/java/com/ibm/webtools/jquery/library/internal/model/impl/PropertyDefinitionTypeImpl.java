/*
 * Runtime object for a property definition; it adds no features of its own and only reports its
 * metadata class, so all of its data and behaviour come from the common attribute definition type.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.etools.webtools.library.core.model.impl.AttributeDefinitionTypeImpl;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;
import com.ibm.webtools.jquery.library.internal.model.PropertyDefinitionType;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>propertyDefinitionType</b></em>'.
 */
public class PropertyDefinitionTypeImpl extends AttributeDefinitionTypeImpl implements PropertyDefinitionType {
	protected PropertyDefinitionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.PROPERTY_DEFINITION_TYPE;
	}

} // PropertyDefinitionTypeImpl
