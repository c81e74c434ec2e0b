/*
 * Runs the custom plug-in generation operation in a workspace that HostLauncher starts, and checks
 * the JavaScript it writes. The first generate fills every property the operation reads and
 * executes the operation. The second adds the fixed folder, requires success and reads the written
 * file back as UTF-8. Extending the provider lets its property constants be used unqualified. All
 * tests share the project "generated", which is created once per class.
 */
package com.ibm.webtools.jquery.generation.core.internal.customplugin.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.webtools.jquery.generation.core.internal.widget.model.CustomWidgetDataModelProvider;

import host.HostLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.BeforeClass;
import org.junit.Test;

public class CustomPluginDataModelOperationTest extends CustomPluginDataModelProvider {
	private static IProject project;

	@BeforeClass
	public static void startHost() throws Exception {
		// The host workspace goes into a new temporary directory under target, so every run starts
		// with no earlier workspace.
		HostLauncher.start(java.nio.file.Files.createTempDirectory(new File("target").toPath(), "host").toFile());
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("generated");
		// An existing project is deleted first, because a later run appends to files that already
		// exist, as secondRunAppends shows.
		if (project.exists())
			project.delete(true, null);
		project.create(null);
		project.open(null);
	}

	private static IStatus generate(IDataModel model, String folder, String file, List<String> methods) throws Exception {
		model.setProperty(FOLDER_PATH, new Path(folder));
		model.setProperty(JS_FILE, file);
		model.setProperty(NAMESPACE, "myns");
		// Methods are collected whenever a list is given, even an empty one; null turns
		// dispatching off.
		model.setBooleanProperty(COLLECT_METHODS, methods != null);
		model.setProperty(METHODS, methods);
		return model.getDefaultOperation().execute(new NullProgressMonitor(), null);
	}

	private static String generate(String file, List<String> methods) throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new CustomPluginDataModelProvider());
		assertTrue(generate(model, "/generated/WebContent/js", file, methods).isOK());
		IFile written = project.getFile("WebContent/js/" + file);
		return new String(written.getContents().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void pluginWithoutMethods() throws Exception {
		String text = generate("plain.js", null);
		assertTrue(text, text.contains("$.fn.myns = function(method) {"));
		assertTrue(text, text.startsWith("\n(function($) {"));
		assertFalse(text, text.contains("methods"));
		assertFalse(text, text.contains("${"));
	}

	@Test
	public void collectedMethodsKeepTheirOrderAndCommas() throws Exception {
		String text = generate("methods.js", Arrays.asList("a", "b"));
		// With ["a", "b"] each method gets an empty function in list order, and only a is followed
		// by a comma.
		assertTrue(text, text.contains("var methods = {\n \t\t\t a : function (){\n\t\t\t},\n \t\t\t b : function (){\n\t\t\t}\n \n\t\t\t};"));
		assertTrue(text, text.contains("return methods[method].apply(this, Array.prototype.slice.call(arguments, 1));"));
		assertFalse(text, text.contains("init : function"));

		text = generate("init.js", Collections.<String> emptyList());
		// An empty list still collects methods, but writes a single init entry.
		assertTrue(text, text.contains("var methods = {\n \t\t\t init : function (){\n\t\t\t}\n\t\t\t};"));
	}

	@Test
	public void widgetIsDeclaredWithItsName() throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new CustomWidgetDataModelProvider());
		model.setProperty(CustomWidgetDataModelProvider.WIDGET_NAME, "slider");
		// With a widget name, the output declares $.widget("myns.slider", ...) rather than a $.fn
		// plug-in.
		assertTrue(generate(model, "/generated/widgets", "slider.js", null).isOK());
		String text = new String(project.getFile("widgets/slider.js").getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("$.widget(\"myns.slider\", {"));
		assertFalse(text, text.contains("$.fn."));
	}

	@Test
	public void secondRunAppends() throws Exception {
		String once = generate("twice.js", null);
		// Running twice on the same file does not replace it; the result is the first text twice.
		assertEquals(once + once, generate("twice.js", null));
	}

	@Test
	public void fileThatCannotBeWrittenGivesAnErrorStatus() throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new CustomPluginDataModelProvider());
		// Project "missing" is never created, so the write fails and the operation returns an
		// ERROR status whose child comes from the generation core plug-in.
		IStatus status = generate(model, "/missing/js", "plugin.js", null);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("com.ibm.webtools.jquery.generation.core", status.getChildren()[0].getPlugin());
		assertEquals(IStatus.ERROR, status.getChildren()[0].getSeverity());
	}
}
