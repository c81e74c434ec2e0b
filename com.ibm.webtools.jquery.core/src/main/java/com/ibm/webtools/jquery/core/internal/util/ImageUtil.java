package com.ibm.webtools.jquery.core.internal.util;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

public class ImageUtil {

	private static final String SLASH = "/"; //$NON-NLS-1$
	private static final String PLUGIN_PREFIX = "platform:/plugin/"; //$NON-NLS-1$

	/**
	 * Get an image descriptor from the passed path and return it. <b>If the
	 * image is not available, a missing image is returned in order to prevent a
	 * null pointer exception.</b>
	 */

	public static ImageDescriptor getImage(String path) throws MalformedURLException {
		return getImage("com.ibm.webtools.jquery.core", path); //$NON-NLS-1$
	}

	public static ImageDescriptor getImage(String pluginLocation, String path) throws MalformedURLException {
		URL url = getImageURL(pluginLocation, path);
		return ImageDescriptor.createFromURL(url);
	}

	/**
	 * Returns the URL associated with a path
	 * 
	 * @param path
	 *            the path of the image
	 * @return the url
	 * @throws MalformedURLException
	 *             if an invalid path is supplied
	 */
	public static URL getImageURL(String path) throws MalformedURLException {
		return getImageURL("com.ibm.webtools.jquery.core", path); //$NON-NLS-1$
	}

	/**
	 * Returns the URL associated with a path. <b>NOTE:</b> If a path is
	 * supplied that points to a different plug-in, this plug-in will be used
	 * instead of the supplied plug-in.
	 * 
	 * @param defaultPluginId
	 *            the default plugin id to base the path off of
	 * @param path
	 *            the path, optionally fully qualified, of the image
	 * @return the created url
	 * @throws MalformedURLException
	 *             if an invalid url is created
	 */
	public static URL getImageURL(String defaultPluginId, String path) throws MalformedURLException {
		// Example: "platform:/plugin/other.id/icons/a.gif" keeps id "other.id" and path
		// "/icons/a.gif". "icons/a.gif" becomes "platform:/plugin/<defaultPluginId>/icons/a.gif".
		String id = defaultPluginId;
		String relativePath = path;
		/*
		 * platform:/plugin/ is the start of the URL.
		 */
		boolean relativeURL = !path.startsWith(PLUGIN_PREFIX);

		if (!relativeURL) {
			path = path.substring(PLUGIN_PREFIX.length()).trim();
			String[] parts = path.split(SLASH);
			id = parts[0];
			// Cuts only the id, leaving the slash that follows it as the start of the relative
			// path.
			path = path.substring(id.length());
			relativePath = path;
		}
		// The plugin prefix is joined to the id and path below, so a slash must separate them.
		if (!relativePath.startsWith(SLASH)) {
			relativePath = SLASH + relativePath;
		}
		relativePath = PLUGIN_PREFIX + id + relativePath;
		return new URL(relativePath);
	}
}
