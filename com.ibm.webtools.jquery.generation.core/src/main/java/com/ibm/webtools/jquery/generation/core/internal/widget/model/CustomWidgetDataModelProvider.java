package com.ibm.webtools.jquery.generation.core.internal.widget.model;

import com.ibm.webtools.jquery.generation.core.internal.customplugin.model.CustomPluginDataModelProvider;

import java.util.Set;

/**
 * Data model of the custom jQuery widget wizard: a custom plug-in that is declared as a widget
 * of the given name.
 */
public class CustomWidgetDataModelProvider extends CustomPluginDataModelProvider {

	/* The name of the widget, declared under the namespace */
	public static final String WIDGET_NAME = "com.ibm.webtools.jquery.generation.core.widget.model.WIDGET_NAME"; //$NON-NLS-1$

	@Override
	public Set<String> getPropertyNames() {
		Set<String> propertyNames = super.getPropertyNames();
		propertyNames.add(WIDGET_NAME);
		return propertyNames;
	}
}
