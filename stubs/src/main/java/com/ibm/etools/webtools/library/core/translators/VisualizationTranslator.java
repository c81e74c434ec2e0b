/*
 * Stand-in for a translator of the maker's library core (not served by any registry), on the real
 * WST Translator.
 */
package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * The visualization element of a palette item, kept as its text.
 */
public class VisualizationTranslator extends Translator {
	public VisualizationTranslator() {
		super("visualization", LibraryPackage.eINSTANCE.getBaseElementType_Visualization()); //$NON-NLS-1$
	}
}
