package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

/**
 * A representation of the model object '<em><b>library-definition</b></em>'.
 */
public interface LibraryDefinitionType extends BaseLibraryDefinitionType {
	String getPrefix();

	void setPrefix(String value);
}
