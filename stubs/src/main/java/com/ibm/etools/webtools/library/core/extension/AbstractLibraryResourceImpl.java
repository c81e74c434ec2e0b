/*
 * Stand-in for the library resource of the maker's library core (not served by any registry), on
 * the real WST TranslatorResourceImpl. Files are read without schema validation.
 */
package com.ibm.etools.webtools.library.core.extension;

import java.io.IOException;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.AbstractRendererImpl;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public abstract class AbstractLibraryResourceImpl extends TranslatorResourceImpl {
	private Translator rootTranslator;

	public AbstractLibraryResourceImpl(URI uri, Renderer renderer) {
		super(uri, renderer);
		if (renderer instanceof AbstractRendererImpl)
			((AbstractRendererImpl) renderer).setValidating(false);
	}

	protected abstract EntityResolver createEntityResolver();

	protected abstract Translator createTranslator();

	@Override
	public EntityResolver getEntityResolver() {
		return createEntityResolver();
	}

	public Translator getRootTranslator() {
		if (rootTranslator == null)
			rootTranslator = createTranslator();
		return rootTranslator;
	}

	public String getDoctype() {
		return null;
	}

	@Override
	protected String getDefaultPublicId() {
		return null;
	}

	@Override
	protected String getDefaultSystemId() {
		return null;
	}

	@Override
	protected int getDefaultVersionID() {
		return 0;
	}

	/**
	 * Resolves one schema location to a file inside a bundle; any other entity is left to the
	 * parser.
	 */
	public static class XsdEntityResolver implements EntityResolver {
		private final String systemId;
		private final String location;

		public XsdEntityResolver(TranslatorResourceImpl resource, String systemId, String bundleId, String path) {
			this.systemId = systemId;
			this.location = "platform:/plugin/" + bundleId + path; //$NON-NLS-1$
		}

		public InputSource resolveEntity(String publicId, String systemId) throws IOException {
			if (!this.systemId.equals(systemId))
				return null;
			InputSource source = new InputSource(new URL(location).openStream());
			source.setSystemId(location);
			return source;
		}
	}
}
