/*
 * Builds an error status attributed to the generation core plug-in id, carrying the message the
 * caller passes in.
 */
package com.ibm.webtools.jquery.generation.core.internal.customplugin.model;

import com.ibm.webtools.jquery.generation.core.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CustomPluginModelUtil {

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, Activator.PLUGIN_ID, message);
	}
}
