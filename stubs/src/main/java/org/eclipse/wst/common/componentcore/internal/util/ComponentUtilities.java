/*
 * Stand-in for WTP component core (org.eclipse.wst.common.componentcore), which no registry
 * serves in a build that runs here: a project's web component read from the file WTP writes,
 * .settings/org.eclipse.wst.common.component.
 */
package org.eclipse.wst.common.componentcore.internal.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ComponentUtilities {
	/** The web component of the resource's project, or null. */
	public static IVirtualComponent findComponent(IResource resource) {
		return ComponentCore.createComponent(resource.getProject());
	}
}
