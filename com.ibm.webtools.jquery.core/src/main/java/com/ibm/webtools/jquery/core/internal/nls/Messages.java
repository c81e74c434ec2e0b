/*
 * Exposes this package's translatable strings as static fields, which the static block fills when
 * the class loads by matching each field name to a key in the bundle.
 */
package com.ibm.webtools.jquery.core.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * The canonical class name is the bundle base name, so the properties file sits beside this
	 * class.
	 */
	private static final String BUNDLE_NAME = Messages.class.getCanonicalName();
	
	public static String AbstractJQueryWidget_Category;
	
	public static String JQueryWidgetModel_ProcessingJSDTWidgetsProgress;

	public static String JsdtWidgetProvider_BuildingTypeHierarchyProgressMessages;

	public static String Importing_resources;

	public static String JQueryConfigurationDataModelProvider_warning_compressed_js;

	public static String JQueryConfigurationDataModelProvider_warning_multiple_js_files;

	public static String JQueryConfigurationDataModelProvider_specify_jquery_location;

	public static String JQueryConfigurationDataModelProvider_jquery_path_does_not_exist;

	public static String JQueryConfigurationDataModelProvider_select_a_js_file;
	
	private Messages() {
	}
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
