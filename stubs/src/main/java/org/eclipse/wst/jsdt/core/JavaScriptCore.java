/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core), which no registry serves in a build that runs
 * here: a JavaScript model computed from the workspace's .js files by these rules.
 * - "A.B = function" declares the type A.B.
 * - $.widget("ns.name", Base, {...}) or jQuery.widget(...) declares the type $.ns.name, whose
 *   supertype is Base, or $.Widget when no base is given.
 * - Any other occurrence of a qualified name is a reference to it.
 * - A project's include path is the project itself and the projects that its .settings/.jsdtscope
 *   names as <classpathentry kind="src" path="/Other"/>.
 */
package org.eclipse.wst.jsdt.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds the JavaScript model from regular-expression matches over the raw text of the .js files
 * in a project's include path, read again on every call with no cache. Unlike JSDT, which parses
 * the source, a match inside a comment or string counts as well. Types carry only their name,
 * their file and, for widgets, the base name as written, so newTypeHierarchy finds subtypes
 * breadth first by comparing those base names with type names; types declared as A.B = function
 * never have a supertype.
 */
public final class JavaScriptCore {
	private static final Pattern DECLARATION = Pattern.compile("([A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)+)\\s*=\\s*function\\b"); //$NON-NLS-1$
	private static final Pattern WIDGET = Pattern.compile("(?:\\$|jQuery)\\.widget\\s*\\(\\s*[\"']([\\w$.]+)[\"']\\s*,\\s*([A-Za-z_$][\\w$.]*)?"); //$NON-NLS-1$
	private static final Pattern INCLUDE = Pattern.compile("<classpathentry[^>]*kind=\"src\"[^>]*path=\"/([^\"]+)\""); //$NON-NLS-1$
	private static final String BASE_WIDGET = "$.Widget"; //$NON-NLS-1$

	private JavaScriptCore() {
	}

	public static IJavaScriptProject create(IProject project) {
		return project == null ? null : new JsProject(project);
	}

	public static IJavaScriptUnit createCompilationUnitFrom(final IFile file) {
		return new IJavaScriptUnit() {
			public IResource getResource() {
				return file;
			}
		};
	}

	/** The project followed by the other projects of its include path that exist. */
	public static List<IProject> includePath(IProject project) throws CoreException {
		List<IProject> projects = new ArrayList<IProject>();
		projects.add(project);
		IFile scope = project.getFile(".settings/.jsdtscope"); //$NON-NLS-1$
		if (scope.exists()) {
			Matcher m = INCLUDE.matcher(read(scope));
			while (m.find()) {
				IProject other = ResourcesPlugin.getWorkspace().getRoot().getProject(m.group(1));
				if (!other.equals(project) && other.isAccessible())
					projects.add(other);
			}
		}
		return projects;
	}

	/** The .js files of the given projects. */
	public static List<IFile> scripts(List<IProject> projects) throws CoreException {
		final List<IFile> files = new ArrayList<IFile>();
		for (IProject project : projects) {
			if (project.isAccessible())
				project.accept(resource -> {
					if (resource.getType() == IResource.FILE && "js".equals(resource.getFileExtension())) //$NON-NLS-1$
						files.add((IFile) resource);
					return true;
				});
		}
		return files;
	}

	public static String read(IFile file) throws CoreException {
		try (InputStream in = file.getContents(true)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(file.getCharset());
		} catch (java.io.IOException e) {
			throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "org.eclipse.wst.jsdt.core", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	/** The types the file declares, with the offsets of plain declarations. */
	public static List<IType> declaredTypes(IFile file, Set<Integer> declarationOffsets) throws CoreException {
		String text = read(file);
		List<IType> types = new ArrayList<IType>();
		Matcher m = DECLARATION.matcher(text);
		while (m.find()) {
			types.add(new JsType(m.group(1), null, file));
			if (declarationOffsets != null)
				declarationOffsets.add(m.start(1));
		}
		m = WIDGET.matcher(text);
		while (m.find())
			types.add(new JsType("$." + m.group(1), m.group(2) != null ? m.group(2) : BASE_WIDGET, file)); //$NON-NLS-1$
		return types;
	}

	static List<IType> allTypes(IProject project) throws JavaScriptModelException {
		try {
			List<IType> types = new ArrayList<IType>();
			for (IFile file : scripts(includePath(project)))
				types.addAll(declaredTypes(file, null));
			return types;
		} catch (CoreException e) {
			throw new JavaScriptModelException(e);
		}
	}

	private static final class JsProject implements IJavaScriptProject {
		private final IProject project;

		JsProject(IProject project) {
			this.project = project;
		}

		public IResource getResource() {
			return project;
		}

		public IType[] findTypes(String qualifiedName) throws JavaScriptModelException {
			List<IType> found = new ArrayList<IType>();
			for (IType type : allTypes(project))
				if (type.getElementName().equals(qualifiedName))
					found.add(type);
			return found.toArray(new IType[found.size()]);
		}

		public String[] getRequiredProjectNames() throws JavaScriptModelException {
			try {
				List<IProject> projects = includePath(project);
				String[] names = new String[projects.size() - 1];
				for (int i = 1; i < projects.size(); i++)
					names[i - 1] = projects.get(i).getName();
				return names;
			} catch (CoreException e) {
				throw new JavaScriptModelException(e);
			}
		}
	}

	private static final class JsType implements IType {
		private final String name;
		private final String superName;
		private final IFile file;

		JsType(String name, String superName, IFile file) {
			this.name = name;
			this.superName = superName;
			this.file = file;
		}

		public IResource getResource() {
			return file;
		}

		public String getElementName() {
			return name;
		}

		public ITypeHierarchy newTypeHierarchy(IJavaScriptProject project, IProgressMonitor monitor) throws JavaScriptModelException {
			final List<IType> types = allTypes((IProject) project.getResource());
			return type -> {
				Set<IType> subtypes = new LinkedHashSet<IType>();
				List<String> names = new ArrayList<String>();
				names.add(type.getElementName());
				for (int i = 0; i < names.size(); i++)
					for (IType candidate : types)
						if (names.get(i).equals(((JsType) candidate).superName) && subtypes.add(candidate))
							names.add(candidate.getElementName());
				return subtypes.toArray(new IType[subtypes.size()]);
			};
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof JsType && name.equals(((JsType) o).name) && file.equals(((JsType) o).file);
		}

		@Override
		public int hashCode() {
			return name.hashCode() * 31 + file.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
