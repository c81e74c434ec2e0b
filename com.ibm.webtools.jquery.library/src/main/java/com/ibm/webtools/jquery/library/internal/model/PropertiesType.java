package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.etools.webtools.library.core.model.AttributesType;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>propertiesType</b></em>'.
 */
public interface PropertiesType extends AttributesType {
	EList<PropertyDefinitionType> getProperty();
}
