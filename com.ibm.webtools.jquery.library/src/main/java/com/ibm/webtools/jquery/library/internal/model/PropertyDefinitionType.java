package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;

/**
 * A representation of the model object '<em><b>propertyDefinitionType</b></em>'.
 */
public interface PropertyDefinitionType extends AttributeDefinitionType {
}
