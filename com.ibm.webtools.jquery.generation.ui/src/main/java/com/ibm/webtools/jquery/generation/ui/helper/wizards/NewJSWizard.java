/*
 * A single-page Eclipse new-file wizard that collects a JavaScript file name and target container
 * but does not create the file itself. init must run before addPages so that the stored selection
 * seeds the page. performFinish reads the page, appends a default extension when the name has no
 * dot, and caches the name and path for callers to read through the getters.
 */
package com.ibm.webtools.jquery.generation.ui.helper.wizards;

import com.ibm.webtools.jquery.generation.ui.Activator;
import com.ibm.webtools.jquery.generation.ui.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class NewJSWizard extends Wizard implements INewWizard {
	
	private NewJSFileWizardPage fNewFilePage;
	private IWorkbench fWorkbench;
	private IStructuredSelection fSelection;
	/**
	 * Stays empty until performFinish runs.
	 */
	private String fileName = ""; //$NON-NLS-1$
	/**
	 * Stays null until performFinish runs.
	 */
	private IPath filePath;	
	
	public NewJSWizard() {
		super();
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		fNewFilePage = new NewJSFileWizardPage("JSWizardNewFileCreationPage", fSelection); //$NON-NLS-1$
		fNewFilePage.setTitle(Messages.Javascript_UI_Wizard_New_Heading);
		setWindowTitle(Messages.Javascript_UI_Wizard_New_Title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/newjscriptfile_wiz.gif")); //$NON-NLS-1$
		fNewFilePage.setDescription(Messages.Javascript_UI_Wizard_New_Description);
		addPage(fNewFilePage);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		fWorkbench = aWorkbench;
		fSelection = aSelection;
		this.setWindowTitle(Messages.Javascript_UI_Wizard_New_Title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/newjscriptfile_wiz.gif")); //$NON-NLS-1$
	}

	/**
	 * Posts the open request to the display's event queue so it runs on the UI thread after the
	 * current work; a null file posts nothing.
	 */
	private void openEditor(final IFile f) {
		if(f != null){
		fWorkbench.getDisplay().asyncExec(
			new Runnable() {
				public void run() {
					try {
						IWorkbenchWindow window = fWorkbench.getActiveWorkbenchWindow();
						// With no active window or page, the editor is silently not opened.
						if (window == null) return;
						IWorkbenchPage page = window.getActivePage();
						if (page == null) return;
						IDE.openEditor(page, f, true, false);
					} catch (PartInitException e) {
					}
				}
		});	
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		boolean performedOK = true;

		fileName = fNewFilePage.getFileName();
		// Only a name with no dot gets the default extension: "app" is extended, while "app.min"
		// is kept unchanged.
		if (fileName.lastIndexOf('.') == -1) {
			fileName = fNewFilePage.addDefaultExtension(fileName);
			// Writes the extended name back to the page so the page and getFileName agree.
			fNewFilePage.setFileName(fileName);
		}
		filePath = fNewFilePage.getContainerFullPath();
		// Always true, so finishing is never blocked here.
		return performedOK;
	}
	
	public IPath getFilePath(){
		return filePath;
	}
	
	public String getFileName(){
		return fileName;
	}
	
	
}
