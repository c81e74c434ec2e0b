/*
 * Stand-in for the library manager of the maker's library core (not served by any registry).
 * Serves the library definitions that bundles contribute through the extension point
 * com.ibm.etools.webtools.library.core.libraryDefinitions: each <library-definition> names its
 * file in the contributing bundle, its library type and the model provider class that loads it.
 */
package com.ibm.etools.webtools.library.core;

import com.ibm.etools.webtools.library.core.extension.AbstractLibraryModelProvider;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

public class LibraryManager {
	public static final String EXTENSION_POINT = "com.ibm.etools.webtools.library.core.libraryDefinitions"; //$NON-NLS-1$

	private static LibraryManager instance;

	/** Definitions loaded so far, by their platform:/plugin URI; a file that failed maps to null. */
	private final Map<String, BaseLibraryDefinitionType> models = new LinkedHashMap<String, BaseLibraryDefinitionType>();

	public static synchronized LibraryManager getInstance() {
		if (instance == null)
			instance = new LibraryManager();
		return instance;
	}

	/**
	 * Returns the contributed definitions whose library-definition uri is namespaceUri and whose
	 * contribution names libraryType.
	 */
	public synchronized BaseLibraryDefinitionType[] getLibraryDefinitionModels(String namespaceUri, String libraryType) {
		List<BaseLibraryDefinitionType> result = new ArrayList<BaseLibraryDefinitionType>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
			if (!libraryType.equals(element.getAttribute("libraryType"))) //$NON-NLS-1$
				continue;
			String uri = URI.createPlatformPluginURI(element.getContributor().getName() + "/" + element.getAttribute("file"), true).toString(); //$NON-NLS-1$ //$NON-NLS-2$
			if (!models.containsKey(uri))
				models.put(uri, load(element, uri));
			BaseLibraryDefinitionType model = models.get(uri);
			if (model != null && namespaceUri.equals(model.getNamespaceUri()))
				result.add(model);
		}
		return result.toArray(new BaseLibraryDefinitionType[result.size()]);
	}

	private BaseLibraryDefinitionType load(IConfigurationElement element, String uri) {
		try {
			AbstractLibraryModelProvider provider = (AbstractLibraryModelProvider) element.createExecutableExtension("modelProvider"); //$NON-NLS-1$
			return provider.getLibraryModel(URI.createURI(uri));
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			return null;
		}
	}
}
