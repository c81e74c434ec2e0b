package com.ibm.webtools.jquery.ui.internal.webproject.configuration.model;

/**
 * jQuery Configuration Wizard data model provider.
 * 
 */
public interface IJQueryConfigurationDataModelProvider {
    // Property to determine whether or not to install jQuery Mobile.
    public static final String INSTALL_JQUERY_MOBILE = "IJQueryConfigurationDataModelProvider.install_jquery_mobile"; //$NON-NLS-1$

    // Property to hold the jqm path entered by the user
    public static final String JQUERY_MOBILE_PATH = "IJQueryConfigurationDataModelProvider.jquery_mobile_path"; //$NON-NLS-1$

    // Property to hold the jqm object: either a File, an Archive, or null
    public static final String JQUERY_MOBILE_OBJECT = "IJQueryConfigurationDataModelProvider.jquery_mobile_object"; //$NON-NLS-1$

    // Property to hold the list of selected jQuery Mobile resources
    public static final String JQUERY_MOBILE_RESOURCES = "IJQueryConfigurationDataModelProvider.jquery_mobile_resources"; //$NON-NLS-1$

}
