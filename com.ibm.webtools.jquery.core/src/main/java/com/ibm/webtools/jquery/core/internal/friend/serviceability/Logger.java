package com.ibm.webtools.jquery.core.internal.friend.serviceability;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Equivalent to using DebugOptions and printing text if /log is enabled.
 * Prints given text to Error Log
 */
public class Logger {
	
	/**
	 * Must enable log to show any other log messages
	 */
	public enum LogType {
		LOG("/log"); //$NON-NLS-1$ 
		
		private String typeId;
		private boolean enabled;
		
		private LogType(String typeId) {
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
	
	/**
	 * Resolved when the Logger is constructed, so the plugin's default instance must already
	 * exist.
	 */
	private final ILog LOG =  JQueryCorePlugin.getDefault().getLog();
	
	private String pluginId;
	
	public Logger(String pluginId) {
		this.pluginId = pluginId;
	}
	
	public boolean isEnabled() {
		//if root level is off, nothing else is on
		return LogType.LOG.isEnabled();
	}
	
	/**
	 * Every logging call, including errors, is dropped unless the /log option is on.
	 */
	public void logError(IStatus status) {
		if (!isEnabled()) {
			return;
		}
		LOG.log(status);
	}
	
	public void logError(String message) {
		if (!isEnabled()) {
			return;
		}
		// Logs with no exception attached.
		logError(message, null);
	}
	
	public void logError(String message, Exception e) {
		if (!isEnabled()) {
			return;
		}
		IStatus status = new Status(IStatus.ERROR, pluginId, message, e);
		LOG.log(status);
	}
	
	public void logException(Exception e) {
		if (!isEnabled()) {
			return;
		}
		// The status message is the exception's localized message, which may be null.
		IStatus status = new Status(IStatus.ERROR, pluginId, e.getLocalizedMessage(), e);
		LOG.log(status);
	}
	
    void optionsChanged(DebugOptions options) {
		for (LogType type : LogType.values()) {
			// Reads pluginId + "/log", defaulting to off.
			boolean enabled = options.getBooleanOption(pluginId + type.getTypeId(), false);
			type.setEnabled(enabled);
		}
	}
}
