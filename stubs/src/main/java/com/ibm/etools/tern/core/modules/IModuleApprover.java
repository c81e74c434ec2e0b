/*
 * Stand-in for the maker's tern module approver interface (not served by any registry).
 */
package com.ibm.etools.tern.core.modules;

import org.eclipse.core.resources.IProject;

public interface IModuleApprover {
	/** Whether the approver's tern modules apply to the project. */
	boolean approves(IProject project);

	/** The tern modules to load for an approved project. */
	String[] getModuleNames();
}
