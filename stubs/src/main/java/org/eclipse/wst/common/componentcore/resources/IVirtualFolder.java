/*
 * Stand-in for WTP component core (org.eclipse.wst.common.componentcore), which no registry
 * serves in a build that runs here: a project's web component read from the file WTP writes,
 * .settings/org.eclipse.wst.common.component.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;

public interface IVirtualFolder {
	/** The first folder mapped to the component root. */
	IContainer getUnderlyingFolder();

	/** Every folder mapped to the component root, in file order. */
	IContainer[] getUnderlyingFolders();
}
