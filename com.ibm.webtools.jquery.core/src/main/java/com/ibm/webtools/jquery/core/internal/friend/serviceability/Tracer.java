package com.ibm.webtools.jquery.core.internal.friend.serviceability;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugTrace;

/**
 * Equivalent to using DebugOptions and printing text if /trace is enabled.
 * Writes given text to the trace output, and also to the Console if
 * /trace/console is enabled
 */
public class Tracer {
	
	/**
	 * Trace options; TRACE must be enabled for any trace output
	 */
	public enum TraceType {
		
		TRACE("/trace"), //$NON-NLS-1$ 
		TRACE_CONSOLE("/trace/console"), //$NON-NLS-1$
		WIDGET_MODEL("/trace/widgetmodel"), //$NON-NLS-1$
		WIDGET_MODEL_EVENTS("/trace/widgetmodel/events"), //$NON-NLS-1$
		WIDGET_MODEL_TIMING("/trace/widgetmodel/timing"), //$NON-NLS-1$
		JSDT_WIDGET_PROVIDER("/trace/widgetmodel/jsdtWidgetProvider"),//$NON-NLS-1$
		JSDT_WIDGET_PROVIDER_TIMING("/trace/widgetmodel/jsdtWidgetProvider/timing"),//$NON-NLS-1$
		JQLD_WIDGET_PROVIDER("/trace/widgetmodel/jqldWidgetProvider"), //$NON-NLS-1$
		JQLD_WIDGET_PROVIDER_TIMING("/trace/widgetmodel/jqldWidgetProvider/timing"); //$NON-NLS-1$

		private String typeId;
		private boolean enabled;
		
		private TraceType(String typeId) {
			this.typeId = typeId;
			this.enabled = false;
		}
		
		public String getTypeId() {
			return typeId;
		}
		
		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}
	
	private final Debugger debugger;
	private final String pluginId;

	/**
	 * Set only by optionsChanged, which also sets the trace flags.
	 */
	private DebugTrace debugTrace;

	Tracer(String pluginId, Debugger debugger) {
		this.pluginId = pluginId;
		this.debugger = debugger;
	}

	public boolean isEnabled() {
		//if root level is off, nothing else is on
		return TraceType.TRACE.isEnabled();
	}
	
    void optionsChanged(DebugOptions options) {
		// A new DebugTrace replaces the old one on every options change.
		debugTrace = options.newDebugTrace(pluginId, this.getClass());

		for (TraceType type : TraceType.values()) {
			boolean enabled = options.getBooleanOption(pluginId + type.getTypeId(), false);
			type.setEnabled(enabled);
		}
	}

    public void trace(TraceType type, String message) {
    	if (!isEnabled() || type == TraceType.TRACE) {
    		//the root trace option only switches tracing on and is not traced itself
    		return;
    	}
    	// Written whenever root TRACE is on, whether or not this type's own flag is set.
    	debugTrace.trace(type.getTypeId(), message);
    	// The console copy needs this type's flag and TRACE_CONSOLE, and goes through the
    	// Debugger, so DEBUG must be on as well.
    	if (type.isEnabled() && TraceType.TRACE_CONSOLE.isEnabled()) {
    		debugger.debug(Debugger.DebugType.DEBUG, message);
    	}
    }

}
