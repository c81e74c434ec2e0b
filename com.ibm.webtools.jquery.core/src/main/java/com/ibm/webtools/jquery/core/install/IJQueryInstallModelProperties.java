package com.ibm.webtools.jquery.core.install;

/**
 * Keys for the jQuery Mobile install data model. The value types of JQUERY_MOBILE_OBJECT and
 * JQUERY_MOBILE_RESOURCES depend on whether the selected path is an archive or an unpacked folder,
 * so readers must check which one they have before casting.
 */
public interface IJQueryInstallModelProperties {
	
	/* Whether jQuery Mobile should be installed to the application or not. */
	public static final String INSTALL_JQUERY_MOBILE = "IJQueryConfigurationDataModelProvider.install_jquery_mobile"; //$NON-NLS-1$

	/* Path on local file system to an unpacked jQuery Mobile installation or archive. */
	public static final String JQUERY_MOBILE_PATH = "IJQueryConfigurationDataModelProvider.jquery_mobile_path"; //$NON-NLS-1$

	/* ArchiveFile object corresponding to the JQUERY_MOBILE_PATH, or the plain File when JQUERY_MOBILE_PATH is not an archive file. */
	public static final String JQUERY_MOBILE_OBJECT = "IJQueryConfigurationDataModelProvider.jquery_mobile_object"; //$NON-NLS-1$

	/* List of ArchiveEntry objects (when the selected file is an archive file) or list of File objects (when an 
	   unpacked jQuery Mobile installation is selected) corresponding to the resources to be installed. */
	public static final String JQUERY_MOBILE_RESOURCES = "IJQueryConfigurationDataModelProvider.jquery_mobile_resources"; //$NON-NLS-1$

	/* Project to which jQuery Mobile is being added */
	public static final String DESTINATION_PROJECT = "IJQueryConfigurationDataModelProvider.DESTINATION_PROJECT"; //$NON-NLS-1$
}
