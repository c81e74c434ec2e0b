/*
 * Stand-in for WTP component core (org.eclipse.wst.common.componentcore), which no registry
 * serves in a build that runs here: a project's web component read from the file WTP writes,
 * .settings/org.eclipse.wst.common.component.
 */
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualComponent {
	IVirtualFolder getRootFolder();
}
