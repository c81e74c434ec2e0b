/*
 * Keeps widget caches in step with the workspace and with memory pressure by clearing, per
 * project, the caches of both widget providers and the widget model. The constructor registers the
 * instance as an OSGi event handler for the memory event topics and as a workspace resource change
 * listener. Only a critical memory event clears anything, and then for every workspace project. A
 * resource change clears the projects the delta visitor reports, plus open projects whose
 * JavaScript include path requires one of them.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Logger;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.ServiceabilityManager;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer.TraceType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * A class that registers with OSGi Event Service to capture memory events and
 * flush the Widget Cache. Only critical memory events are currently supported.
 * 
 * 
 */
public class EventManager implements EventHandler, IResourceChangeListener {
	/**
	 * Maps each memory pressure level to its OSGi event topic string.
	 */
	private enum Severity {
		NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
		SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
		CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL"); //$NON-NLS-1$

		private final String topic;

		Severity(String topic) {
			this.topic = topic;
		}

		String getTopic() {
			return topic;
		}

		@Override
		public String toString() {
			return getTopic();
		}
	}

	private final Set<Severity> severities;
	private JqldWidgetProvider jqldWidgetProvider;
	private JsdtWidgetProvider jsdtWidgetProvider;
	private JQueryWidgetModel widgetModel;

	private Logger logger;
	private Tracer tracer;

	EventManager(JQueryWidgetModel widgetModel, JqldWidgetProvider jqldWidgetProvider, JsdtWidgetProvider jsdtWidgetProvider) {
		this.widgetModel = widgetModel;
		this.jqldWidgetProvider = jqldWidgetProvider;
		this.jsdtWidgetProvider = jsdtWidgetProvider;

		// All three severities are subscribed to, although handleEvent acts only on CRITICAL.
		EnumSet<Severity> severities = EnumSet.allOf(Severity.class);
		Assert.isNotNull(severities, "Severities can not be null"); //$NON-NLS-1$
		Assert.isLegal(!severities.isEmpty(), "Severities must specify at least one severity"); //$NON-NLS-1$
		this.severities = severities;

		ServiceabilityManager manager = JQueryCorePlugin.getDefault().getServiceabilityManager();
		logger = manager.getLogger();
		tracer = manager.getTracer();

		// start listening for the memory events of the selected severities
		connect();
		
		// The resource listener is added even when connect could not subscribe to memory events.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		
		tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "JQuery Event Manager started to track resource and memory events"); //$NON-NLS-1$
	}

	/**
	 * For each non-null project, clears the providers' caches before the model's cache.
	 */
	private void clearCache(final Set<IProject> projects) {
		for (IProject project : projects) {
			if (project != null) {
				tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "Clearing cache for project: " + project.getName()); //$NON-NLS-1$
				jqldWidgetProvider.clearCache(project);
				jsdtWidgetProvider.clearCache(project);
				widgetModel.clearCache(project);
			}
		}
	}

	private void connect() {
		BundleContext ctx = FrameworkUtil.getBundle(EventManager.class).getBundleContext();
		// Without a bundle context the handler is never registered, so no memory event reaches
		// handleEvent.
		if (ctx == null) {
			logger.logError("Error accessing bundle context. Is Platform running? Not tracking memory events. "); //$NON-NLS-1$
			// bundle context isn't available, so nothing is registered
			return;
		}
		// compute the topics we are listening for
		List<String> topics = new ArrayList<String>();
		// The inner loop only matches each chosen severity to itself, so topics holds one topic
		// per chosen severity in enum order: NORMAL, SERIOUS, CRITICAL.
		for (Severity severity : severities)
			for (Severity mask : Severity.values())
				if (mask == severity)
					topics.add(mask.getTopic());

		// register this event handler, listening for the computed topics
		String[] topicsArray = topics.toArray(new String[topics.size()]);
		Hashtable<String, Object> prop = new Hashtable<String, Object>(1);
		prop.put(EventConstants.EVENT_TOPIC, topicsArray);
		// The EVENT_TOPIC property tells the event admin which topics to deliver to this handler.
		ctx.registerService(EventHandler.class.getName(), this, prop);
	}

	/**
	 * Finds the severity whose topic equals the event's topic; NORMAL and SERIOUS match no case
	 * and are ignored.
	 */
	public void handleEvent(Event event) {
		for (Severity severity : Severity.values()) {
			if (severity.getTopic().equals(event.getTopic())) {
				switch (severity) { // only critical events clear the cache
				case CRITICAL:
					tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "Critical memory event fired."); //$NON-NLS-1$
					IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
					if (null != projects && projects.length > 0) {
						Set<IProject> projectsSet = new HashSet<IProject>();
						for (IProject project : projects) {
							if (null != project) {
								projectsSet.add(project);
								tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "Clearing cache for: " + project.getName()); //$NON-NLS-1$
							}
						}
						clearCache(projectsSet);
					}
					break;
				}
			}
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Events without a delta have nothing to visit and clear nothing.
		if (delta == null) {
			return;
		}
		JsResourceDeltaVisitor visitor = new JsResourceDeltaVisitor();
		try {
			delta.accept(visitor);
		} catch (CoreException e) {
			logger.logException(e);
		}
		final Set<IProject> projects = visitor.getProjects();
		if (projects.isEmpty())
			return;

		List<String> projectsNames = new ArrayList<String>(projects.size());
		for (IProject p : projects) {
			projectsNames.add(p.getName());
		}
		// see if there are any projects that don't contain js content but
		// reference any of the changed projects

		IProject[] wsProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Adds one level of dependents only: if A changed and B requires A, B is cleared too, but
		// C requiring only B is not, because names are compared against the originally changed
		// projects. The visitor's own set is extended in place.
		for (IProject candidate : wsProjects) {
			if (!projects.contains(candidate) && candidate.isOpen() && candidate.isAccessible()) {
				IJavaScriptProject jsProject = JavaScriptCore.create(candidate);
				String[] requiredProjectNames = null;

				// A project whose required project names cannot be read is treated as requiring
				// nothing.
				try {
					requiredProjectNames = jsProject.getRequiredProjectNames();
				} catch (JavaScriptModelException e) {
				}

				if (requiredProjectNames != null && requiredProjectNames.length > 0) {
					for (String requiredProjectName : requiredProjectNames) {
						if (projectsNames.contains(requiredProjectName)) {
							projects.add(candidate);
							break;
						}
					}
				}
			}
		}

		tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "Resource change event triggering cache clearing of jQuery Widget Model"); //$NON-NLS-1$
		clearCache(projects);
	}
}
