/*
 * An EMF object for the library definition that adds one prefix attribute to the common definition
 * class. eGet, eSet, eUnset and eIsSet each handle feature id 7 and pass every other id to the
 * superclass. setPrefix stores the value and, when adapters are listening, sends a SET
 * notification with the old and new prefix.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.etools.webtools.library.core.model.impl.BaseLibraryDefinitionTypeImpl;
import com.ibm.webtools.jquery.library.internal.model.LibraryDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>library-definition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.LibraryDefinitionTypeImpl#getPrefix <em>Prefix</em>}</li>
 * </ul>
 * </p>
 */
public class LibraryDefinitionTypeImpl extends BaseLibraryDefinitionTypeImpl implements LibraryDefinitionType {
	/**
	 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected static final String PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected String prefix = PREFIX_EDEFAULT;

	protected LibraryDefinitionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective feature lookups resolve against this package's library-definition class,
		// which carries the prefix attribute.
		return LibraryPackage.Literals.LIBRARY_DEFINITION_TYPE;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String newPrefix) {
		String oldPrefix = prefix;
		prefix = newPrefix;
		// The notification is only built when something listens, so a set with no listeners just
		// stores the value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPrefix, prefix));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Id 7 is the one feature this class handles; setPrefix's notification, eSet, eUnset
			// and eIsSet use the same number, so they must change together.
			case 7:
				return getPrefix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setPrefix((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Unsetting stores the null default through setPrefix, so listeners see the change
				// and eIsSet then gives false.
				setPrefix(PREFIX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// With a null default, any non-null prefix counts as set, an empty string
				// included.
				return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the prefix.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (prefix: ");
		result.append(prefix);
		result.append(')');
		return result.toString();
	}

} //LibraryDefinitionTypeImpl
