/*
 * Stand-in for a translator of the maker's library core (not served by any registry), on the real
 * WST Translator.
 */
package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Each init-attribute element adds its text, an attribute to set on the dropped markup.
 */
public class InitAttributeTranslator extends PathTranslator {
	public InitAttributeTranslator() {
		super("init-attribute", LibraryPackage.eINSTANCE.getDropInfoType_InitAttribute()); //$NON-NLS-1$
	}
}
