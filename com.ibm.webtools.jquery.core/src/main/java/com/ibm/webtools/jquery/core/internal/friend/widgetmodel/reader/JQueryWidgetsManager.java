/*
 * Holds one lazily created, process-wide set of widget descriptions read from the bundled widgets
 * JSON file. The first getInstance call resolves the file and parses it, loadJQueryWidgets
 * re-parses the same file into the existing instance, and getJQueryWidgets hands out the current
 * set.
 */
package com.ibm.webtools.jquery.core.internal.friend.widgetmodel.reader;

import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.util.JQueryWidgetsUtil;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public class JQueryWidgetsManager {

	private static File widgetsFile;
	private Set<IJQueryWidget> jqueryWidgets;
	private static JQueryWidgetsManager instance;

	private JQueryWidgetsManager() {
	}

	public static JQueryWidgetsManager getInstance() {
		if (instance == null) {
			instance = new JQueryWidgetsManager();
			widgetsFile = JQueryWidgetsUtil.getJQueryWidgetsFiles();
			// Runs after instance is assigned, because loadJQueryWidgets does nothing while
			// instance is null.
			loadJQueryWidgets();
		}
		return instance;
	}

	public Set<IJQueryWidget> getJQueryWidgets() {
		if (jqueryWidgets == null) {
			return Collections.emptySet();
		}
		return jqueryWidgets;
	}

	/**
	 * Load jQuery widgets model
	 */
	public static void loadJQueryWidgets() {
		if (instance != null) {
			JQueryWidgetsParser parser = new JQueryWidgetsParser(widgetsFile);
			instance.jqueryWidgets = parser.parse();
		}
	}
}
