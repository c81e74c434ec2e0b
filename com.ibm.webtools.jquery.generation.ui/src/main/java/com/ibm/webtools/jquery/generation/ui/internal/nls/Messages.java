/*
 * Holds the heading, title and description of the JavaScript wizard, set when the class loads from
 * the properties file named after this class.
 */
package com.ibm.webtools.jquery.generation.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Translated strings, filled from Messages.properties beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getCanonicalName();

	public static String Javascript_UI_Wizard_New_Heading;

	public static String Javascript_UI_Wizard_New_Title;

	public static String Javascript_UI_Wizard_New_Description;

	private Messages() {
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
