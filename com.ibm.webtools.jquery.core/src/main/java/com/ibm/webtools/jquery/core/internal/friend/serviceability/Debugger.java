package com.ibm.webtools.jquery.core.internal.friend.serviceability;

import org.eclipse.osgi.internal.debug.FrameworkDebugTraceEntry;
import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Equivalent to using DebugOptions and printing text if /debug is enabled.
 * Prints given text to Console in the same format as std trace
 */
public class Debugger {
	
	/**
	 * Debug options; DEBUG must be enabled for any debug output
	 */
	public enum DebugType {
		/**
		 * The option key is pluginId followed by typeId, so "/debug" is read as pluginId +
		 * "/debug".
		 */
		DEBUG("/debug"), //$NON-NLS-1$
		WIDGET_MODEL("/debug/widgetmodel"), //$NON-NLS-1$
		JQLD_WIDGET_PROVIDER("/debug/widgetmodel/jqldWidgetProvider"); //$NON-NLS-1$
		
		private String typeId;
		/**
		 * The flag lives on the enum constant, so it is shared by every Debugger; the last
		 * optionsChanged call wins.
		 */
		private boolean enabled;
		
		private DebugType(String typeId) {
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
	
	private final String pluginId;

	Debugger(String pluginId) {
		this.pluginId = pluginId;
	}

	public void debug(DebugType type, String message) {
		// Only the root DEBUG flag is checked; the flag of the given type is not consulted.
		if (!isEnabled()) {
			return;
		}
		// Formatted like a framework trace entry but written to standard output.
		FrameworkDebugTraceEntry entry = new FrameworkDebugTraceEntry(pluginId, type.getTypeId(), message, null, this.getClass().getCanonicalName());
		System.out.println(entry.toString());
	}

	public boolean isEnabled() {
		//if root level is off, nothing else is on
		return DebugType.DEBUG.isEnabled();
	}

	void optionsChanged(DebugOptions options) {
		for (DebugType type : DebugType.values()) {
			boolean enabled = options.getBooleanOption(pluginId + type.getTypeId(), false);
			type.setEnabled(enabled);
		}
	}

}
