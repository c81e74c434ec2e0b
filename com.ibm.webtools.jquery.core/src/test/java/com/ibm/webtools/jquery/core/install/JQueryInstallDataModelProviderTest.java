/*
 * Drives the jQuery Mobile install data model against real distributions built once in a temp
 * folder: a plain folder, a zip and a tar of the same three files, each holding "new " plus its
 * path. Each test creates a model for a destination project and a source path, selects entries,
 * runs the default operation and checks the files under WebContent. Other tests check the
 * validation status for each bad input and how setting the path or the install flag resets
 * dependent properties. isOpen checks through /proc/self/fd that an archive is released once the
 * model no longer needs it.
 */
package com.ibm.webtools.jquery.core.install;

import static com.ibm.webtools.jquery.core.TestWorkspace.webProject;
import static com.ibm.webtools.jquery.core.TestWorkspace.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.webtools.jquery.core.internal.archive.ArchiveEntry;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Implements the properties interface so its property name constants can be used unqualified.
 */
public class JQueryInstallDataModelProviderTest implements IJQueryInstallModelProperties {
	/**
	 * Paths relative to the distribution root; they serve as file paths in the folder, as zip
	 * entry names, and as the paths expected under WebContent.
	 */
	private static final String[] FILES = { "jqm/jquery.mobile.js", "jqm/jquery.mobile.css", "jqm/images/icons/home.png" };

	private static File folder;
	private static File zip;
	private static File tar;

