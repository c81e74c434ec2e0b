package com.ibm.webtools.jquery.library.internal.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document Root</b></em>': the XML document that
 * holds one library-definition.
 */
public interface DocumentRoot extends EObject {
}
