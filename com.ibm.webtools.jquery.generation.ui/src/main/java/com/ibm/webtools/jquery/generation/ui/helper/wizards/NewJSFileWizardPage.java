package com.ibm.webtools.jquery.generation.ui.helper.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The page of the New JavaScript File wizard: a parent folder and a file name.
 */
public class NewJSFileWizardPage extends WizardNewFileCreationPage {

	private static final String DEFAULT_EXTENSION = ".js"; //$NON-NLS-1$

	public NewJSFileWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Returns the file name with the JavaScript extension appended.
	 */
	public String addDefaultExtension(String filename) {
		return filename + DEFAULT_EXTENSION;
	}
}
