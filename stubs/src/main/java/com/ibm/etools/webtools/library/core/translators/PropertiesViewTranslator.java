/*
 * Stand-in for a translator of the maker's library core (not served by any registry), on the real
 * WST Translator.
 */
package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * A properties-view element gives the palette item a custom properties view.
 */
public class PropertiesViewTranslator extends Translator {
	public PropertiesViewTranslator() {
		super("properties-view", LibraryPackage.eINSTANCE.getBaseElementType_PropertiesView()); //$NON-NLS-1$
	}

	@Override
	protected Translator[] getChildren() {
		return new Translator[0];
	}
}
