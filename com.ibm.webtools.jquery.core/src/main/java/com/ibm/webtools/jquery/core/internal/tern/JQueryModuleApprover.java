/*
 * Tells the Tern support which JavaScript modules to load for a project, based on the jQuery
 * libraries found in it. approves must run first: it stores the chosen list, which getModuleNames
 * returns, or null when the last check approved nothing.
 */
package com.ibm.webtools.jquery.core.internal.tern;

import com.ibm.etools.tern.core.modules.IModuleApprover;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;

import org.eclipse.core.resources.IProject;

public class JQueryModuleApprover implements IModuleApprover {

	private static final String[] MODULES_CORE = new String[] { "jquery", "jquery-extension" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String[] MODULES_MOBILE = new String[] { "jquery", "jquery-ui1-12", "jquery-extension", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"jquery-mobile1.5" }; //$NON-NLS-1$

	private String[] modules;

	public boolean approves(IProject project) {
		modules = null;
		// Mobile is checked first because its list also contains the core modules.
		if (JQueryUtil.isJQueryMobileAvailable(project)) {
			modules = MODULES_MOBILE;
		} else if (JQueryUtil.isJQueryAvailable(project)) {
			modules = MODULES_CORE;
		}
		return modules != null;
	}

	public String[] getModuleNames() {
		return modules;
	}
}
