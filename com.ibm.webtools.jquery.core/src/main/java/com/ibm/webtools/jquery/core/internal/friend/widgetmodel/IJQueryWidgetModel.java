package com.ibm.webtools.jquery.core.internal.friend.widgetmodel;

import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;

import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * NOT TO BE EXTENDED, IMPLEMENTED, OR RELIED UPON
 * Public only for other Webtools components that wish to consume it.
 * 
 * This class may be removed, renamed, or modified without warning.
 */
public interface IJQueryWidgetModel {

	/**
	 * Looks up widgets by id relative to a context resource. The result is a set, so it may hold
	 * more than one widget.
	 */
	public abstract Set<IJQueryWidget> getWidget(IResource context, String widgetId, IProgressMonitor progressMonitor);

	/**
	 * Returns the widgets available to the given file, reporting progress through the monitor.
	 */
	public abstract Set<IJQueryWidget> getWidgets(IResource file, IProgressMonitor progressMonitor);

}
