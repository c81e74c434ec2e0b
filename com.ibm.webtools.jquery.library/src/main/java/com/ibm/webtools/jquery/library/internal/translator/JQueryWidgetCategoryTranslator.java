/*
 * Maps each widget-category element to an entry in the library feature of the base definition. Its
 * attributes cover id, label, initially opened, initially pinned, visible and icon settings;
 * nested translators handle the description, widgets and separators, and path lists for
 * stylesheets and scripts.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.PathTranslator;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class JQueryWidgetCategoryTranslator extends Translator {
	
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public JQueryWidgetCategoryTranslator() {
		// There is no createEMFObject override here, so the created object follows the inherited
		// Translator logic.
		super("widget-category", COMMON_PKG.getBaseLibraryDefinitionType_Library());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("id", COMMON_PKG.getBaseLibraryType_Id(), DOM_ATTRIBUTE),
			new Translator("label", COMMON_PKG.getBaseLibraryType_Label(), DOM_ATTRIBUTE),
			new Translator("initially-opened", COMMON_PKG.getBaseLibraryType_InitiallyOpened(), DOM_ATTRIBUTE),
			new Translator("initially-pinned", COMMON_PKG.getBaseLibraryType_InitiallyPinned(), DOM_ATTRIBUTE),
			new Translator("visible", COMMON_PKG.getBaseLibraryType_Visible(), DOM_ATTRIBUTE),
			new Translator("icon", COMMON_PKG.getBaseLibraryType_Icon(), DOM_ATTRIBUTE),
			new Translator("description", COMMON_PKG.getBaseLibraryType_Description()),
			new JQueryWidgetTypeTranslator(),
			new PathTranslator("stylesheet-links", COMMON_PKG.getBaseLibraryType_StylesheetLinks()),
			new PathTranslator("js-includes", COMMON_PKG.getBaseLibraryType_JsIncludes()),
		};
	}

}
