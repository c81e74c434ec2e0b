/*
 * Tests the jQuery Mobile configuration wizard's data model. Setting the path property derives the
 * archive or folder object and clears the chosen resources, and the test checks the severity,
 * message and plugin id that validation reports at each step. It also checks that the derived zip
 * is closed again after the path moves to a folder. The class implements the provider interface so
 * that its property-name constants can be used unqualified. startHost starts the host and writes a
 * zip with one empty entry before any test runs.
 */
package com.ibm.webtools.jquery.ui.internal.webproject.configuration.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import host.HostLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.BeforeClass;
import org.junit.Test;

public class JQueryConfigurationDataModelProviderTest implements IJQueryConfigurationDataModelProvider {
	private static File zip;

	@BeforeClass
	public static void startHost() throws Exception {
		HostLauncher.start(Files.createTempDirectory(new File("target").toPath(), "host").toFile());
		// The absolute form lets the path handed to the model resolve no matter what the host's
		// working directory is.
		zip = new File("target/jqm.zip").getAbsoluteFile();
		// try-with-resources closes the stream, so the zip's central directory is written before
		// any test reads it.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("jqm/jquery.mobile.js"));
		}
	}

	/**
	 * Checks the message, severity and reporting plugin id; an equal message with a different
	 * severity still fails.
	 */
	private static void assertStatus(int severity, String message, IStatus status) {
		assertEquals(message, status.getMessage());
		assertEquals(severity, status.getSeverity());
		assertEquals("com.ibm.webtools.jquery.ui", status.getPlugin());
	}

	/** Whether this process holds the file open. */
	private static boolean isOpen(File file) throws Exception {
		// Each entry in /proc/self/fd links to a file this process has open, and getCanonicalFile
		// resolves the link; on systems without this directory the call throws.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors)
				if (descriptor.toFile().getCanonicalFile().equals(file.getCanonicalFile()))
					return true;
		}
		return false;
	}

	@Test
	public void validationAndChainOfTheWizardModel() throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new JQueryConfigurationDataModelProvider());
		// The install flag is on by default.
		assertTrue(model.getBooleanProperty(INSTALL_JQUERY_MOBILE));
		// unlike the install model, an empty path is reported as missing
		model.setProperty(JQUERY_MOBILE_PATH, "");
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_jquery_path_does_not_exist, model.validateProperty(JQUERY_MOBILE_PATH));
		// When the path is empty, no object is derived from it.
		assertNull(model.getProperty(JQUERY_MOBILE_OBJECT));
		// No resources are selected, so validating the resources gives the select-a-JS-file error.
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_select_a_js_file, model.validateProperty(JQUERY_MOBILE_RESOURCES));

		model.setProperty(JQUERY_MOBILE_PATH, zip.getPath());
		assertTrue(model.validateProperty(JQUERY_MOBILE_PATH).isOK());
		// A zip path derives an ArchiveFile of type ZIP_FILE.
		assertEquals(ArchiveFile.ZIP_FILE, ((ArchiveFile) model.getProperty(JQUERY_MOBILE_OBJECT)).getType());
		model.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(new File("a.js"), new File("b.js")));
		// Two selected JS files give a warning, not an error.
		assertStatus(IStatus.WARNING, Messages.JQueryConfigurationDataModelProvider_warning_multiple_js_files, model.validateProperty(JQUERY_MOBILE_RESOURCES));
		model.setProperty(JQUERY_MOBILE_RESOURCES, Collections.singletonList(new File("jquery-min.js")));
		// A single file named jquery-min.js gives the compressed-file warning.
		assertStatus(IStatus.WARNING, Messages.JQueryConfigurationDataModelProvider_warning_compressed_js, model.validateProperty(JQUERY_MOBILE_RESOURCES));

		// Moving the path to a folder replaces the archive with the folder's File, resets the
		// resources to null and must release the zip opened before.
		model.setProperty(JQUERY_MOBILE_PATH, zip.getParent());
		assertEquals(zip.getParentFile(), model.getProperty(JQUERY_MOBILE_OBJECT));
		assertNull(model.getProperty(JQUERY_MOBILE_RESOURCES));
		assertFalse(isOpen(zip));

		// With install off, the path is disabled and the resources pass validation even though
		// none are selected.
		model.setBooleanProperty(INSTALL_JQUERY_MOBILE, false);
		assertFalse(model.isPropertyEnabled(JQUERY_MOBILE_PATH));
		assertTrue(model.validateProperty(JQUERY_MOBILE_RESOURCES).isOK());
	}
}
