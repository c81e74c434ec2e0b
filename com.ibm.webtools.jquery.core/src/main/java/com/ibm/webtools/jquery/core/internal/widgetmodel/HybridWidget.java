/*
 * Merges two views of one widget: the id and required JS and CSS includes come from jsdtWidget,
 * and every other palette property from jqldWidget, overwriting the defaults the super constructor
 * set.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

class HybridWidget extends AbstractWidget {

	HybridWidget(JsdtWidget jsdtWidget, JqldWidget jqldWidget) {
		super(jsdtWidget.getId());
		requiredCSSInclude = jsdtWidget.getRequiredCSSInclude();
		requiredJsInclude = jsdtWidget.getRequiredJSInclude();
		category = jqldWidget.getCategory();
		content = jqldWidget.getContent();
		description = jqldWidget.getDescription();
		hasPropertiesView = jqldWidget.hasCustomPropertiesView();
		label = jqldWidget.getLabel();
		largeIcon = jqldWidget.getLargeIcon();
		propertyView = jqldWidget.getPropertiesView();
		signature = jqldWidget.getSignature();
		smallIcon = jqldWidget.getSmallIcon();
		visibility = jqldWidget.getVisibility();
	}
}
