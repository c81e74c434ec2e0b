/*
 * Stand-in for the generated feature code of the maker's common library model: every common
 * class keeps its feature values here, by feature ID, as generated code keeps them in fields.
 */
package com.ibm.etools.webtools.library.core.model.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class LibraryObjectImpl extends EObjectImpl {
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	private boolean isContainment(EStructuralFeature feature) {
		return feature instanceof EReference && ((EReference) feature).isContainment();
	}

	@SuppressWarnings("unchecked")
	protected <T> T value(int featureID) {
		return (T) eGet(featureID, true, false);
	}

	/**
	 * The resolve and coreType flags are ignored here, so proxies are never resolved, unlike in
	 * generated EMF code.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		EStructuralFeature feature = eClass().getEStructuralFeature(featureID);
		if (feature.isMany()) {
			Object list = values.get(featureID);
			if (list == null) {
				list = isContainment(feature)
						? new EObjectContainmentEList<EObject>(EObject.class, this, featureID)
						: new EDataTypeEList<Object>(Object.class, this, featureID);
				values.put(featureID, list);
			}
			return list;
		}
		return values.containsKey(featureID) ? values.get(featureID) : feature.getDefaultValue();
	}

	/**
	 * eSet sends no change notifications, whereas generated EMF setters notify adapters.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		EStructuralFeature feature = eClass().getEStructuralFeature(featureID);
		if (feature.isMany()) {
			List<Object> list = (List<Object>) eGet(featureID, true, false);
			list.clear();
			list.addAll((Collection<Object>) newValue);
			return;
		}
		if (isContainment(feature)) {
			Object oldValue = values.get(featureID);
			if (oldValue == newValue)
				return;
			if (oldValue != null)
				((InternalEObject) oldValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - featureID, null, null);
			if (newValue != null)
				((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - featureID, null, null);
		}
		values.put(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (eClass().getEStructuralFeature(featureID).isMany())
			((List<?>) eGet(featureID, true, false)).clear();
		else
			values.remove(featureID);
	}

	/**
	 * A single value counts as set whenever it is stored, even if it equals its default, while
	 * generated code compares with the default.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		Object value = values.get(featureID);
		return value instanceof EList<?> ? !((EList<?>) value).isEmpty() : values.containsKey(featureID);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		Object value = values.get(featureID);
		if (value instanceof InternalEList<?>)
			return ((InternalEList<?>) value).basicRemove(otherEnd, msgs);
		if (value == otherEnd)
			values.remove(featureID);
		return msgs;
	}
}
