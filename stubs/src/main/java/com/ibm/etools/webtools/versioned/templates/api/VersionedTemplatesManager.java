/*
 * Stand-in for the maker's versioned templates manager (not served by any registry). Serves the
 * templates that bundles contribute through the extension point
 * com.ibm.etools.webtools.versioned.templates.templates: each <template> gives its id, version,
 * name, contextTypeId, description, and the file in the contributing bundle that holds its pattern.
 */
package com.ibm.etools.webtools.versioned.templates.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.templates.Template;

public class VersionedTemplatesManager {
	public static final String EXTENSION_POINT = "com.ibm.etools.webtools.versioned.templates.templates"; //$NON-NLS-1$

	/**
	 * Returns the contributed template with this id and version, or null when there is none.
	 */
	public static Template getTemplate(String id, String version) throws IOException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
			if (id.equals(element.getAttribute("id")) && version.equals(element.getAttribute("version"))) { //$NON-NLS-1$ //$NON-NLS-2$
				URL file = Platform.getBundle(element.getContributor().getName()).getEntry(element.getAttribute("file")); //$NON-NLS-1$
				try (InputStream in = file.openStream()) {
					return new Template(element.getAttribute("name"), element.getAttribute("description"), //$NON-NLS-1$ //$NON-NLS-2$
							element.getAttribute("contextTypeId"), new String(in.readAllBytes(), StandardCharsets.UTF_8), true); //$NON-NLS-1$
				}
			}
		}
		return null;
	}
}