	@BeforeClass
	public static void writeDistributions() throws Exception {
		// Written once for the class and shared by every test, which only read these files.
		File dir = Files.createTempDirectory(new File("target").toPath(), "dist").toFile().getAbsoluteFile();
		folder = new File(dir, "folder");
		zip = new File(dir, "jqm.zip");
		// Each file goes into the folder tree and into the zip with the same name and bytes, so
		// all three distributions hold identical content.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : FILES) {
				File file = new File(folder, name);
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), ("new " + name).getBytes(StandardCharsets.UTF_8));
				out.putNextEntry(new ZipEntry(name));
				out.write(("new " + name).getBytes(StandardCharsets.UTF_8));
			}
		}
		tar = new File(dir, "jqm.tar");
		// Needs a tar executable on the path. -C makes entry names start at jqm/, matching the zip
		// entries, and a nonzero exit fails the setup.
		assertEquals(0, new ProcessBuilder("tar", "cf", tar.getPath(), "-C", folder.getPath(), "jqm").start().waitFor());
	}

	/**
	 * A fresh model per call. Setting the path is what fills JQUERY_MOBILE_OBJECT: an ArchiveFile
	 * for an archive, the File itself for a folder.
	 */
	private static IDataModel model(IProject project, String path) {
		IDataModel model = DataModelFactory.createDataModel(new JQueryInstallDataModelProvider());
		model.setProperty(DESTINATION_PROJECT, project);
		model.setProperty(JQUERY_MOBILE_PATH, path);
		return model;
	}

	/**
	 * Depth-first with each parent ahead of its children, so every nested entry, folders included,
	 * ends up in the flat list.
	 */
	private static void collect(ArchiveEntry[] entries, List<ArchiveEntry> into) {
		for (ArchiveEntry entry : entries) {
			into.add(entry);
			collect(entry.getChildren(), into);
		}
	}

	/** Selects every entry of the archive the model holds, an archive of the given type. */
	private static void selectAll(IDataModel model, int type) {
		// The cast and the type check confirm the path produced an archive of the expected kind
		// before its entries are selected.
		ArchiveFile archive = (ArchiveFile) model.getProperty(JQUERY_MOBILE_OBJECT);
		assertEquals(type, archive.getType());
		List<ArchiveEntry> entries = new ArrayList<ArchiveEntry>();
		collect(archive.getEntries(), entries);
		model.setProperty(JQUERY_MOBILE_RESOURCES, entries);
	}

	private static String read(IFile file) throws Exception {
		return new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * root is joined to each name with no separator added, so callers pass it with a trailing
	 * slash.
	 */
	private static void assertInstalled(IProject project, String root) throws Exception {
		for (String name : FILES)
			assertEquals("new " + name, read(project.getFile(root + name)));
	}

	/** Whether this process holds the file open. */
	private static boolean isOpen(File file) throws Exception {
		// Each entry of /proc/self/fd links to a file this process has open, and getCanonicalFile
		// follows that link, so the check needs a Linux-style /proc.
		try (DirectoryStream<java.nio.file.Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (java.nio.file.Path descriptor : descriptors)
				if (descriptor.toFile().getCanonicalFile().equals(file.getCanonicalFile()))
					return true;
		}
		return false;
	}

	@Test
	public void installsSelectedZipEntriesIntoTheWebRoot() throws Exception {
		IProject project = webProject("zip");
		// An existing file at the install target. write keeps no history, so the single history
		// state checked afterwards comes from the install replacing it.
		IFile existing = write(project, "WebContent/jqm/jquery.mobile.js", "old");
		IDataModel model = model(project, zip.getPath());
		selectAll(model, ArchiveFile.ZIP_FILE);
		assertTrue(model.validateProperty(JQUERY_MOBILE_RESOURCES).isOK());

		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());
		assertInstalled(project, "WebContent/");
		assertEquals(1, existing.getHistory(null).length);
		// A separate ArchiveFile on the zip shows a single top-level entry, the jqm folder. It is
		// closed at once so its handle does not count in the isOpen check below.
		ArchiveFile unread = new ArchiveFile(zip);
		assertEquals(1, unread.getEntries().length);
		unread.close();
		// dispose must release the model's own handle on the zip, and isOpen then confirms that no
		// descriptor still points at it.
		model.dispose();
		assertFalse(isOpen(zip));
	}

	@Test
	public void installsTarEntries() throws Exception {
		IProject project = webProject("tar");
		IDataModel model = model(project, tar.getPath());
		selectAll(model, ArchiveFile.TAR_FILE);

		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());
		assertInstalled(project, "WebContent/");
	}

	@Test
	public void installsSelectedFilesOfAFolderAndNothingWhenInstallingIsOff() throws Exception {
		IProject project = webProject("folder");
		IDataModel model = model(project, folder.getPath());
		// For a folder the object is the File itself, and the resources are plain Files rather
		// than archive entries.
		assertEquals(folder, model.getProperty(JQUERY_MOBILE_OBJECT));
		List<File> files = new ArrayList<File>();
		for (String name : FILES)
			files.add(new File(folder, name));
		model.setProperty(JQUERY_MOBILE_RESOURCES, files);
		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());
		assertInstalled(project, "WebContent/");

		IProject off = webProject("off");
		model = model(off, folder.getPath());
		// With installing off, the operation must succeed both with a real path and with no path,
		// and copy nothing, so WebContent stays empty.
		model.setBooleanProperty(INSTALL_JQUERY_MOBILE, false);
		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());
		model = model(off, null);
		model.setBooleanProperty(INSTALL_JQUERY_MOBILE, false);
		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());
		assertEquals(0, off.getFolder("WebContent").members().length);
	}

	private static void assertStatus(int severity, String message, IStatus status) {
		assertEquals(message, status.getMessage());
		assertEquals(severity, status.getSeverity());
	}

	@Test
	public void validationReportsEachProblem() throws Exception {
		// Null project and empty path. Each status below follows from the path set just before it:
		// empty asks for a location, a missing folder reports that the path does not exist, and
		// nothing selected asks for a js file.
		IDataModel model = model(null, "");
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_specify_jquery_location, model.validateProperty(JQUERY_MOBILE_PATH));
		model.setProperty(JQUERY_MOBILE_PATH, new File(folder, "missing").getPath());
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_jquery_path_does_not_exist, model.validateProperty(JQUERY_MOBILE_PATH));
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_select_a_js_file, model.validateProperty(JQUERY_MOBILE_RESOURCES));

		model.setProperty(JQUERY_MOBILE_PATH, folder.getPath());
		assertTrue(model.validateProperty(JQUERY_MOBILE_PATH).isOK());
		// A selection holding only a stylesheet still lacks a js file.
		model.setProperty(JQUERY_MOBILE_RESOURCES, Collections.singletonList(new File(folder, "jqm/jquery.mobile.css")));
		assertStatus(IStatus.ERROR, Messages.JQueryConfigurationDataModelProvider_select_a_js_file, model.validateProperty(JQUERY_MOBILE_RESOURCES));
		// Two scripts give a warning, not an error, and b.JS counts as a script, so the extension
		// check ignores case.
		model.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(new File("a.js"), new File("b.JS")));
		assertStatus(IStatus.WARNING, Messages.JQueryConfigurationDataModelProvider_warning_multiple_js_files, model.validateProperty(JQUERY_MOBILE_RESOURCES));
		// One script whose name contains .min gives the compressed warning; the stylesheet beside
		// it does not count toward the multiple-scripts warning.
		model.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(new File("jquery.mobile.min.js"), new File("theme.css")));
		assertStatus(IStatus.WARNING, Messages.JQueryConfigurationDataModelProvider_warning_compressed_js, model.validateProperty(JQUERY_MOBILE_RESOURCES));

		// With installing off, both a null selection and an empty path validate as OK.
		model.setBooleanProperty(INSTALL_JQUERY_MOBILE, false);
		model.setProperty(JQUERY_MOBILE_RESOURCES, null);
		assertTrue(model.validateProperty(JQUERY_MOBILE_RESOURCES).isOK());
		model.setProperty(JQUERY_MOBILE_PATH, "");
		assertTrue(model.validateProperty(JQUERY_MOBILE_PATH).isOK());
	}

	@Test
	public void propertiesChangeInAChain() throws Exception {
		// Defaults: installing is on and the path is enabled, and an archive path is opened as the
		// object.
		IDataModel model = model(null, zip.getPath());
		assertTrue(model.getBooleanProperty(INSTALL_JQUERY_MOBILE));
		assertTrue(model.isPropertyEnabled(JQUERY_MOBILE_PATH));
		assertTrue(model.getProperty(JQUERY_MOBILE_OBJECT) instanceof ArchiveFile);
		model.setProperty(JQUERY_MOBILE_RESOURCES, Collections.singletonList(new File("jquery.mobile.js")));

		// Changing the path swaps the object and clears the earlier selection, and by then the
		// previous zip must be closed.
		model.setProperty(JQUERY_MOBILE_PATH, folder.getPath());
		assertEquals(folder, model.getProperty(JQUERY_MOBILE_OBJECT));
		assertNull(model.getProperty(JQUERY_MOBILE_RESOURCES));
		assertFalse(isOpen(zip));

		model.setProperty(JQUERY_MOBILE_RESOURCES, Collections.singletonList(new File("jquery.mobile.js")));
		// An empty path leaves no object and again clears the selection.
		model.setProperty(JQUERY_MOBILE_PATH, "");
		assertNull(model.getProperty(JQUERY_MOBILE_OBJECT));
		assertNull(model.getProperty(JQUERY_MOBILE_RESOURCES));

		// Turning installing off disables the path property.
		model.setBooleanProperty(INSTALL_JQUERY_MOBILE, false);
		assertFalse(model.isPropertyEnabled(JQUERY_MOBILE_PATH));
	}
}
