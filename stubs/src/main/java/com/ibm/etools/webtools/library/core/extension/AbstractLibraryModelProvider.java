/*
 * Stand-in for the library model provider of the maker's library core (not served by any
 * registry): loads a library definition file into the model through the resource a subclass
 * creates.
 */
package com.ibm.etools.webtools.library.core.extension;

import com.ibm.etools.webtools.library.core.Activator;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.EMF2SAXRendererFactory;
import org.eclipse.wst.common.internal.emf.resource.Renderer;

public abstract class AbstractLibraryModelProvider {

	protected abstract XMLResource createResourceImpl(URI uri, Renderer renderer);

	/**
	 * Returns the definition in a workspace file, or null when it is no file or cannot be read.
	 */
	public BaseLibraryDefinitionType getLibraryModel(IResource libraryDefinitionFile) {
		if (!(libraryDefinitionFile instanceof IFile))
			return null;
		URI uri = URI.createPlatformResourceURI(libraryDefinitionFile.getFullPath().toString(), true);
		try (InputStream in = ((IFile) libraryDefinitionFile).getContents(true)) {
			return load(uri, in);
		} catch (Exception e) {
			log(uri, e);
			return null;
		}
	}

	/**
	 * Returns the definition at a platform URI, or null when it cannot be read.
	 */
	public BaseLibraryDefinitionType getLibraryModel(URI uri) {
		try (InputStream in = new URL(uri.toString()).openStream()) {
			return load(uri, in);
		} catch (Exception e) {
			log(uri, e);
			return null;
		}
	}

	private BaseLibraryDefinitionType load(URI uri, InputStream in) throws Exception {
		XMLResource resource = createResourceImpl(uri, EMF2SAXRendererFactory.INSTANCE.createRenderer());
		resource.load(in, Collections.emptyMap());
		return resource.getContents().isEmpty() ? null : (BaseLibraryDefinitionType) resource.getContents().get(0);
	}

	private void log(URI uri, Exception e) {
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(),
				"Could not read the library definition " + uri, e)); //$NON-NLS-1$
	}
}
