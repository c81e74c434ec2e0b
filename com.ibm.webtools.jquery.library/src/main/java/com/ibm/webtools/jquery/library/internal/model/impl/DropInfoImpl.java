/*
 * An EMF object for drop info that adds one markup attribute to the common drop-info class. eGet,
 * eSet, eUnset and eIsSet each handle feature id 4 and pass every other id to the superclass.
 * setMarkup stores the value and, when adapters are listening, sends a SET notification with the
 * old and new text.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.etools.webtools.library.core.model.impl.DropInfoTypeImpl;
import com.ibm.webtools.jquery.library.internal.model.DropInfo;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>drop-info</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.DropInfoImpl#getMarkup <em>Markup</em>}</li>
 * </ul>
 * </p>
 */
public class DropInfoImpl extends DropInfoTypeImpl implements DropInfo {
	/**
	 * The default value of the '{@link #getMarkup() <em>Markup</em>}' attribute.
	 * @see #getMarkup()
	 */
	protected static final String MARKUP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMarkup() <em>Markup</em>}' attribute.
	 * @see #getMarkup()
	 */
	protected String markup = MARKUP_EDEFAULT;

	protected DropInfoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective feature lookups resolve against this package's drop-info class rather than
		// the common one.
		return LibraryPackage.Literals.DROP_INFO;
	}

	public String getMarkup() {
		return markup;
	}

	public void setMarkup(String newMarkup) {
		String oldMarkup = markup;
		markup = newMarkup;
		// The notification is only built when something listens, so plain sets create no event
		// object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMarkup, markup));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Id 4 is the one feature this class handles; setMarkup's notification, eSet, eUnset
			// and eIsSet use the same number, so they must change together.
			case 4:
				return getMarkup();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setMarkup((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				// Unsetting stores the null default through setMarkup, so listeners are notified
				// and eIsSet then gives false.
				setMarkup(MARKUP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// With a null default, any non-null markup counts as set, an empty string
				// included.
				return MARKUP_EDEFAULT == null ? markup != null : !MARKUP_EDEFAULT.equals(markup);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the markup.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (markup: ");
		result.append(markup);
		result.append(')');
		return result.toString();
	}

} //DropInfoImpl
