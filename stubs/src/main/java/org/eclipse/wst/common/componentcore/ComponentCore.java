/*
 * Stand-in for WTP component core (org.eclipse.wst.common.componentcore), which no registry
 * serves in a build that runs here: a project's web component read from the file WTP writes,
 * .settings/org.eclipse.wst.common.component.
 */
package org.eclipse.wst.common.componentcore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class ComponentCore {
	private static final Pattern ROOT = Pattern.compile("<wb-resource\\s+deploy-path=\"/\"\\s+source-path=\"([^\"]*)\""); //$NON-NLS-1$

	/**
	 * Returns null when the project has no component file: such a project is no web component.
	 */
	public static IVirtualComponent createComponent(IProject project) {
		IFile settings = project.getFile(".settings/org.eclipse.wst.common.component"); //$NON-NLS-1$
		if (!settings.exists())
			return null;
		final List<IContainer> roots = new ArrayList<IContainer>();
		try (InputStream in = settings.getContents(true)) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			in.transferTo(text);
			Matcher m = ROOT.matcher(text.toString("UTF-8")); //$NON-NLS-1$
			while (m.find()) {
				String path = m.group(1);
				roots.add("/".equals(path) || path.isEmpty() ? project : project.getFolder(path)); //$NON-NLS-1$
			}
		} catch (Exception e) {
			return null;
		}
		final IVirtualFolder rootFolder = new IVirtualFolder() {
			public IContainer getUnderlyingFolder() {
				return roots.isEmpty() ? project : roots.get(0);
			}

			public IContainer[] getUnderlyingFolders() {
				return roots.toArray(new IContainer[roots.size()]);
			}
		};
		return () -> rootFolder;
	}
}
