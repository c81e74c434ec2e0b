/*
 * Runtime object for a list of property definitions that it owns. It adds one containment list,
 * with feature ID 1 as in the package metadata, on top of the common attributes type. EMF's
 * reflective get, set, unset, is-set and inverse-remove calls for ID 1 go to that list, and every
 * other ID goes to the superclass.
 */
package com.ibm.webtools.jquery.library.internal.model.impl;

import com.ibm.etools.webtools.library.core.model.impl.AttributesTypeImpl;
import com.ibm.webtools.jquery.library.internal.model.LibraryPackage;
import com.ibm.webtools.jquery.library.internal.model.PropertiesType;
import com.ibm.webtools.jquery.library.internal.model.PropertyDefinitionType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>propertiesType</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.webtools.jquery.library.internal.model.impl.PropertiesTypeImpl#getProperty
 * <em>Property</em>}</li>
 * </ul>
 * </p>
 */
public class PropertiesTypeImpl extends AttributesTypeImpl implements PropertiesType {
	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}'
	 * containment reference list.
	 * 
	 * @see #getProperty()
	 */
	protected EList<PropertyDefinitionType>	property;

	protected PropertiesTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.PROPERTIES_TYPE;
	}

	public EList<PropertyDefinitionType> getProperty() {
		if (property == null) {
			// Created on first access; the list acts as the container of its items, so adding a
			// definition makes this object its container and detaches it from any previous one.
			property = new EObjectContainmentEList<PropertyDefinitionType>(PropertyDefinitionType.class, this, 1);
		}
		return property;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called when a contained definition moves elsewhere; it drops the item from the
				// list without sending another inverse call back to it.
				return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getProperty();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Replaces rather than merges: the list is emptied first, then filled from the
				// given collection.
				getProperty().clear();
				getProperty().addAll((Collection<? extends PropertyDefinitionType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getProperty().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Null and empty both count as unset, so a list created only by calling
				// getProperty() is not reported as set.
				return property != null && !property.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // PropertiesTypeImpl
