package com.ibm.webtools.jquery.core.internal.widgetmodel;

/**
 * Merges two views of one widget. The id and CSS and JS includes come from the JSDT widget, and
 * every palette attribute comes from the JQLD widget.
 */
class HybridWidget extends AbstractWidget {

	HybridWidget(JsdtWidget widget1, JqldWidget widget2) {
		super(widget1.getId());
		requiredCSSInclude = widget1.getRequiredCSSInclude();
		requiredJsInclude = widget1.getRequiredJSInclude();
		category = widget2.getCategory();
		content = widget2.getContent();
		description = widget2.getDescription();
		hasPropertiesView = widget2.hasCustomPropertiesView();
		label = widget2.getLabel();
		largeIcon = widget2.getLargeIcon();
		propertyView = widget2.getPropertiesView();
		signature = widget2.getSignature();
		smallIcon = widget2.getSmallIcon();
		visibility = widget2.getVisibility();
	}
}
