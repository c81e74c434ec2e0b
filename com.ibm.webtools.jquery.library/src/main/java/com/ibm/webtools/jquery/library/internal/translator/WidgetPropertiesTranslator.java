/*
 * Maps the properties element of a widget to the jQuery properties feature and hands each nested
 * property element to WidgetPropertyTranslator.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class WidgetPropertiesTranslator extends Translator {
	private static LibraryPackage JQUERY_PKG = LibraryPackage.eINSTANCE;
	
	public WidgetPropertiesTranslator() {
		super("properties", JQUERY_PKG.getWidgetType_Properties());
	}
	
	protected Translator[] getChildren() {
		return new Translator[] {
			new WidgetPropertyTranslator()
		};
	}

}
