package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer.TraceType;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.IJQueryWidgetModel;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This class is the master class for the jQuery UI Widget Model
 * There is one instance of the class for the entire plugin
 */
@SuppressWarnings("restriction")
class JQueryWidgetModel implements IJQueryWidgetModel
{
    private JsdtWidgetProvider jsdtWidgetProvider;
    private JqldWidgetProvider jqldWidgetProvider;
    private Tracer tracer = JQueryCorePlugin.getDefault().getServiceabilityManager().getTracer();
    /**
     * Created lazily by getInstance; only one model exists for the plugin.
     */
    private static JQueryWidgetModel instance;
    /**
     * Keyed by container, then by widget id. Several widgets can share one id, so each id maps to
     * a set.
     */
    private Map<IResource, Map<String, Set<IJQueryWidget>>> cache;
    private EventManager eventManager;

    /**
     * Constructor, initializes:
     * <ul>
     * <li>Providers responsible for reading data from JSDT and JQLD databases</li>
     * <li>Event listeners for JSDT and JQLD database changes</li>
     * <li>Internal object cache</li>
     * </ul>
     */
    private JQueryWidgetModel()
    {
        this.jsdtWidgetProvider = new JsdtWidgetProvider();
        this.jqldWidgetProvider = new JqldWidgetProvider();
        this.cache = new HashMap<IResource, Map<String, Set<IJQueryWidget>>>();

        this.eventManager = new EventManager(this, jqldWidgetProvider, jsdtWidgetProvider);
        this.tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "JQuery Widget Model initialized."); //$NON-NLS-1$
    }

    static synchronized IJQueryWidgetModel getInstance()
    {
        if (instance == null)
        {
            instance = new JQueryWidgetModel();
        }
        return instance;
    }

    /**
     * Removes cached data.
     * Clears all data associated with the specified project from the model cache.
     * Any subsequent calls to a model getter call will recreate the data required.
     * 
     * @param project
     *            The project to clear from the cache
     */
    void clearCache(IProject project)
    {
        Set<IResource> toRemove = new HashSet<IResource>();

        // needed to avoid concurrent modification
        for (IResource cachedResource : cache.keySet())
        {
            // Matches every cached key whose project equals the given project, so the project and
            // any folder inside it are all dropped.
            if (project.equals(cachedResource.getProject()))
            {
                //The cached entry is in the target project
                toRemove.add(cachedResource);
            }
        }
        for (IResource resourceToRemove : toRemove)
        {
            tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "JQuery Widget Model removing cache key: " + resourceToRemove.getFullPath()); //$NON-NLS-1$

            cache.remove(resourceToRemove);
        }
    }

    /**
     * Controller of the model update process.
     * Updates this model object from changes to the underlying resources.
     * This method starts and hands off to the providers.
     * 
     * @param contextContainer
     *            The container used as the cache key
     */
    private void discoverWidgets(IContainer contextContainer, IProgressMonitor monitor)
    {
        // Three units: the JSDT query, processing of JSDT widgets, and the JQLD synthetic query.
        SubMonitor subMonitor = SubMonitor.convert(monitor, 3);

        this.tracer.trace(TraceType.WIDGET_MODEL, "Building jQuery Widget Model via JSDT and JQLD"); //$NON-NLS-1$
        Map<String, Set<IJQueryWidget>> result = new HashMap<String, Set<IJQueryWidget>>();
        // The map is cached before it is filled. A container with no widgets still gets an empty
        // entry and counts as a cache hit later. An exception from a provider leaves the partly
        // filled map cached.
        this.cache.put(contextContainer, result);

        Set<JsdtWidget> jsdtWidgets;
        jsdtWidgets = this.jsdtWidgetProvider.getWidgets(contextContainer, subMonitor.newChild(1));
        SubMonitor jsdtMonitor = subMonitor.newChild(1);
        jsdtMonitor.setTaskName(Messages.JQueryWidgetModel_ProcessingJSDTWidgetsProgress);

        // One unit per JSDT widget, used for its JQLD lookup.
        jsdtMonitor.setWorkRemaining(jsdtWidgets.size());

        // Process wrapped JSDT widgets
        for (JsdtWidget jsdtWidget : jsdtWidgets)
        {
            String id = jsdtWidget.getId();
            SubMonitor child = jsdtMonitor.newChild(1);
            // A JSDT widget is kept only when JQLD has an entry with the same id. The two are
            // merged into one HybridWidget.
            JqldWidget jqldWidget = this.jqldWidgetProvider.getWidget(contextContainer, id, child);
            if (jqldWidget != null)
            {
                Set<IJQueryWidget> widgetSet = result.get(id);
                if (widgetSet == null)
                {
                    widgetSet = new HashSet<IJQueryWidget>();
                    result.put(id, widgetSet);
                }
                widgetSet.add(new HybridWidget(jsdtWidget, jqldWidget));
                this.tracer.trace(TraceType.WIDGET_MODEL, "Adding JSDT JQLD merged widget to widget model: " + jsdtWidget.getId()); //$NON-NLS-1$
            }
            else
            {
                // exclude JSDT widget because it's not in JQLD
                this.tracer.trace(TraceType.WIDGET_MODEL, "Excluding JSDT widget from widget model because there is no JQLD entry: " //$NON-NLS-1$
                                + jsdtWidget.getId());
            }
        }

        Set<JqldWidget> syntheticWidgets;
        syntheticWidgets = this.jqldWidgetProvider.getWidgets(contextContainer, subMonitor.newChild(1));
        // Process synthetic widgets
        for (JqldWidget jqldWidget : syntheticWidgets)
        {
            // Widgets that require JSDT were already added through the hybrid path above, so only
            // standalone JQLD widgets are handled here.
            if (!jqldWidget.isJsdtRequired())
            {
                String id = jqldWidget.getId();
                Set<IJQueryWidget> widgetSet = result.get(id);
                // A synthetic widget is added only when no widget exists yet for its id. Hybrids,
                // and earlier synthetics with the same id, take precedence.
                if (widgetSet == null)
                {
                    widgetSet = new HashSet<IJQueryWidget>();
                    result.put(id, widgetSet);
                    widgetSet.add(jqldWidget);
                }
                this.tracer.trace(TraceType.WIDGET_MODEL, "Adding JQLD synthetic widget to widget model: " + jqldWidget.getId()); //$NON-NLS-1$
            }
        }
        subMonitor.done();
    }

    /**
     * Discovers on a cache miss. Returns a new set the caller may change without touching the
     * cache; it is empty, never null, for an unknown id. Synchronized so one container is
     * discovered once even with concurrent callers.
     */
    public synchronized Set<IJQueryWidget> getWidget(IResource context, String id, IProgressMonitor monitor)
    {
        long t0 = System.currentTimeMillis();
        // The cache key is the container, not the resource, so resources sharing a container share
        // one entry.
        IContainer contextContainer = JQueryUtil.getContainerForContext(context);
        Map<String, Set<IJQueryWidget>> widgetMap = cache.get(contextContainer);
        // ensure thread-safe widget list
        Set<IJQueryWidget> threadSafeValues = new HashSet<IJQueryWidget>();
        if (widgetMap == null)
        {
            this.tracer.trace(TraceType.WIDGET_MODEL, "jQuery Widget Model had a cache miss for context key: " + contextContainer); //$NON-NLS-1$
            discoverWidgets(contextContainer, monitor);
            widgetMap = cache.get(contextContainer);
        }
        else
        {
            this.tracer.trace(TraceType.WIDGET_MODEL, "jQuery Widget Model had a cache hit for context key: " + contextContainer); //$NON-NLS-1$
        }

        if (widgetMap != null)
        {
            Set<IJQueryWidget> widgetSet = widgetMap.get(id);
            if (widgetSet != null && !widgetSet.isEmpty())
            {
                threadSafeValues.addAll(widgetSet);
            }
        }
        // On a miss this includes the full discovery time; on a hit it covers only the copy.
        long t1 = System.currentTimeMillis();
        this.tracer.trace(TraceType.WIDGET_MODEL_TIMING, "Time to build jQuery Widget Model via JSDT and JQLD : " + (t1 - t0) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
        return threadSafeValues;
    }

    /**
     * Returns the union of the widget sets for every id, as a new set that is never null.
     */
    public synchronized Set<IJQueryWidget> getWidgets(IResource context, IProgressMonitor monitor)
    {
        long t0 = System.currentTimeMillis();
        IContainer contextContainer = JQueryUtil.getContainerForContext(context);
        Map<String, Set<IJQueryWidget>> widgetMap = cache.get(contextContainer);
        // ensure thread-safe widget list
        Set<IJQueryWidget> threadSafeValues = new HashSet<IJQueryWidget>();
        if (widgetMap == null)
        {
            this.tracer.trace(TraceType.WIDGET_MODEL, "jQuery Widget Model had a cache miss for context key: " + contextContainer); //$NON-NLS-1$
            discoverWidgets(contextContainer, monitor);
            widgetMap = cache.get(contextContainer);
        }
        else
        {
            this.tracer.trace(TraceType.WIDGET_MODEL, "jQuery Widget Model had a cache hit for context key: " + contextContainer); //$NON-NLS-1$
        }

        if (widgetMap != null)
        {
            for (Set<IJQueryWidget> widgetSet : widgetMap.values())
            {
                threadSafeValues.addAll(widgetSet);
            }
        }
        long t1 = System.currentTimeMillis();
        this.tracer.trace(TraceType.WIDGET_MODEL_TIMING, "Time to build jQuery Widget Model via JSDT and JQLD : " + (t1 - t0) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
        return threadSafeValues;
    }
}
