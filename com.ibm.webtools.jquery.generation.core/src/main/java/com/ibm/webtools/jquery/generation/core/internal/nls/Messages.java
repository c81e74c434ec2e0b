/*
 * Holds one translated string, set when the class loads; the bundle name is this class's own
 * qualified name, so the properties file lies beside it.
 */
package com.ibm.webtools.jquery.generation.core.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Translated strings, filled from Messages.properties beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getCanonicalName();

	public static String CustomPluginDataModelOperation_creating_plugin;

	private Messages() {
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
