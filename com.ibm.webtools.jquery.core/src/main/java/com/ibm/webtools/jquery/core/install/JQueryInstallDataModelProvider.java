/*
 * Backs the jQuery Mobile install with a data model: it declares the five properties, turns
 * installing on by default, checks the path and the chosen resources, and hands the model to
 * JQueryInstallDataModelOperation. Setting the path derives JQUERY_MOBILE_OBJECT (an ArchiveFile,
 * a plain File, or null for a bad path), and setting that object clears JQUERY_MOBILE_RESOURCES,
 * so resources must be chosen after the path. Any ArchiveFile held in the model is closed before a
 * new path replaces it and when the model is disposed.
 */
package com.ibm.webtools.jquery.core.install;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveEntry;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class JQueryInstallDataModelProvider extends AbstractDataModelProvider implements IJQueryInstallModelProperties{

	@Override
	public Set<String> getPropertyNames() {
		// A set, so a name the superclass already declares is kept once.
		HashSet<String> propertyNames = new HashSet<String>();
		propertyNames.addAll(super.getPropertyNames());
		propertyNames.add(DESTINATION_PROJECT);
		propertyNames.add(INSTALL_JQUERY_MOBILE);
		propertyNames.add(JQUERY_MOBILE_PATH);
		propertyNames.add(JQUERY_MOBILE_OBJECT);
		propertyNames.add(JQUERY_MOBILE_RESOURCES);

		return propertyNames;
	}
	
	@Override
	public Object getDefaultProperty(String propertyName) {
		if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
			// Installing starts on, so the path is checked from the first validation.
			return true;
		}
		return super.getDefaultProperty(propertyName);
	}
	
	public IStatus validate(String propertyName) {
		if (INSTALL_JQUERY_MOBILE.equals(propertyName) || JQUERY_MOBILE_PATH.equals(propertyName)) {
			// A switched-off install makes both the path and the resources valid whatever they
			// hold.
			if (getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				String jQueryMobilePath = model.getStringProperty(JQUERY_MOBILE_PATH);
				if (jQueryMobilePath == null || jQueryMobilePath.trim().isEmpty()) {
					return new Status(IStatus.ERROR, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_specify_jquery_location);
				}
				File mobileFile = new File(jQueryMobilePath);
				if (!mobileFile.exists()) {
					return new Status(IStatus.ERROR, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_jquery_path_does_not_exist);
				}
			}
		} else if (JQUERY_MOBILE_RESOURCES.equals(propertyName)) {
			IStatus status = OK_STATUS;
			if (getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				@SuppressWarnings("unchecked")
				List<Object> selectedResources = (List<Object>)model.getProperty(JQUERY_MOBILE_RESOURCES);
				
				// A null or empty selection falls to the error below, the same error as a
				// selection with no .js file.
				if (selectedResources != null && selectedResources.size() != 0) {
				
					int selectedJSFiles = 0;
					for (Object resource : selectedResources) {
						String name = getResourceName(resource);
						// Names from getResourceName are lowercased, so "JQUERY.MOBILE.MIN.JS"
						// counts as a compressed .js file.
						if (name.toLowerCase().endsWith(".js")) {
							selectedJSFiles++;
							// check if this is a compressed file
							if (name.toLowerCase().contains("jquery") && name.toLowerCase().contains("min")) {
								status = new Status(IStatus.WARNING, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_warning_compressed_js);
							}
						}
					}
					
					// The count outranks the compressed warning: [a.min.js, jquery.min.js] gives
					// the multiple-files warning, while a single jquery.mobile.min.js gives the
					// compressed warning.
					if (selectedJSFiles > 1) {
						return new Status(IStatus.WARNING, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_warning_multiple_js_files);
					} else if (selectedJSFiles == 0) {
						return new Status(IStatus.ERROR, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_select_a_js_file);
					}
				} else {
					return new Status(IStatus.ERROR, JQueryCorePlugin.PLUGIN_ID, Messages.JQueryConfigurationDataModelProvider_select_a_js_file);
				}
			}
			return status;
		}
		
		return Status.OK_STATUS;
	}
	@Override
	public boolean isPropertyEnabled(String propertyName) {
		if (JQUERY_MOBILE_PATH.equals(propertyName)) {
			// The path field is editable only while installing is on.
			return model.getBooleanProperty(INSTALL_JQUERY_MOBILE);
		}
		return super.isPropertyEnabled(propertyName);
	}
	
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
			// Re-sends enablement and value for the path so listeners refresh its state and rerun
			// its check after the checkbox changes.
			model.notifyPropertyChange(JQUERY_MOBILE_PATH, IDataModel.ENABLE_CHG);
			model.notifyPropertyChange(JQUERY_MOBILE_PATH, IDataModel.VALUE_CHG);
			// notify if user toggles this checkbox back and forth that we need to recompute the affected page
			model.notifyPropertyChange(JQUERY_MOBILE_RESOURCES, IDataModel.VALUE_CHG);
		} else if (JQUERY_MOBILE_PATH.equals(propertyName)) {
			// The archive held for the previous path is closed before JQUERY_MOBILE_OBJECT is
			// overwritten.
			closeArchive();
			if (validate(propertyName).isOK()) {
				// keep the plain file when the selection is not an archive, otherwise the archive
				File mobileFile = new File(getStringProperty(JQUERY_MOBILE_PATH));
				ArchiveFile archive = new ArchiveFile(mobileFile);
				// An ArchiveFile is built for any existing path, directories included. An unknown
				// type is taken as not an archive, and the plain File is kept instead.
				if (archive.getType() == ArchiveFile.UNKNOWN_FILE) {
					model.setProperty(JQUERY_MOBILE_OBJECT, mobileFile);
				} else {
					model.setProperty(JQUERY_MOBILE_OBJECT, archive);
				}
			} else {
				// A path that fails validation leaves no object, so the operation takes its
				// non-archive branch.
				model.setProperty(JQUERY_MOBILE_OBJECT, null);
			}
		} else if (JQUERY_MOBILE_OBJECT.equals(propertyName)) {	
			//reset selected resources property
			model.setProperty(JQUERY_MOBILE_RESOURCES, null);			
		}
		// The superclass result is returned after the derived properties are updated.
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * The operation that installs what the model holds.
	 */
	@Override
	public IDataModelOperation getDefaultOperation() {
		JQueryInstallDataModelOperation operation = new JQueryInstallDataModelOperation();
		// The operation reads every property from this same model when it runs.
		operation.setDataModel(model);
		return operation;
	}

	/**
	 * Closes the archive the model holds once the model is disposed.
	 */
	@Override
	public void dispose() {
		// The archive is closed before the superclass disposes the model, while the property can
		// still be read.
		closeArchive();
		super.dispose();
	}

	private void closeArchive() {
		Object jqueryMobileObject = model.getProperty(JQUERY_MOBILE_OBJECT);
		if (jqueryMobileObject instanceof ArchiveFile) {
			((ArchiveFile)jqueryMobileObject).close();
		}
	}

	private String getResourceName(Object resource) {
		if (resource instanceof ArchiveEntry) {
			ArchiveEntry entry = (ArchiveEntry)resource;
			// The entry's toString serves as its name for the .js and jquery/min checks.
			return entry.toString();
		} else if (resource instanceof File) {
			File file = (File)resource;
			return file.getName();
		}
		// Any other type yields an empty name, which never ends in ".js" and so is not counted.
		return ""; //$NON-NLS-1$
	}
}
