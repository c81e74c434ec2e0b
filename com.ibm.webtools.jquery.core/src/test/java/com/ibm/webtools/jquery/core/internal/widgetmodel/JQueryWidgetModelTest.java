/*
 * Tests the widget model of a web project. A class-level setup writes one project with a mobile
 * script, a mobile stylesheet and a custom script. Each test then reads the widgets the model
 * offers for an HTML page in that project. All tests share these files, so any test that changes
 * one writes it back before it ends, keeping the others independent of run order.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import static com.ibm.webtools.jquery.core.TestWorkspace.JQUERY_MOBILE;
import static com.ibm.webtools.jquery.core.TestWorkspace.JQUERY_MOBILE_CSS;
import static com.ibm.webtools.jquery.core.TestWorkspace.webProject;
import static com.ibm.webtools.jquery.core.TestWorkspace.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.IJQueryWidgetModel;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

public class JQueryWidgetModelTest {
	private static IProject project;
	private static IFile script;
	private static IFile css;

	@BeforeClass
	public static void writeProject() throws Exception {
		// The three files are written once for every test; the custom script declares
		// mobile.custom, which the model is expected to leave out.
		project = webProject("mobile");
		script = write(project, "WebContent/js/jquery.mobile.js", JQUERY_MOBILE);
		css = write(project, "WebContent/css/jquery.mobile.css", JQUERY_MOBILE_CSS);
		write(project, "WebContent/js/custom.js", "$.widget(\"mobile.custom\", $.mobile.widget, {});\n");
	}

	private static IJQueryWidgetModel model() {
		return JQueryWidgetModelFactory.getWidgetModel();
	}

	private static Map<String, IJQueryWidget> widgets() {
		// A TreeMap keeps ids sorted, so keySet().toString() gives a fixed text such as
		// "[mobile.button, mobile.header, ...]" to compare; a duplicate id keeps only the last
		// widget read.
		Map<String, IJQueryWidget> byId = new TreeMap<String, IJQueryWidget>();
		// The widgets are asked for relative to a page file that the setup never writes; only its
		// place in the project is used here.
		for (IJQueryWidget widget : model().getWidgets(project.getFile("WebContent/index.html"), new NullProgressMonitor()))
			byId.put(widget.getId(), widget);
		return byId;
	}

	@Test
	public void modelMergesJsdtSubtypesWithTheLibraryDefinition() {
		Map<String, IJQueryWidget> widgets = widgets();
		// mobile.custom from custom.js is absent, so widgets found only in project scripts do not
		// appear next to the library's own.
		assertEquals("[mobile.button, mobile.header, mobile.listview, mobile.page]", widgets.keySet().toString());

		IJQueryWidget button = widgets.get("mobile.button");
		assertTrue(button instanceof HybridWidget);
		assertEquals(script, button.getRequiredJSInclude());
		assertEquals(css, button.getRequiredCSSInclude());
		assertEquals("Button", button.getLabel());
		assertEquals("data-role:button", button.getSignature());
		assertEquals("<a href=\"#\" data-role=\"button\">Button</a>", button.getContent());
		assertEquals("jquery.mobile", button.getCategory().getId());
		assertEquals("jQuery Mobile", button.getCategory().getLabel());
		assertTrue(button.getCategory().isOpenAtStartup());
		assertFalse(button.getCategory().isPinned());
		// A category fetched by another id, here with a null second argument, can be pinned, while
		// the button's category is open at startup but not pinned.
		assertTrue(JQueryWidgetCategory.getCategory("test.pinned", null).isPinned());
		// The small icon resolves into the core plug-in and the large icon into the library
		// plug-in.
		assertEquals("platform:/plugin/com.ibm.webtools.jquery.core/icons/etools16/generic_customwidget_pal16.gif", button.getSmallIcon().toString());
		assertEquals("platform:/plugin/com.ibm.webtools.jquery.library/icons/etools24/generic_customwidget_pal24.gif", button.getLargeIcon().toString());

		IJQueryWidget page = widgets.get("mobile.page");
		assertTrue(page instanceof JqldWidget);
		assertEquals(script, page.getRequiredJSInclude());
		assertEquals(PaletteVisibilityType.VISIBLE, page.getVisibility());
		// The page widget gets the shared default small icon, which names the same generic image
		// file as the button's.
		assertEquals(AbstractWidget.DEFAULT_JQUERY_SMALL_ICON, page.getSmallIcon());
		assertTrue(page.getSmallIcon().toString().endsWith("generic_customwidget_pal16.gif"));
	}

	@Test
	public void getWidgetFindsOneIdOnly() {
		// getWidget matches one id exactly, giving a one-element set for a known widget and an
		// empty set for an unknown id or the custom one.
		Set<IJQueryWidget> listview = model().getWidget(project, "mobile.listview", new NullProgressMonitor());
		assertEquals(1, listview.size());
		assertEquals("List View", listview.iterator().next().getLabel());
		assertEquals(Collections.emptySet(), model().getWidget(project, "mobile.slider", new NullProgressMonitor()));
		assertEquals(Collections.emptySet(), model().getWidget(project, "mobile.custom", new NullProgressMonitor()));
	}

	@Test
	public void scriptChangeRebuildsTheModel() throws Exception {
		assertTrue(widgets().containsKey("mobile.listview"));
		// Removing the listview declaration and writing the script makes the next read drop that
		// id, so a script change rebuilds the model; the original text is then written back.
		write(project, "WebContent/js/jquery.mobile.js", JQUERY_MOBILE.replace("$.widget(\"mobile.listview\", $.mobile.widget, {});\n", ""));
		assertEquals("[mobile.button, mobile.header, mobile.page]", widgets().keySet().toString());
		write(project, "WebContent/js/jquery.mobile.js", JQUERY_MOBILE);
		assertTrue(widgets().containsKey("mobile.listview"));
	}

	@Test
	public void criticalMemoryEventClearsEveryProject() throws Exception {
		// The stylesheet is reported first, so the cached result is in place before the file is
		// deleted.
		assertEquals(css, widgets().get("mobile.button").getRequiredCSSInclude());
		// a stylesheet change alone does not clear the caches
		css.delete(true, null);
		assertEquals(css, widgets().get("mobile.button").getRequiredCSSInclude());

		// The EventAdmin is found through the bundle that holds EventManager; sendEvent delivers
		// synchronously, so each event has been handled before the next assertion.
		BundleContext context = FrameworkUtil.getBundle(EventManager.class).getBundleContext();
		EventAdmin events = context.getService(context.getServiceReference(EventAdmin.class));
		// A SERIOUS memory event leaves the cache as it is, so the deleted stylesheet is still
		// reported; only CRITICAL clears it and forces a fresh read that finds no file.
		events.sendEvent(new Event("org/eclipse/equinox/events/MemoryEvent/SERIOUS", new HashMap<String, Object>()));
		assertEquals(css, widgets().get("mobile.button").getRequiredCSSInclude());
		events.sendEvent(new Event("org/eclipse/equinox/events/MemoryEvent/CRITICAL", new HashMap<String, Object>()));
		assertNull(widgets().get("mobile.button").getRequiredCSSInclude());
		// Writes the stylesheet back for the tests that run after this one.
		write(project, "WebContent/css/jquery.mobile.css", JQUERY_MOBILE_CSS);
	}
}
