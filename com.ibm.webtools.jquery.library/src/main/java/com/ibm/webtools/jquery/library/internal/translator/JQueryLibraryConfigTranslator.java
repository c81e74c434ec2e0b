/*
 * Maps the library-config element to the library-config feature of the base library definition,
 * with file mappings as its only child. When the element name matches, it creates a
 * BaseLibraryConfigType from the common factory.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.etools.webtools.library.core.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.FileMappingsTranslator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class JQueryLibraryConfigTranslator extends Translator {
	
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;
	
	public JQueryLibraryConfigTranslator()
	{
		super ("library-config", COMMON_PKG.getBaseLibraryDefinitionType_LibraryConfig());
	}
	
	protected Translator[] getChildren ()
	{
		return new Translator[] {
			new FileMappingsTranslator()
		};
	}	
	
	public EObject createEMFObject(String eRefName, String mofQualifedName) {
		// A null or different name goes to the inherited EMF object creation.
		if (eRefName != null && eRefName.equals(getDOMName(null))) {
			return LibraryFactory.eINSTANCE.createBaseLibraryConfigType();
		}
		return super.createEMFObject(eRefName, mofQualifedName);
	}

}
