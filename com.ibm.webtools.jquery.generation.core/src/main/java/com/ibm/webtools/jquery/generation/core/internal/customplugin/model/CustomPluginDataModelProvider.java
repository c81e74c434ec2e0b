package com.ibm.webtools.jquery.generation.core.internal.customplugin.model;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model of the custom jQuery plug-in wizard: where the file goes, its name, the plug-in's
 * namespace and the methods it dispatches to.
 */
public class CustomPluginDataModelProvider extends AbstractDataModelProvider {

	/* The workspace IPath of the folder the file is written to */
	public static final String FOLDER_PATH = "com.ibm.webtools.jquery.generation.core.customplugin.model.FOLDER_PATH"; //$NON-NLS-1$

	/* The name of the JavaScript file */
	public static final String JS_FILE = "com.ibm.webtools.jquery.generation.core.customplugin.model.JS_FILE"; //$NON-NLS-1$

	/* The namespace the plug-in is declared under */
	public static final String NAMESPACE = "com.ibm.webtools.jquery.generation.core.customplugin.model.NAMESPACE"; //$NON-NLS-1$

	/* Whether the plug-in dispatches to the methods in METHODS */
	public static final String COLLECT_METHODS = "com.ibm.webtools.jquery.generation.core.customplugin.model.COLLECT_METHODS"; //$NON-NLS-1$

	/* The List of method names */
	public static final String METHODS = "com.ibm.webtools.jquery.generation.core.customplugin.model.METHODS"; //$NON-NLS-1$

	@Override
	public Set<String> getPropertyNames() {
		@SuppressWarnings("unchecked")
		Set<String> propertyNames = super.getPropertyNames();
		propertyNames.add(FOLDER_PATH);
		propertyNames.add(JS_FILE);
		propertyNames.add(NAMESPACE);
		propertyNames.add(COLLECT_METHODS);
		propertyNames.add(METHODS);
		return propertyNames;
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		return new CustomPluginDataModelOperation(model);
	}
}
