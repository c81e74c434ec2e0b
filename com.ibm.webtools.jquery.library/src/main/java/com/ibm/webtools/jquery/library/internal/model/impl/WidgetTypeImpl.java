/*
 * Runtime object for a widget, built on the common base element type. It holds an optional owned
 * properties list, a signature string and a jsdtRequired flag that defaults to true. Each setter
 * updates its field and, when listeners are attached, sends an EMF notification carrying the
 * feature ID (10, 11 or 12, as in the package metadata). The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on the same IDs and pass any other ID to the superclass. jsdtRequired
 * keeps a separate was-set flag so that an explicit true can be told apart from the default.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.etools.webtools.library.core.model.impl.BaseElementTypeImpl;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;
import com.ibm.webtools.jquery.library.internal.model.PropertiesType;
import com.ibm.webtools.jquery.library.internal.model.WidgetType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>widgetType</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.WidgetTypeImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.WidgetTypeImpl#getSignature <em>Signature</em>}</li>
 *   <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.WidgetTypeImpl#isJsdtRequired <em>JsdtRequired</em>}</li>
 * </ul>
 * </p>
 */
public class WidgetTypeImpl extends BaseElementTypeImpl implements WidgetType {
	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference.
	 * @see #getProperties()
	 */
	protected PropertiesType properties;

	/**
	 * The default value of the '{@link #getSignature() <em>Signature</em>}' attribute.
	 * @see #getSignature()
	 */
	protected static final String SIGNATURE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSignature() <em>Signature</em>}' attribute.
	 * @see #getSignature()
	 */
	protected String signature = SIGNATURE_EDEFAULT;

	/**
	 * The default value of the '{@link #isJsdtRequired() <em>Jsdt Required</em>}' attribute.
	 * @see #isJsdtRequired()
	 */
	protected static final boolean JSDT_REQUIRED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isJsdtRequired() <em>Jsdt Required</em>}' attribute.
	 * @see #isJsdtRequired()
	 */
	protected boolean jsdtRequired = JSDT_REQUIRED_EDEFAULT;

	/**
	 * This is true if the Jsdt Required attribute has been set.
	 */
	protected boolean jsdtRequiredESet;

	protected WidgetTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.WIDGET_TYPE;
	}

	public PropertiesType getProperties() {
		return properties;
	}

	/**
	 * Only swaps the field and queues a notification on the chain, with no container bookkeeping;
	 * setProperties() and eInverseRemove() call it after that part is already handled.
	 */
	public NotificationChain basicSetProperties(PropertiesType newProperties, NotificationChain msgs) {
		PropertiesType oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldProperties, newProperties);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProperties(PropertiesType newProperties) {
		// A different value updates containment on both sides before the field changes: the old
		// list is released, the new one is attached to this widget (leaving any former container),
		// and all notifications are dispatched together once. Setting the same value still
		// notifies listeners, with the old and new values equal.
		if (newProperties != properties) {
			NotificationChain msgs = null;
			if (properties != null)
				msgs = ((InternalEObject)properties).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newProperties != null)
				msgs = ((InternalEObject)newProperties).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetProperties(newProperties, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newProperties, newProperties));
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String newSignature) {
		String oldSignature = signature;
		signature = newSignature;
		// The old value is captured first so the notification can report the change; no was-set
		// flag is needed because null, the default, already means unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSignature, signature));
	}

	public boolean isJsdtRequired() {
		return jsdtRequired;
	}

	public void setJsdtRequired(boolean newJsdtRequired) {
		boolean oldJsdtRequired = jsdtRequired;
		jsdtRequired = newJsdtRequired;
		// The last notification argument is true only when this call moves the flag from unset to
		// set; for example, the first setJsdtRequired(true) on a new widget reports old true, new
		// true, plus that change.
		boolean oldJsdtRequiredESet = jsdtRequiredESet;
		jsdtRequiredESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldJsdtRequired, jsdtRequired, !oldJsdtRequiredESet));
	}

	public void unsetJsdtRequired() {
		boolean oldJsdtRequired = jsdtRequired;
		boolean oldJsdtRequiredESet = jsdtRequiredESet;
		// Restores the default of true and clears the flag; the notification tells whether the
		// attribute had been set before.
		jsdtRequired = JSDT_REQUIRED_EDEFAULT;
		jsdtRequiredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldJsdtRequired, JSDT_REQUIRED_EDEFAULT, oldJsdtRequiredESet));
	}

	public boolean isSetJsdtRequired() {
		return jsdtRequiredESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				// The contained properties list has moved to another container, so the field is
				// cleared without sending another inverse call back to it.
				return basicSetProperties(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getProperties();
			case 11:
				return getSignature();
			case 12:
				return isJsdtRequired();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				setProperties((PropertiesType)newValue);
				return;
			case 11:
				setSignature((String)newValue);
				return;
			case 12:
				setJsdtRequired((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				// Unsetting goes through setProperties(), so the current list is also released
				// from this widget.
				setProperties((PropertiesType)null);
				return;
			case 11:
				setSignature(SIGNATURE_EDEFAULT);
				return;
			case 12:
				unsetJsdtRequired();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				return properties != null;
			case 11:
				// With a null default this reduces to signature != null.
				return SIGNATURE_EDEFAULT == null ? signature != null : !SIGNATURE_EDEFAULT.equals(signature);
			case 12:
				// Uses the explicit flag, so a widget set to true is still reported as set even
				// though true is the default.
				return isSetJsdtRequired();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base text; otherwise the signature and jsdtRequired follow, with
		// <unset> shown when the flag was never set even though the value reads true.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (signature: ");
		result.append(signature);
		result.append(", jsdtRequired: ");
		if (jsdtRequiredESet) result.append(jsdtRequired); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //WidgetTypeImpl
