package com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget;

import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;

import java.net.URL;

import org.eclipse.core.resources.IResource;

/**
 * NOT TO BE EXTENDED OR IMPLEMENTED, EXCEPT BY THIS BUNDLE
 * Represents a possible jQuery UI widget
 */
public interface IJQueryWidget {
	
	/**
	 * 
	 * @return the jQuery category in which the widget resides and under which it is displayed in the palette
	 */
	IJQueryWidgetCategory getCategory();
	
	/**
	 * 
	 * @return the initial content to be inserted into the page upon dragging and dropping the widget
	 */
	String getContent();

	/**
	 * 
	 * @return a description for the widget
	 */
	String getDescription();

	/**
	 * 
	 * @return the jQuery-UI provided identifier of the widget
	 */
	String getId();

	/**
	 * 
	 * @return a user-friendly label to display in the palette
	 */
	String getLabel();

	/**
	 * 
	 * @return a url to an image to be used as a large icon in the palette
	 */
	URL getLargeIcon();

	/**
	 * 
	 * @return the pre-existing properties view provider id, or <code>null</code> if a custom one
	 * has been supplied for this widget
	 */
	PVFolderType getPropertiesView();

	/**
	 * 
	 * @return the resource to include that provides the widget's functionality
	 */
	IResource getRequiredCSSInclude();
	
	/**
	 * Returns the JavaScript resource to include that provides the widget's functionality. The
	 * base implementation returns null unless a subclass sets it.
	 */
	IResource getRequiredJSInclude();
	
	/**
	 * 
	 * @return a simple signature describing the objects the widget can be applied to
	 */
	String getSignature();
	
	/**
	 * 
	 * @return a url to an image to be used as a small icon in the palette
	 */
	URL getSmallIcon();
	
	/**
	 * 
	 * @return the visibility of the tool in the palette
	 */
	PaletteVisibilityType getVisibility();
	
	/**
	 * 
	 * @return <code>true</code> if the tool's properties view is specified separately from
	 * the provider that provided the selected element (i.e. it's owned/registered by this bundle)
	 */
	boolean hasCustomPropertiesView();
	
	
}
