/*
 * Maps the drop-info element of a palette item to the common drop-info feature, with children for
 * the allows-children attribute, jQuery-specific markup, init attributes and path lists for
 * stylesheets and scripts. On load it builds the jQuery DropInfo type from the jQuery factory
 * instead of a common one.
 */
package com.ibm.webtools.jquery.library.internal.translator;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.InitAttributeTranslator;
import com.ibm.etools.webtools.library.core.translators.PathTranslator;
import com.ibm.webtools.jquery.library.internal.model.LibraryFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class DropInfoTranslator extends Translator {
	
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;
	private static com.ibm.webtools.jquery.library.internal.model.LibraryPackage JQUERY_PKG = com.ibm.webtools.jquery.library.internal.model.LibraryPackage.eINSTANCE;

	public DropInfoTranslator() {
		super("drop-info", COMMON_PKG.getBaseElementType_DropInfo());
	}
	
	protected Translator[] getChildren() {
		return new Translator[] {
				new Translator("allows-children", COMMON_PKG.getDropInfoType_AllowsChildren(), DOM_ATTRIBUTE),
				new Translator("markup", JQUERY_PKG.getDropInfo_Markup()),
				new InitAttributeTranslator(),
				new PathTranslator("stylesheet-links", COMMON_PKG.getDropInfoType_StylesheetLinks()),
				new PathTranslator("js-includes", COMMON_PKG.getDropInfoType_JsIncludes())
		};
	}
	
	public EObject createEMFObject(String eRefName, String mofQualifedName) {
		// Matches only this translator's own DOM name, "drop-info"; a null or different name falls
		// through to the inherited creation logic.
		if (eRefName != null && eRefName.equals(getDOMName(null))) {
			return LibraryFactory.eINSTANCE.createDropInfo();
		}
		return super.createEMFObject(eRefName, mofQualifedName);
	}

}
