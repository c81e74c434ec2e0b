/*
 * Plugs the jQuery library format into the common library framework: createResourceImpl hands back
 * a JQueryLibraryResourceImpl, whose resolver and translators shape the loaded model, while
 * getLibraryModel just delegates to the inherited loader.
 */
package com.ibm.webtools.jquery.library.internal.provider;

import com.ibm.etools.webtools.library.core.extension.AbstractLibraryModelProvider;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.Renderer;

public class JQueryLibraryModelProvider extends AbstractLibraryModelProvider {
	
	protected XMLResource createResourceImpl(URI uri, Renderer renderer)
	{
		return new JQueryLibraryResourceImpl(uri, renderer);
	}

	public BaseLibraryDefinitionType getLibraryModel(IResource libraryDefinitionFile)
	{
		return super.getLibraryModel(libraryDefinitionFile);
	}

}
