/*
 * Maps each property element inside properties onto the jQuery property feature, reading name and
 * datatype as attributes and description as a child element. Those three fields come from the
 * common package's attribute definition type, so a property is stored through the common features.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class WidgetPropertyTranslator extends Translator {
	
	private static LibraryPackage JQUERY_PKG = LibraryPackage.eINSTANCE;
	private static com.ibm.etools.webtools.library.core.model.LibraryPackage COMMON_PKG = com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;
	
	public WidgetPropertyTranslator() {
		super("property", JQUERY_PKG.getPropertiesType_Property());
	}
	
	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("name", COMMON_PKG.getAttributeDefinitionType_Name(), DOM_ATTRIBUTE),
        	new Translator("datatype", COMMON_PKG.getAttributeDefinitionType_Type(), DOM_ATTRIBUTE),
        	new Translator("description", COMMON_PKG.getAttributeDefinitionType_Description())
		};
	}

}
