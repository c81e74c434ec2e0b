/*
 * Decides whether resources belong to the same application as a context resource, based on the
 * project's web component root folders. The application path is the parent of the first webroot
 * that contains the context, and it is kept in wlAppPath once found. Paths under it count as the
 * same app. If no webroot contains the context, every path counts as the same app.
 */
package com.ibm.webtools.jquery.core.internal.worklight;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WorklightResourceFilter {

	private IResource context;
	private IPath wlAppPath;

	public WorklightResourceFilter(IResource context) {
		this.context = context;
	}

	public boolean isPathInSameAppAsContext(IPath path) {
		boolean isAvailable = true;

		// Only a non-null path is stored, so a failed lookup is repeated on each call.
		IPath appPath = getAppPath(context);
		if (appPath != null) {
			isAvailable = appPath.isPrefixOf(path);
		}

		return isAvailable;
	}	

	public boolean isResourceInSameAppAsContext(IResource resource) {
		return isPathInSameAppAsContext(resource.getFullPath());
	}

	private IPath getAppPath(IResource context) {
		if (wlAppPath == null) {
			IContainer appContainer = getAppContainer(context);
			if (appContainer != null) {
				// Example: webroot /P/apps/a/common gives the application path /P/apps/a.
				wlAppPath = appContainer.getFullPath().removeLastSegments(1);
			}
		}
		return wlAppPath;
	}

	public IContainer getAppContainer(IResource context) {
		IContainer[] webroots = getWebroots(context);
		IPath contextPath = context.getFullPath();
		// The first root whose path is a prefix of the context path wins.
		for (IContainer root : webroots) {
			IPath rootPath = root.getFullPath();
			if (rootPath.isPrefixOf(contextPath)) {
				return root;
			}
		}
		return null;
	}

	private static IContainer[] getWebroots(IResource context) {
		IProject project = context.getProject();
		IVirtualComponent component = ComponentCore.createComponent(project);
		// A project that is no web component has no webroots.
		if (component == null) {
			return new IContainer[0];
		}
		return component.getRootFolder().getUnderlyingFolders();
	}
}
