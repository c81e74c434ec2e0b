/*
 * Stand-in for a translator of the maker's library core (not served by any registry), on the real
 * WST Translator.
 */
package com.ibm.etools.webtools.library.core.translators;


import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * A list of paths: each element of the given name adds its text to the feature.
 */
public class PathTranslator extends Translator {
	public PathTranslator(String domName, EStructuralFeature feature) {
		super(domName, feature);
	}
}
