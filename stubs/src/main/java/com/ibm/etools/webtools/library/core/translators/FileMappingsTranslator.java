/*
 * Stand-in for a translator of the maker's library core (not served by any registry), on the real
 * WST Translator.
 */
package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Each file-mapping element of a library-config adds its text, a file the library brings.
 */
public class FileMappingsTranslator extends PathTranslator {
	public FileMappingsTranslator() {
		super("file-mapping", LibraryPackage.eINSTANCE.getBaseLibraryConfigType_FileMapping()); //$NON-NLS-1$
	}
}
