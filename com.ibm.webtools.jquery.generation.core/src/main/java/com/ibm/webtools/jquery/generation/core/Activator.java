package com.ibm.webtools.jquery.generation.core;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.webtools.jquery.generation.core"; //$NON-NLS-1$

	// The context type of the jQuery JavaScript templates
	public static final String JQUERY_JS_CONTEXT_TYPE = "jquery_js"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private ContextTypeRegistry templateContextRegistry;

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns the registry of the template context types this plug-in evaluates templates in,
	 * created on first use.
	 */
	public synchronized ContextTypeRegistry getTemplateContextRegistry() {
		if (templateContextRegistry == null) {
			templateContextRegistry = new ContextTypeRegistry();
			templateContextRegistry.addContextType(new TemplateContextType(JQUERY_JS_CONTEXT_TYPE, "jQuery JavaScript")); //$NON-NLS-1$
		}
		return templateContextRegistry;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
}
