/*
 * Opens the New JavaScript File wizard from the workbench registry on a new project, types file
 * names and presses Finish, then checks what the wizard records. Dialog opens without blocking, so
 * the test keeps control. type() drains the display queue, so the page has validated before the
 * state of Finish is read. All UI steps run inside HostLauncher.runWorkbench.
 */
package com.ibm.webtools.jquery.generation.ui.helper.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.HostLauncher;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class NewJSWizardTest {

	/** The wizard dialog as the workbench opens it, with its Finish button at hand. */
	private static class Dialog extends WizardDialog {
		final NewJSWizard wizard;

		Dialog(NewJSWizard wizard) {
			super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			this.wizard = wizard;
			setBlockOnOpen(false);
			open();
		}

		Button finish() {
			return getButton(IDialogConstants.FINISH_ID);
		}

		/** Types the name into the field after the "File name" label. */
		void type(String name) {
			text(getShell()).setText(name);
			// readAndDispatch returns false once no event is waiting, so the loop ends after every
			// pending event, the page's validation included, has run.
			while (Display.getCurrent().readAndDispatch()) {
				// let the page validate
			}
		}

		/**
		 * Searches depth first and returns the first Text whose sibling just before it is a Label
		 * reading "File name" once the mnemonic "&" is removed; null when there is none.
		 */
		private static Text text(Control control) {
			if (control instanceof Composite) {
				Control[] children = ((Composite) control).getChildren();
				for (int i = 0; i < children.length; i++) {
					if (i > 0 && children[i] instanceof Text && children[i - 1] instanceof Label
							&& ((Label) children[i - 1]).getText().replace("&", "").startsWith("File name"))
						return (Text) children[i];
					Text found = text(children[i]);
					if (found != null)
						return found;
				}
			}
			return null;
		}
	}

	private static Dialog open(IProject project) throws Exception {
		NewJSWizard wizard = (NewJSWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.ibm.webtools.jquery.generation.ui.NewJSWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		return new Dialog(wizard);
	}

	@Test
	public void finishRecordsTheNameWithTheDefaultExtension() throws Exception {
		HostLauncher.start(Files.createTempDirectory(new File("target").toPath(), "host").toFile());
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("site");
		project.create(null);
		project.open(null);
		HostLauncher.runWorkbench(() -> {
			try {
				Dialog dialog = open(project);
				assertEquals("New JavaScript File", dialog.getShell().getText());
				// An empty name leaves Finish disabled; "app" enables it.
				dialog.type("");
				assertFalse(dialog.finish().isEnabled());
				dialog.type("app");
				assertTrue(dialog.finish().isEnabled());
				// Sending a Selection event to the button runs Finish the way a click would.
				dialog.finish().notifyListeners(SWT.Selection, new Event());
				// "app" is recorded with ".js" appended, and the path is the selected project's.
				assertEquals("app.js", dialog.wizard.getFileName());
				assertEquals(project.getFullPath(), dialog.wizard.getFilePath());

				dialog = open(project);
				dialog.type("app.min");
				dialog.finish().notifyListeners(SWT.Selection, new Event());
				// A name that already has an extension, here app.min, is recorded as typed.
				assertEquals("app.min", dialog.wizard.getFileName());
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so they are wrapped in an unchecked
				// one.
				throw new IllegalStateException(e);
			}
		});
	}
}
