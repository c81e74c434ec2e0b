package com.ibm.webtools.jquery.core.internal.friend.serviceability;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;

/**
 * A simple, easily incorporated serviceability manager that handles tracing,
 * debugging and logging across the plugin
 */
public class ServiceabilityManager implements DebugOptionsListener {

	private final Tracer tracer;
	private final Debugger debugger;
	private final Logger logger;
	
	/**
	 * @param pluginId id of the plugin whose debug options are read
	 */
	public ServiceabilityManager(String pluginId) {
		// The Debugger is built first because the Tracer takes it to copy trace output to the
		// console.
		debugger = new Debugger(pluginId);
		logger = new Logger(pluginId);
		tracer = new Tracer(pluginId, debugger);
	}

	public Debugger getDebugger() {
		return debugger;
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracer getTracer() {
		return tracer;
	}

	/**
	 * Each component re-reads its own flags from the same options.
	 */
	public void optionsChanged(DebugOptions options) {
		tracer.optionsChanged(options);
		debugger.optionsChanged(options);
		logger.optionsChanged(options);
	}
}
