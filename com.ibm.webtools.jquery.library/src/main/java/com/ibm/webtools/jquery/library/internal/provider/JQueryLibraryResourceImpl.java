/*
 * XML resource for jQuery library definition files: it supplies an entity resolver tied to the
 * jQuery schema and a root translator that maps the XML element tree onto the EMF model.
 */
package com.ibm.webtools.jquery.library.internal.provider;

import com.ibm.etools.webtools.library.core.Activator;
import com.ibm.etools.webtools.library.core.extension.AbstractLibraryResourceImpl;
import com.ibm.webtools.jquery.library.internal.translator.JQueryLibraryDefinitionTranslator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.xml.sax.EntityResolver;

public class JQueryLibraryResourceImpl extends AbstractLibraryResourceImpl {
	
	public JQueryLibraryResourceImpl(URI uri, Renderer renderer)
	{
		super(uri, renderer);
	}
	
	protected EntityResolver createEntityResolver() {
		// Passes the schema URL together with a bundle symbolic name and an XSD path inside that
		// bundle; the name comes from the core library Activator, not from this plugin.
		return new AbstractLibraryResourceImpl.XsdEntityResolver(this, 
				"http://www.ibm.com/jQueryLibrary.xsd", 
				Activator.getDefault().getBundle().getSymbolicName(),
				"/schema/jQueryLibraryForEMFGeneration.xsd");
	}
	
	protected Translator createTranslator()
	{
		// Root of the translator tree used to read and write the document.
		return new JQueryLibraryDefinitionTranslator();
	}

}
