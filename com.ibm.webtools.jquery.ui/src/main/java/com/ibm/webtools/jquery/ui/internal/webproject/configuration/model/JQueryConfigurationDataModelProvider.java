package com.ibm.webtools.jquery.ui.internal.webproject.configuration.model;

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

/**
 * jQuery Configuration Wizard data model provider.
 * 
 */
public class JQueryConfigurationDataModelProvider extends
        AbstractDataModelProvider implements IJQueryConfigurationDataModelProvider {

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
     */
    @Override
    public Set<String> getPropertyNames() {
        Set<String> propertyNames = new HashSet<String>();
        propertyNames.addAll(super.getPropertyNames());
        propertyNames.add(INSTALL_JQUERY_MOBILE);
        propertyNames.add(JQUERY_MOBILE_PATH);
        propertyNames.add(JQUERY_MOBILE_OBJECT);
        propertyNames.add(JQUERY_MOBILE_RESOURCES);
        return propertyNames;
    }

    @Override
    public Object getDefaultProperty(String propertyName) {
        if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
            // Installation is on by default, so the path is validated from the start.
            return true;
        }
        return super.getDefaultProperty(propertyName);
    }

    @Override
    public IStatus validate(String propertyName) {
        if (INSTALL_JQUERY_MOBILE.equals(propertyName)
                || JQUERY_MOBILE_PATH.equals(propertyName)) {
            
            boolean installMobile = getBooleanProperty(INSTALL_JQUERY_MOBILE);
            // With installation turned off, any path is accepted.
            if (installMobile) {
                // Check jQuery Mobile path exists.
                String jQueryMobilePath = model
                        .getStringProperty(JQUERY_MOBILE_PATH);
                File mobileFile = new File(jQueryMobilePath);
                if (!mobileFile.exists()) {
                    return new Status(
                            IStatus.ERROR,
                            "com.ibm.webtools.jquery.ui", //$NON-NLS-1$
                            Messages.JQueryConfigurationDataModelProvider_jquery_path_does_not_exist);
                }
            }
            
        } else if (JQUERY_MOBILE_RESOURCES.equals(propertyName)) {
            
            // Starts as OK and may become a WARNING for a compressed file. Errors are returned at
            // once.
            IStatus status = OK_STATUS;
            boolean installMobile = getBooleanProperty(INSTALL_JQUERY_MOBILE);
            if (installMobile) {
                // Check some .js file is selected.
                List<Object> selectedResources = (List<Object>) model
                        .getProperty(JQUERY_MOBILE_RESOURCES);
                if (selectedResources == null
                        || selectedResources.size() == 0) {
                    return new Status(
                            IStatus.ERROR,
                            "com.ibm.webtools.jquery.ui", //$NON-NLS-1$
                            Messages.JQueryConfigurationDataModelProvider_select_a_js_file);
                }
                int selectedJSFiles = 0;
                for (Object resource : selectedResources) {
                    String name = getResourceName(resource);
                    // Only names ending in .js count, in any letter case. Objects other than File
                    // or ArchiveEntry get an empty name and are never counted.
                    if (name.toLowerCase().endsWith(".js")) { //$NON-NLS-1$
                        selectedJSFiles++;
                        // Check minimized file
                        if (name.toLowerCase().contains("jquery") && name.toLowerCase().contains("min")) { //$NON-NLS-1$ //$NON-NLS-2$
                            status = new Status(IStatus.WARNING, "com.ibm.webtools.jquery.ui", Messages.JQueryConfigurationDataModelProvider_warning_compressed_js); //$NON-NLS-1$
                        }
                    }
                }
                // The compressed-file warning is dropped when several .js files are selected,
                // since that warning replaces it; it is returned only when exactly one .js file is
                // selected.
                if (selectedJSFiles > 1) {
                    // Give a warning if more than one .js file is selected
                    return new Status(
                            IStatus.WARNING,
                            "com.ibm.webtools.jquery.ui", //$NON-NLS-1$
                            Messages.JQueryConfigurationDataModelProvider_warning_multiple_js_files);
                } else if (selectedJSFiles == 0) {
                    // Should select at least 1 file
                    return new Status(
                            IStatus.ERROR,
                            "com.ibm.webtools.jquery.ui", //$NON-NLS-1$
                            Messages.JQueryConfigurationDataModelProvider_select_a_js_file);
                }else{
                    return status;
                }
            }
            // Reached only when installation is off, so resources are not checked.
            return status;
        }

        // All other properties always validate as OK.
        return Status.OK_STATUS;
    }
    
    @Override
    public boolean isPropertyEnabled(String propertyName) {
        if (JQUERY_MOBILE_PATH.equals(propertyName)) {
            // The path field is enabled only while installation is on.
            return model.getBooleanProperty(INSTALL_JQUERY_MOBILE);
        }
        return super.isPropertyEnabled(propertyName);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public boolean propertySet(String propertyName, Object propertyValue) {
        if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
            // Refresh path validation in UI
            model.notifyPropertyChange(JQUERY_MOBILE_PATH, IDataModel.ENABLE_CHG);
        } else if (JQUERY_MOBILE_PATH.equals(propertyName)) {
            closeArchive();
            // Check validation and populate object property
            if (validate(propertyName).isOK()) {
                // Reached only after validation passed, so the path exists whenever the install
                // property is true.
                File mobileFile = new File(
                        getStringProperty(JQUERY_MOBILE_PATH));
                ArchiveFile archive = new ArchiveFile(mobileFile);
                // An unknown type is stored as the plain File. Any other type is stored as the ArchiveFile,
                // so JQUERY_MOBILE_OBJECT holds a File, an ArchiveFile or null.
                if (archive.getType() == ArchiveFile.UNKNOWN_FILE) {
                    // File is a file or directory, set object to file
                    model.setProperty(JQUERY_MOBILE_OBJECT, mobileFile);
                } else {
                    // File is a zip file, set object to archive
                    model.setProperty(JQUERY_MOBILE_OBJECT, archive);
                }
            } else {
                // Setting the object to null re-enters propertySet, which also clears the selected
                // resources.
                model.setProperty(JQUERY_MOBILE_OBJECT, null);
            }
        } else if (JQUERY_MOBILE_OBJECT.equals(propertyName)) {
            // Refresh resources list in UI
            model.setProperty(JQUERY_MOBILE_RESOURCES, null);
        }
        // The superclass is called after the dependent properties above have been updated.
        return super.propertySet(propertyName, propertyValue);
    }
    
    /**
     * Closes the archive the model holds once the model is disposed.
     */
    @Override
    public void dispose() {
        closeArchive();
        super.dispose();
    }

    private void closeArchive() {
        Object jqueryMobileObject = model.getProperty(JQUERY_MOBILE_OBJECT);
        if (jqueryMobileObject instanceof ArchiveFile) {
            ((ArchiveFile) jqueryMobileObject).close();
        }
    }

    /**
     * Returns the name of a resource. If the specified object is not an
     * expected object, just return empty string "".
     * 
     * @param resource
     *            The resource object, could be either a File or ArchiveEntry.
     * @return
     *            The name of the resource.
     */
    private String getResourceName(Object resource) {
        if (resource instanceof ArchiveEntry) {
            ArchiveEntry entry = (ArchiveEntry) resource;
            // Archive entries are named by toString, so the .js and "min" checks depend on its
            // format.
            return entry.toString();
        }
        if (resource instanceof File) {
            File file = (File) resource;
            return file.getName();
        }
        return ""; //$NON-NLS-1$
    }

}
