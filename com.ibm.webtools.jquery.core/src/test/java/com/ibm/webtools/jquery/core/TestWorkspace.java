/*
 * Shared fixture for the plug-in tests. Its static initializer starts the host once, in a fresh
 * temp folder under target, the first time any test touches the class. Its static helpers then
 * build projects and files in the running workspace. The string constants are small script and
 * stylesheet bodies that other tests write into projects for the library searches to find. project
 * gives an empty open project, webProject adds a component file whose root is WebContent, and
 * write creates any missing folders before creating or replacing a file.
 */
package com.ibm.webtools.jquery.core;

import host.HostLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Boots the host once and writes the projects and files the tests work on.
 */
public final class TestWorkspace {
	public static final String JQUERY = "jQuery.Event = function(src, props) {};\n";
	/**
	 * Source text that tests write as the mobile library script; each line defines a widget or
	 * registers one under the mobile namespace.
	 */
	public static final String JQUERY_MOBILE = "$.Widget = function(options, element) {};\n"
			+ "$.widget(\"mobile.widget\", {});\n"
			+ "$.widget(\"mobile.button\", $.mobile.widget, {});\n"
			+ "$.widget(\"mobile.listview\", $.mobile.widget, {});\n";
	public static final String JQUERY_MOBILE_CSS = ".ui-mobile { margin: 0; }\n";

	static {
		try {
			// A startup failure is rethrown, so class initialization fails and every test using
			// this class errors instead of running with no workspace.
			HostLauncher.start(java.nio.file.Files.createTempDirectory(new File("target").toPath(), "host").toFile());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private TestWorkspace() {
	}

	/** A new empty project, with the given natures. */
	public static IProject project(String name, String... natures) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// Deleting a same-named project together with its content lets tests rerun and makes each
		// call start empty.
		if (project.exists())
			project.delete(true, true, null);
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		// With no natures passed the varargs array is empty, so the project gets no natures.
		description.setNatureIds(natures);
		project.create(description, null);
		project.open(null);
		return project;
	}

	/** A web project whose component root is WebContent. */
	public static IProject webProject(String name) throws CoreException {
		IProject project = project(name);
		// The component file maps deploy path / to /WebContent, which makes WebContent the
		// component root.
		write(project, ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"" + name
				+ "\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>");
		project.getFolder("WebContent").create(true, true, null);
		return project;
	}

	/** Writes the file, creating or replacing it and the folders above it. */
	public static IFile write(IProject project, String path, String text) throws CoreException {
		IFile file = project.getFile(path);
		// Creates ancestor folders top down. For WebContent/js/jquery.js the loop runs for i = 1
		// and 2, making WebContent and then WebContent/js; the last segment is the file itself and
		// is skipped.
		for (int i = 1; i < file.getProjectRelativePath().segmentCount(); i++) {
			org.eclipse.core.resources.IFolder folder = project.getFolder(file.getProjectRelativePath().uptoSegment(i));
			if (!folder.exists())
				folder.create(true, true, null);
		}
		ByteArrayInputStream contents = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
		// setContents is called with keepHistory false, so replacing a file here adds no local
		// history state.
		if (file.exists())
			file.setContents(contents, true, false, null);
		else
			file.create(contents, true, null);
		return file;
	}
}
