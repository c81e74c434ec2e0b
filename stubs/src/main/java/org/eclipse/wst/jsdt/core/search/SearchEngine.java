/*
 * Stand-in for JSDT search (org.eclipse.wst.jsdt.core.search), which no registry serves in a build
 * that runs here. Only the members the jQuery plug-ins call.
 */
package org.eclipse.wst.jsdt.core.search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptCore;

/**
 * Search works on raw text, not through the participants, which are ignored like the monitor. A
 * reference is any occurrence of the exact name that has no word character, $ or dot before it and
 * none after it, apart from plain-declaration offsets. Reference matches carry a null element.
 */
public class SearchEngine {
	private static final int REFERENCES = 2;

	public static SearchParticipant getDefaultSearchParticipant() {
		return new SearchParticipant() {
		};
	}

	/** A scope over the include paths of the projects of the given elements. */
	public static IJavaScriptSearchScope createJavaSearchScope(IJavaScriptElement[] elements) {
		final List<IProject> projects = new ArrayList<IProject>();
		for (IJavaScriptElement element : elements) {
			try {
				for (IProject project : JavaScriptCore.includePath(element.getResource().getProject()))
					if (!projects.contains(project))
						projects.add(project);
			} catch (CoreException e) {
				projects.add(element.getResource().getProject());
			}
		}
		return new Scope(projects);
	}

	public void search(SearchPattern pattern, SearchParticipant[] participants, IJavaScriptSearchScope scope,
			SearchRequestor requestor, IProgressMonitor monitor) throws CoreException {
		Pattern occurrence = Pattern.compile("(?<![\\w$.])" + Pattern.quote(pattern.name) + "(?![\\w$])"); //$NON-NLS-1$ //$NON-NLS-2$
		for (IFile file : JavaScriptCore.scripts(((Scope) scope).projects)) {
			Set<Integer> declarations = new HashSet<Integer>();
			List<IType> types = JavaScriptCore.declaredTypes(file, declarations);
			if (pattern.limitTo == REFERENCES) {
				Matcher m = occurrence.matcher(JavaScriptCore.read(file));
				while (m.find())
					if (!declarations.contains(m.start()))
						requestor.acceptSearchMatch(new SearchMatch(null, file));
			} else {
				for (IType type : types)
					if (type.getElementName().equals(pattern.name))
						requestor.acceptSearchMatch(new SearchMatch(type, file));
			}
		}
	}

	private static final class Scope implements IJavaScriptSearchScope {
		final List<IProject> projects;

		Scope(List<IProject> projects) {
			this.projects = projects;
		}

		public IPath[] enclosingProjectsAndJars() {
			IPath[] paths = new IPath[projects.size()];
			for (int i = 0; i < paths.length; i++)
				paths[i] = projects.get(i).getFullPath();
			return paths;
		}
	}
}
