/*
 * Finds jQuery widget types through the JSDT model and caches them per container. getWidgets
 * returns a copy of a container's cached set or, on a miss, calls provideWidgets. provideWidgets
 * first drops every cache entry of the container's project, then looks up types named "$.Widget",
 * builds their type hierarchy and files each base type and each subtype into the set of the
 * container that holds its resource. A subtype is kept only when its resource is the first jQuery
 * Mobile library found for its container, and each kept widget carries the first jQuery Mobile
 * stylesheet found. Widgets from containers in other projects are then merged into every cached
 * set of the requested project.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Logger;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer.TraceType;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.ITypeHierarchy;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;

public class JsdtWidgetProvider {

    private Tracer tracer = JQueryCorePlugin.getDefault().getServiceabilityManager().getTracer();
    private Logger logger = JQueryCorePlugin.getDefault().getServiceabilityManager().getLogger();

    /**
     * Keyed by container. After a miss a key can hold an empty set, and later requests for it
     * count as hits until clearCache removes that project's keys.
     */
    private Map<IResource, Set<JsdtWidget>> cache = new HashMap<IResource, Set<JsdtWidget>>();

    JsdtWidgetProvider() {
    }

    /**
     * Keys are collected first and removed in a second loop because removing from a HashMap while
     * iterating its key set would throw ConcurrentModificationException.
     */
    void clearCache(IProject project) {
        Set<IResource> toRemove = new HashSet<IResource>();
        for (IResource cachedResource : cache.keySet()) {
            if (project.equals(cachedResource.getProject())) {
                toRemove.add(cachedResource);
            }
        }
        for (IResource resourceToRemove : toRemove) {
            tracer.trace(TraceType.WIDGET_MODEL_EVENTS, "JSDT Widget Provider removing cache key: " //$NON-NLS-1$
                    + resourceToRemove.getFullPath());
            cache.remove(resourceToRemove);
        }

    }

    Set<JsdtWidget> getWidgets(IContainer contextContainer, IProgressMonitor monitor) {
        tracer.trace(TraceType.JSDT_WIDGET_PROVIDER, "Reading jQuery widgets using JSDT API"); //$NON-NLS-1$
        // The lookup is by exact container key, so a subfolder of a cached container is still a
        // miss.
        Set<JsdtWidget> result = cache.get(contextContainer);
        long t0 = System.currentTimeMillis();
        if (result == null) {
            result = provideWidgets(contextContainer, monitor);
        } else {
            tracer.trace(TraceType.JSDT_WIDGET_PROVIDER, "JSDT Widget Provider Cache hit for container:  " //$NON-NLS-1$
                    + contextContainer);
        }
        long t1 = System.currentTimeMillis();
        tracer.trace(TraceType.JSDT_WIDGET_PROVIDER_TIMING,
                "Time to retrieve widgets from JSDT Widget provider : " + (t1 - t0) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
        // done is called on both the hit path and the miss path.
        monitor.done();
        // A copy is returned, so callers cannot change the cached set, and later merges into the
        // cached set do not show up in a set that was already returned.
        return new HashSet<JsdtWidget>(result);
    }

    private Set<JsdtWidget> provideWidgets(IContainer contextContainer, IProgressMonitor monitor) {
        tracer.trace(TraceType.JSDT_WIDGET_PROVIDER, "JSDT Widget Provider Cache miss for container:  " //$NON-NLS-1$
                + contextContainer);

        // Clearing the whole project means one miss rebuilds every entry of that project, not just
        // the requested container. Entries of other projects stay.
        clearCache(contextContainer.getProject());

        //if sub types from linked project are referenced, they will be added to this set so that
        // they can be propagated to other linked projects.
        Set<IContainer> linkedContainers = new HashSet<IContainer>();

        // keys are containers for which we want to cache a jQuery Mobile version
        // null values cache a missing resource.
        Map<IResource, IResource> keyToCssMap = new HashMap<IResource, IResource>();
        // Holds the jQuery Mobile library chosen per container. A subtype must be declared in that
        // resource to be kept.
        Map<IResource, IResource> keyToJqmMap = new HashMap<IResource, IResource>();

        IProject requestedProject = contextContainer.getProject();
        // If no JavaScript project is obtained, nothing is discovered and the code below caches an
        // empty set for the context.
        IJavaScriptProject jsproject = JavaScriptCore.create(requestedProject);
        if (jsproject != null) {
            try {

                String baseTypeName = "$.Widget"; //$NON-NLS-1$
                // Several types can share this name, and each one is handled as a base widget.
                IType[] baseTypes = jsproject.findTypes(baseTypeName);
                if (baseTypes != null && baseTypes.length > 0) {

                    for (IType baseType : baseTypes) {
                        IContainer baseTypeContainer = JQueryUtil.getContainerForContext(baseType.getResource());
                        Set<JsdtWidget> baseTypeSet = cache.get(baseTypeContainer);
                        if (baseTypeSet == null) {
                            baseTypeSet = new HashSet<JsdtWidget>();
                            cache.put(baseTypeContainer, baseTypeSet);
                        }
                        JsdtWidget baseJsdtWidget = new JsdtWidget(baseType, baseType.getElementName());

                        // The duplicate check depends on how JsdtWidget defines equality.
                        if (!baseTypeSet.contains(baseJsdtWidget)) {
                            IResource jqmCssResource = keyToCssMap.get(baseTypeContainer);
                            if (jqmCssResource == null) {
                                List<IResource> availableJQueryMobileStylesheets = JQueryUtil
                                        .getAvailableJQueryMobileStylesheets(baseType.getResource());

                                // The first stylesheet in the list is taken, or null when the list
                                // is missing or empty.
                                jqmCssResource = (availableJQueryMobileStylesheets != null
                                        && !availableJQueryMobileStylesheets.isEmpty()) ? availableJQueryMobileStylesheets
                                        .get(0) : null;
                                keyToCssMap.put(baseTypeContainer, jqmCssResource);
                            }
                            baseJsdtWidget.setRequiredCSSInclude(jqmCssResource);
                            tracer.trace(TraceType.JSDT_WIDGET_PROVIDER, "Including discovered sub type: " //$NON-NLS-1$
                                    + baseType.getElementName() + " in resource " + baseType.getResource()); //$NON-NLS-1$
                            baseTypeSet.add(baseJsdtWidget);
                        }

                        IProject baseTypeContainerProject = baseTypeContainer.getProject();
                        // Base types whose container lies in another project are remembered, so
                        // their widgets can be merged into the requested project's sets below.
                        if (!baseTypeContainerProject.equals(requestedProject)
                                && !linkedContainers.contains(baseTypeContainer)) {
                            linkedContainers.add(baseTypeContainer);
                        }
                    }

                    // The hierarchy is built from the first base type only.
                    IType baseType = baseTypes[0];
                    // One unit of work, all of it given to building the hierarchy.
                    SubMonitor subMonitor = SubMonitor.convert(monitor, 1);
                    subMonitor
                            .setTaskName(NLS.bind(
                                    Messages.JsdtWidgetProvider_BuildingTypeHierarchyProgressMessages,
                                    baseTypeName));
                    ITypeHierarchy hierarchy = baseType.newTypeHierarchy(jsproject, subMonitor.newChild(1));

                    IType[] hierarchySubTypes = hierarchy.getAllSubtypes(baseTypes[0]);
                    // widgets could be in multiple directories, so cache the jQuery mobile built widgets
                    // based on the container info so that it's easier to query.
                    for (IType subType : hierarchySubTypes) {

                        IResource resource = subType.getResource();
                        // Subtypes without a resource are skipped entirely, including the
                        // linked-container check.
                        if (resource != null) {
                            IContainer subTypeContainer = JQueryUtil.getContainerForContext(resource);

                            Set<JsdtWidget> subTypeSet = cache.get(subTypeContainer);
                            if (subTypeSet == null) {
                                subTypeSet = new HashSet<JsdtWidget>();
                                cache.put(subTypeContainer, subTypeSet);
                            }
                            JsdtWidget subTypeJsdtWidget = new JsdtWidget(subType, subType.getElementName());

                            if (!subTypeSet.contains(subTypeJsdtWidget)) {

                                IResource jqmResource = keyToJqmMap.get(subTypeContainer);
                                if (jqmResource == null) {
                                    List<IResource> availableJQueryMobiles = JQueryUtil
                                            .getAvailableJQueryMobiles(resource);
                                    jqmResource = (availableJQueryMobiles != null && !availableJQueryMobiles
                                            .isEmpty()) ? availableJQueryMobiles.get(0) : null;
                                    keyToJqmMap.put(subTypeContainer, jqmResource);
                                    tracer.trace(TraceType.JSDT_WIDGET_PROVIDER,
                                            "JSDT widget provider caching jQuery Mobile resource: " + jqmResource); //$NON-NLS-1$
                                } else {
                                    tracer.trace(TraceType.JSDT_WIDGET_PROVIDER,
                                            "JSDT widget provider found jQuery Mobile resource in cache: " //$NON-NLS-1$
                                                    + jqmResource);
                                }

                                // Example: if a folder's first jQuery Mobile library is the script
                                // that declares this subtype, the subtype is kept. A subtype
                                // declared in another script of the same folder is excluded.
                                if (jqmResource != null && subType.getResource().equals(jqmResource)) {
                                    IResource jqmCssResource = keyToCssMap.get(subTypeContainer);

                                    if (jqmCssResource == null) {

                                        List<IResource> availableJQueryMobileStylesheets = JQueryUtil
                                                .getAvailableJQueryMobileStylesheets(subType.getResource());
                                        jqmCssResource = (availableJQueryMobileStylesheets != null && !availableJQueryMobileStylesheets
                                                .isEmpty()) ? availableJQueryMobileStylesheets.get(0) : null;
                                        keyToCssMap.put(subTypeContainer, jqmCssResource);
                                    }

                                    subTypeJsdtWidget.setRequiredCSSInclude(jqmCssResource);
                                    subTypeSet.add(subTypeJsdtWidget);
                                    tracer.trace(TraceType.JSDT_WIDGET_PROVIDER, "Including discovered sub type: " //$NON-NLS-1$
                                            + subType.getElementName() + " in resource " + subType.getResource()); //$NON-NLS-1$
                                } else {
                                    tracer.trace(TraceType.JSDT_WIDGET_PROVIDER,
                                            "Excluding discovered sub type because it is a custom widget (not supported): " //$NON-NLS-1$
                                                    + subType.getElementName() + " in resource " //$NON-NLS-1$
                                                    + subType.getResource());
                                }
                            }

                            // This runs even when the subtype was excluded or already present. Its
                            // container can therefore be linked while contributing no widgets.
                            IProject subTypeContainerProject = subTypeContainer.getProject();
                            if (!subTypeContainerProject.equals(requestedProject)
                                    && !linkedContainers.contains(subTypeContainer)) {
                                linkedContainers.add(subTypeContainer);
                            }
                        }
                    }
                    subMonitor.done();
                }
            } catch (JavaScriptModelException e) {
                // The exception is logged and discovery stops. Entries already added to the cache
                // stay, and the result falls back to whatever the cache holds for the context.
                logger.logException(e);
            }
        }

        // The context container may not have held any discovered type. An empty set is cached for
        // it, so later requests become hits.
        Set<JsdtWidget> result = cache.get(contextContainer);
        if (result == null) {
            result = new HashSet<JsdtWidget>();
            cache.put(contextContainer, result);
        }
        // If there are referenced jsdt elements from outside the contextContainer project we need to
        // make sure that the result set contains JsdtWidgets from referenced projects.
        if (!linkedContainers.isEmpty()) {
            Set<JsdtWidget> linkedWidgets = new HashSet<JsdtWidget>();
            for (IContainer linkedContainer : linkedContainers) {
                // Each linked container was put into the cache earlier in this call, and
                // clearCache touched only the requested project, so get returns a set here.
                linkedWidgets.addAll(cache.get(linkedContainer));
            }
            // add all discovered widgets to all cache values within requestedProject
            for (IResource cachedResource : cache.keySet()) {
                if (requestedProject.equals(cachedResource.getProject())) {
                    // Example: a container of project A holds {w1} and a linked container in
                    // project B holds {w2}. Afterwards A's set is {w1, w2}, and B's set is
                    // unchanged.
                    cache.get(cachedResource).addAll(linkedWidgets);
                }
            }
        }

        return result;
    }
}
