/*
 * Maps palette items of a widget category, written as either widget or separator elements, onto
 * the palette item feature. Child translators read common element attributes plus the jQuery-only
 * jsdtRequired attribute and signature element, and hand drop info, visualization, widget
 * properties and the properties view to their own translators. On load, the element name decides
 * which EMF class is built.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.PropertiesViewTranslator;
import com.ibm.etools.webtools.library.core.translators.VisualizationTranslator;
import com.ibm.webtools.jquery.library.internal.model.LibraryFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class JQueryWidgetTypeTranslator extends Translator {
	
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;
	private static com.ibm.webtools.jquery.library.internal.model.LibraryPackage JQUERY_PKG = com.ibm.webtools.jquery.library.internal.model.LibraryPackage.eINSTANCE;
	
	public JQueryWidgetTypeTranslator() {
		// The comma-separated name lets one translator match both element names for the same
		// feature.
		super("widget,separator", COMMON_PKG.getBaseLibraryType_PaletteItem());
	}
	
	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("label", COMMON_PKG.getBaseElementType_Label(), DOM_ATTRIBUTE),
			new Translator("name", COMMON_PKG.getBaseElementType_Name(), DOM_ATTRIBUTE),
	        new Translator("small-icon", COMMON_PKG.getBaseElementType_SmallIcon(), DOM_ATTRIBUTE),
	        new Translator("large-icon", COMMON_PKG.getBaseElementType_LargeIcon(), DOM_ATTRIBUTE),
	        new Translator("palette-visibility", COMMON_PKG.getBaseElementType_PaletteVisibility() , DOM_ATTRIBUTE),
	        new Translator("description", COMMON_PKG.getBaseElementType_Description()),
	        new Translator("jsdtRequired", JQUERY_PKG.getWidgetType_JsdtRequired(), DOM_ATTRIBUTE),
	        new Translator("signature", JQUERY_PKG.getWidgetType_Signature()),
	        new DropInfoTranslator(),
		    new VisualizationTranslator(),
		    new WidgetPropertiesTranslator(),
			new PropertiesViewTranslator()
		};
	}	
	
	public EObject createEMFObject(String eRefName, String mofQualifedName) {
		// A widget element yields the jQuery WidgetType and a separator the common SeparatorType;
		// equals is called on the literals, so a null name skips both branches and reaches the
		// inherited creation.
		if("widget".equals(eRefName)) {
			return LibraryFactory.eINSTANCE.createWidgetType();
		} else if ("separator".equals(eRefName)){
			return com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createSeparatorType();
		}
		return super.createEMFObject(eRefName, mofQualifedName);
	}

}
