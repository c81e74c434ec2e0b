/*
 * Creates the drop-info and widget model objects; eINSTANCE is the factory that
 * LibraryFactoryImpl.init() returns, set when this interface is initialized.
 */
package com.ibm.webtools.jquery.library.internal.model;

import com.ibm.webtools.jquery.library.internal.model.impl.LibraryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory for the jQuery library model.
 */
public interface LibraryFactory extends EFactory {
	LibraryFactory eINSTANCE = LibraryFactoryImpl.init();

	DropInfo createDropInfo();

	WidgetType createWidgetType();
}
