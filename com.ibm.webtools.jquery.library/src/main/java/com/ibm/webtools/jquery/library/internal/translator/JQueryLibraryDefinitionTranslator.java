/*
 * Root translator for a library-definition document: maps the root element onto the jQuery
 * LibraryDefinitionType and lists its children, which mix jQuery and common package features.
 * Children cover uri, version and label attributes, a description element, the library config and
 * widget categories, each handled by its own translator.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class JQueryLibraryDefinitionTranslator extends RootTranslator {
	  
	private static LibraryPackage JQUERY_PKG = LibraryPackage.eINSTANCE;
	private static com.ibm.etools.webtools.library.core.model.LibraryPackage COMMON_PKG = com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;
	
	public JQueryLibraryDefinitionTranslator() {
		super("library-definition", 		
		    JQUERY_PKG.getLibraryDefinitionType());
	}	
	
	/**
	 * The same children are returned whatever the target or kind.
	 */
	public Translator[] getChildren(Object target, int kind) {

		return new Translator [] {
			new Translator("uri", COMMON_PKG.getBaseLibraryDefinitionType_NamespaceUri(), DOM_ATTRIBUTE),
			new Translator("version", COMMON_PKG.getBaseLibraryDefinitionType_Version(), DOM_ATTRIBUTE),
			new Translator("label", COMMON_PKG.getBaseLibraryDefinitionType_Label(), DOM_ATTRIBUTE),
			new Translator("description", COMMON_PKG.getBaseLibraryDefinitionType_Description()),
			new JQueryLibraryConfigTranslator(),
			new JQueryWidgetCategoryTranslator()
		};
	}	

}
