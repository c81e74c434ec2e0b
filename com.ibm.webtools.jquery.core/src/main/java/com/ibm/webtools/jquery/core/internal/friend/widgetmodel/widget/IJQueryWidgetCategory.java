package com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget;

import java.net.URL;

/**
 * NOT TO BE EXTENDED OR IMPLEMENTED, EXCEPT BY THIS BUNDLE
 * Represents a category of jQuery UI widgets
 */
public interface IJQueryWidgetCategory {
	
	/**
	 * 
	 * @return a description of the category
	 */
	String getDescription();
	
	/**
	 * 
	 * @return the identifier of the category
	 */
	String getId();
	
	/**
	 * 
	 * @return a user-friendly label for the category
	 */
	String getLabel();
	
	/**
	 * 
	 * @return a url to an image to be used as a large icon in the palette
	 */
	URL getLargeIcon();
	
	/**
	 * 
	 * @return a url to an image to be used as a small icon in the palette
	 */
	URL getSmallIcon();
	
	/**
	 * 
	 * @return <code>true</code> if the category is to be automatically opened by default; may be overridden in
	 * the preferences
	 */
	boolean isOpenAtStartup();
	
	/**
	 * 
	 * @return <code>true</code> if the category is to be automatically pinned at the top; may be overridden in
	 * the preferences
	 */
	boolean isPinned();
	
	/**
	 * 
	 * @return <code>true</code> if the category available to be seen in the palette; may be overridden in
	 * the preferences
	 */
	boolean isVisible();
	
}
