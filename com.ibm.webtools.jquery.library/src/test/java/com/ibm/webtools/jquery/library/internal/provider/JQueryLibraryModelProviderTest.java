/*
 * Tests how jQuery library definition files become model objects. One path goes through the shared
 * LibraryManager for the definition shipped in the bundle; the other goes through
 * JQueryLibraryModelProvider for files written into the workspace. startHost starts the host once
 * for the class and opens the "library" project, which write needs before any file can be created.
 * The assertions separate attributes that a file sets explicitly (isSet...) from values that only
 * fall back to a default. They also check item counts, URI and type filtering, and the null result
 * for a malformed file.
 */
package com.ibm.webtools.jquery.library.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.etools.webtools.library.core.model.SeparatorType;
import com.ibm.webtools.jquery.library.internal.model.DropInfo;
import com.ibm.webtools.jquery.library.internal.model.LibraryDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.WidgetType;

import host.HostLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.BeforeClass;
import org.junit.Test;

public class JQueryLibraryModelProviderTest {
	/**
	 * The manager returns a definition only when its library-definition uri equals this value.
	 */
	private static final String MOBILE = "http://www.ibm.com/jQueryLibrary/Mobile";

	/**
	 * Set once by startHost and shared by every test that writes files.
	 */
	private static IProject project;

	@BeforeClass
	public static void startHost() throws Exception {
		// A fresh temporary folder under target gives each run its own host location.
		HostLauncher.start(java.nio.file.Files.createTempDirectory(new File("target").toPath(), "host").toFile());
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("library");
		// IProject.create throws for a project that already exists, so it is called only when the
		// project is missing.
		if (!project.exists())
			project.create(null);
		// Files can be created only in an open project.
		project.open(null);
	}

	private static IFile write(String name, String text) throws Exception {
		IFile file = project.getFile(name);
		// IFile.create fails when the file exists, so an old copy is removed first and a test can
		// rewrite the same name.
		if (file.exists())
			file.delete(true, null);
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	@Test
	public void shippedDefinitionIsServedByLibraryManager() {
		// Both filters apply: the definition's uri must be MOBILE and its contribution must name
		// the type JQUERY.
		BaseLibraryDefinitionType[] models = LibraryManager.getInstance().getLibraryDefinitionModels(MOBILE, "JQUERY");
		assertEquals(1, models.length);
		assertTrue(models[0] instanceof LibraryDefinitionType);
		// The platform:/plugin URI shows that the model was read from the jqld folder of the
		// contributing bundle.
		assertEquals("platform:/plugin/com.ibm.webtools.jquery.library/jqld/jQueryMobile.jqld", models[0].eResource().getURI().toString());

		BaseLibraryType category = models[0].getLibrary().get(0);
		assertEquals("jquery.mobile", category.getId());
		// isSet... is true only when the file gives the attribute; here initially-opened is given
		// and is true, while visible is left to its default.
		assertTrue(category.isSetInitiallyOpened() && category.isInitiallyOpened());
		assertFalse(category.isSetVisible());

		Map<String, WidgetType> widgets = new HashMap<String, WidgetType>();
		int separators = 0;
		// The palette items form one mixed list; items that are neither widgets nor separators are
		// skipped.
		for (AbstractPaletteItemType item : category.getPaletteItem()) {
			if (item instanceof WidgetType)
				widgets.put(((WidgetType) item).getName(), (WidgetType) item);
			else if (item instanceof SeparatorType)
				separators++;
		}
		// Widgets are keyed by name, so a duplicate name would reduce the count of 5 checked
		// below.
		assertEquals(1, separators);
		assertEquals(5, widgets.size());

		WidgetType page = widgets.get("mobile.page");
		// page sets jsdtRequired="false" explicitly, while button omits it and still reads true,
		// the default.
		assertTrue(page.isSetJsdtRequired());
		assertFalse(page.isJsdtRequired());
		WidgetType button = widgets.get("mobile.button");
		assertFalse(button.isSetJsdtRequired());
		assertTrue(button.isJsdtRequired());
		assertTrue(widgets.get("mobile.listview").isSetJsdtRequired());

		assertEquals("Button", button.getLabel());
		assertEquals("data-role:button", button.getSignature());
		assertEquals("<a href=\"#\" data-role=\"button\">Button</a>", ((DropInfo) button.getDropInfo()).getMarkup());
		assertEquals(2, button.getProperties().getProperty().size());
		// The property name is read through eGet with the core package's name feature, not through
		// a typed getter.
		assertEquals("data-icon", button.getProperties().getProperty().get(0).eGet(
				com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE.getAttributeDefinitionType_Name()));
		assertEquals(PaletteVisibilityType.HIDDEN, widgets.get("mobile.slider").getPaletteVisibility());
	}

	@Test
	public void definitionsOfAnotherUriOrTypeAreNotReturned() {
		// A mismatch in either the namespace or the library type is enough to return an empty
		// array.
		assertEquals(0, LibraryManager.getInstance().getLibraryDefinitionModels("http://www.ibm.com/jQueryLibrary/UI", "JQUERY").length);
		assertEquals(0, LibraryManager.getInstance().getLibraryDefinitionModels(MOBILE, "DOJO").length);
	}

	@Test
	public void workspaceFileLoadsThroughTheProvider() throws Exception {
		IFile file = write("custom.jqld", "<library-definition uri=\"urn:custom\" label=\"Custom\">"
				+ "<widget-category label=\"Mine\" initially-pinned=\"true\" visible=\"false\">"
				+ "<widget name=\"my.widget\" jsdtRequired=\"false\"><drop-info><markup>&lt;b/&gt;</markup></drop-info></widget>"
				+ "</widget-category></library-definition>");
		// This overload takes a workspace IResource and reads the file's contents, not a platform
		// URI.
		BaseLibraryDefinitionType model = new JQueryLibraryModelProvider().getLibraryModel(file);
		assertEquals("urn:custom", model.getNamespaceUri());
		BaseLibraryType category = model.getLibrary().get(0);
		// The category has no id attribute, so getId yields null.
		assertNull(category.getId());
		assertTrue(category.isSetVisible() && !category.isVisible());
		assertTrue(category.isSetInitiallyPinned() && category.isInitiallyPinned());
		// initially-opened is absent from the XML, so it is reported as not set.
		assertFalse(category.isSetInitiallyOpened());
		WidgetType widget = (WidgetType) category.getPaletteItem().get(0);
		assertFalse(widget.isJsdtRequired());
		// The escaped entities in the markup element come back as the literal text <b/>.
		assertEquals("<b/>", ((DropInfo) widget.getDropInfo()).getMarkup());
	}

	@Test
	public void malformedFileGivesNoModel() throws Exception {
		// The elements are never closed, so parsing the XML fails.
		IFile file = write("broken.jqld", "<library-definition uri=\"urn:broken\"><widget-category>");
		// The provider logs the failure and returns null; no exception reaches the caller.
		assertNull(new JQueryLibraryModelProvider().getLibraryModel(file));
	}
}
