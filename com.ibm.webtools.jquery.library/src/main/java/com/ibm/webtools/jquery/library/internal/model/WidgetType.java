/*
 * The widget element of a library definition: its properties, its signature, and a jsdtRequired
 * flag that can be unset, with isSetJsdtRequired telling whether a value was set.
 */
package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.etools.webtools.library.core.model.BaseElementType;

/**
 * A representation of the model object '<em><b>widgetType</b></em>'.
 */
public interface WidgetType extends BaseElementType {
	PropertiesType getProperties();

	void setProperties(PropertiesType value);

	String getSignature();

	void setSignature(String value);

	boolean isJsdtRequired();

	void setJsdtRequired(boolean value);

	void unsetJsdtRequired();

	boolean isSetJsdtRequired();
}
