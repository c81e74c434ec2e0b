package com.ibm.webtools.jquery.core.internal;

import com.ibm.webtools.jquery.core.internal.friend.serviceability.ServiceabilityManager;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class JQueryCorePlugin extends Plugin {
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.webtools.jquery.core"; //$NON-NLS-1$

	// The shared instance
	private static JQueryCorePlugin plugin;
	
	//service to support traceing debugging
	private ServiceabilityManager serviceabilityManager;
	
	/**
	 * The constructor
	 */
	public JQueryCorePlugin() {
	}	
	
	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static JQueryCorePlugin getDefault() {
		return plugin;
	}
	
	//return the serviceabilityManager to allow tracing and logging
	public ServiceabilityManager getServiceabilityManager() {
		 return serviceabilityManager;
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is set before the manager is created, so code reached during
		// registration can already find the plugin.
		plugin = this;
		
		//register this plug-in as a listener for serviceabilityManager
		final Hashtable<String, String> props = new Hashtable<String, String>(1);
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		serviceabilityManager = new ServiceabilityManager(PLUGIN_ID);
		// The manager receives debug option changes for this plugin ID. The registration is tied
		// to the bundle context, so OSGi drops it when the bundle stops.
		context.registerService(DebugOptionsListener.class.getName(), serviceabilityManager, props);
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// The manager and the shared instance are cleared after super.stop(), so both stay
		// available while the superclass stops.
		serviceabilityManager = null;
		plugin = null;
	}
}
