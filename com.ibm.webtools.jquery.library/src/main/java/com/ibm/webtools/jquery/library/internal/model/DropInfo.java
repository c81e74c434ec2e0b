package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.etools.webtools.library.core.model.DropInfoType;

/**
 * A representation of the model object '<em><b>Drop Info</b></em>': the common drop info with the
 * markup a widget drops.
 */
public interface DropInfo extends DropInfoType {
	String getMarkup();

	void setMarkup(String value);
}
