/*
 * Locates the bundled widgets JSON file as a File, or returns null when the bundle lacks that
 * entry.
 */
package com.ibm.webtools.jquery.core.internal.util;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

public class JQueryWidgetsUtil {

	public static final File getJQueryWidgetsFiles() {

	    URL widgetsURL = JQueryCorePlugin.getDefault().getBundle().getEntry("/resources/jquerywidgets.json"); //$NON-NLS-1$
	    if (widgetsURL != null) { 	
	       try {
	            // toFileURL yields a local file URL for the entry, and if that fails the raw
	            // bundle URL path is used instead.
	            URL fileURL = FileLocator.toFileURL(widgetsURL);
	            return new File(fileURL.getFile());
	        } catch (IOException e) {
	            return new File(widgetsURL.getPath());
	        }
	    }
	    return null;
	}
}
