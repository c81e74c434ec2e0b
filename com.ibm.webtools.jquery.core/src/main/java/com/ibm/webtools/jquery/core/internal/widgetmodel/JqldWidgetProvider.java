/*
 * Builds jQuery Mobile palette widgets from the library definition models registered under a fixed
 * namespace and library type, and caches them for each context container. getWidget and getWidgets
 * look the container up in the cache and call provideWidgets on a miss. provideWidgets stores the
 * container's map before reading, so an empty or failed read stays cached until clearCache drops
 * every key in that container's project. Each widget takes the first discovered jQuery Mobile
 * script and stylesheet as its required includes, plus category, label, icons, markup and
 * properties view from the model. The cache is a plain HashMap with no locking.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.DropInfoType;
import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Debugger;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Logger;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.ServiceabilityManager;
import com.ibm.webtools.jquery.core.internal.friend.serviceability.Tracer;
import com.ibm.webtools.jquery.core.internal.util.ImageUtil;
import com.ibm.webtools.jquery.library.internal.model.DropInfo;
import com.ibm.webtools.jquery.library.internal.model.LibraryDefinitionType;
import com.ibm.webtools.jquery.library.internal.model.WidgetType;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

class JqldWidgetProvider {

	/**
	 * Namespace and library type together select which library definition models LibraryManager
	 * returns.
	 */
	private static final String JQUERY_MOBILE_NAMESPACE_URI = "http://www.ibm.com/jQueryLibrary/Mobile"; //$NON-NLS-1$

	private static final String JQUERY_LIBRARY_TYPE = "JQUERY"; //$NON-NLS-1$
	
	private Tracer tracer;
	private Logger logger;
	private Debugger debugger;

	
	/**
	 * Keyed by context container; the inner map is keyed by widget name. An empty inner map means
	 * no jQuery Mobile script was found or nothing could be read.
	 */
	private Map<IResource, Map<String, JqldWidget>> cache;

	public JqldWidgetProvider()
	{
		ServiceabilityManager manager = JQueryCorePlugin.getDefault().getServiceabilityManager();
		tracer = manager.getTracer();
		logger = manager.getLogger();
		debugger = manager.getDebugger();
		cache = new HashMap<IResource, Map<String, JqldWidget>>();
	}

	/**
	 * Removes every cache key whose project equals the given one, whatever folder depth the key is
	 * at.
	 */
	void clearCache(IProject project)
	{
		Set<IResource> toRemove = new HashSet<IResource>();

		// Keys are gathered first because removing from the map while iterating its key set would
		// throw ConcurrentModificationException.
		for (IResource cachedResource : cache.keySet())
			if (project.equals(cachedResource.getProject()))
				toRemove.add(cachedResource);

		for (IResource resourceToRemove : toRemove)
		{
			tracer.trace(
					Tracer.TraceType.WIDGET_MODEL_EVENTS,
					"JQLD Widget Provider removing cache key: " + resourceToRemove.getFullPath()); //$NON-NLS-1$
			cache.remove(resourceToRemove);
		}
	}

	/**
	 * Returns null when the container has no widget with this id. The monitor must not be null,
	 * since done is called on every path that returns.
	 */
	JqldWidget getWidget(IContainer contextContainer, String id, IProgressMonitor monitor)
	{
        long start = System.currentTimeMillis();
       
		Map<String, JqldWidget> widgetMap = cache.get(contextContainer);
		if (widgetMap == null)
		{
			tracer.trace(
					Tracer.TraceType.JQLD_WIDGET_PROVIDER,
					"JQLD provider had a cache miss for context key: " + contextContainer); //$NON-NLS-1$
			// provideWidgets stores a map for the key before doing any reading, so the second
			// lookup finds one unless provideWidgets threw before storing it.
			provideWidgets(contextContainer, monitor);
			
			widgetMap = cache.get(contextContainer);

		}
		else
			tracer.trace(
					Tracer.TraceType.JQLD_WIDGET_PROVIDER,
					"JQLD provider had a cache hit for context key: " + contextContainer); //$NON-NLS-1$

        
        // The timing covers both the cache lookup and, on a miss, the full read of the models.
        long end  = System.currentTimeMillis();
        
        tracer.trace(
    			Tracer.TraceType.JQLD_WIDGET_PROVIDER_TIMING,
    			"Time to read jQuery widgets from JQLD : " + (end - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$

        
		monitor.done();
		return widgetMap.get(id);
	}
	/**
	 * Returns a new set built from the cached values, so callers can change it without touching
	 * the cache.
	 */
	Set<JqldWidget> getWidgets(IContainer contextContainer, IProgressMonitor  monitor)
	{
        long start = System.currentTimeMillis();
		Map<String, JqldWidget> widgetMap = cache.get(contextContainer);
		if (widgetMap == null)
		{
			tracer.trace(
					Tracer.TraceType.JQLD_WIDGET_PROVIDER,
					"JQLD provider had a cache miss for context key: " + contextContainer); //$NON-NLS-1$
			provideWidgets(contextContainer, monitor);
			widgetMap = cache.get(contextContainer);
		}
		else
			tracer.trace(
					Tracer.TraceType.JQLD_WIDGET_PROVIDER,
					"JQLD provider had a cache hit for context key: " + contextContainer); //$NON-NLS-1$

        long end = System.currentTimeMillis();

        tracer.trace(
    			Tracer.TraceType.JQLD_WIDGET_PROVIDER_TIMING,
    			"Time to read jQuery widgets from JQLD : " + (end - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$

        monitor.done();
		return new HashSet<JqldWidget>(widgetMap.values());
	}

	/**
	 * Fills the container's cached map in place; a widget name that appears again in a later
	 * category or model is skipped, so the first definition read wins.
	 */
	private void provideWidgets(IContainer contextContainer, IProgressMonitor monitor)
	{
		// We need the JavaScript include information
		List<IResource> availableJQueryMobiles = JQueryUtil.getAvailableJQueryMobiles(contextContainer);

		Map<String, JqldWidget> widgetMap = new HashMap<String, JqldWidget>();
		// Stored before any reading so that a container with no jQuery Mobile, or a read that
		// fails part way, is not read again on the next lookup.
		cache.put(contextContainer, widgetMap);
		
		if (availableJQueryMobiles.isEmpty())
			return;


		// Only the first discovered jQuery Mobile script is used, even when several are available.
		IResource jqmResource = (availableJQueryMobiles != null && !availableJQueryMobiles.isEmpty()) ? availableJQueryMobiles.get(0) : null;

		tracer.trace(
				Tracer.TraceType.WIDGET_MODEL,
				"Discovered jQuery Mobile is: " + (jqmResource != null ? jqmResource.getFullPath() : "null")); //$NON-NLS-1$ //$NON-NLS-2$

		// No JQM, nothing to do!
		if (jqmResource == null)
			return;


		List<IResource> availableJQueryMobileStylesheets = JQueryUtil.getAvailableJQueryMobileStylesheets(contextContainer);

		// May be null when no stylesheet is found; widgets then carry a null CSS include.
		IResource jqmCssResource = (availableJQueryMobileStylesheets != null && !availableJQueryMobileStylesheets.isEmpty()) ? availableJQueryMobileStylesheets.get(0) : null;

		tracer.trace(
				Tracer.TraceType.WIDGET_MODEL,
				"Discovered jQuery Mobile CSS is: " + (jqmCssResource != null ? jqmCssResource.getFullPath() : "null")); //$NON-NLS-1$ //$NON-NLS-2$



		try
		{
			tracer.trace(
					Tracer.TraceType.JQLD_WIDGET_PROVIDER,
					"Reading JQLD Widgets for context key" + contextContainer); //$NON-NLS-1$

			BaseLibraryDefinitionType[] jqldEmfModels =
					 LibraryManager.getInstance().getLibraryDefinitionModels(
					 	JQUERY_MOBILE_NAMESPACE_URI, JQUERY_LIBRARY_TYPE);
			
			for (final BaseLibraryDefinitionType jqldEmfModel: jqldEmfModels)		
			{

					Resource eResource = jqldEmfModel.eResource() ;
					URI uri = eResource.getURI() ;
					// Default plugin id used to resolve icon paths; it is replaced by the model's
					// own plugin. For example, platform:/plugin/a.b/x.jqld has segments plugin,
					// a.b, x.jqld, so icons resolve against a.b.
					String imageIconPluginLocation = "com.ibm.webtools.jquery.core" ;
					
					if (uri != null && uri.isPlatformPlugin())
					{
						String[] segments = uri.segments();
						if (segments != null && segments.length > 1) 
						{
							if (segments[0].equalsIgnoreCase("plugin")) { //$NON-NLS-1$
								imageIconPluginLocation = segments[1]; 
							}
						}
					}
					
					// A model of another type throws ClassCastException here, which the catch
					// below logs, leaving only the widgets read before it.
					LibraryDefinitionType emfJqld = (LibraryDefinitionType) jqldEmfModel;
					EList<BaseLibraryType> emfCategories = emfJqld.getLibrary();
					
					for (final BaseLibraryType emfCategory : emfCategories)
					{				
						// The category id falls back to the label when the model gives no id.
						JQueryWidgetCategory category = 
							JQueryWidgetCategory.getCategory(
									emfCategory.getId() != null ? emfCategory.getId() : emfCategory.getLabel(), 
									emfCategory.getLabel());
	
						// A category is visible unless visible is explicitly false. It opens at
						// startup, and is pinned, only when explicitly set true.
						category.setVisible(!emfCategory.isSetVisible() || emfCategory.isVisible());
						category.setOpenAtStartup(emfCategory.isSetInitiallyOpened() && emfCategory.isInitiallyOpened());
						category.setPinned(emfCategory.isSetInitiallyPinned() && emfCategory.isInitiallyPinned());
						
						EList<AbstractPaletteItemType> emfPaletteItems = emfCategory.getPaletteItem();
						for (final AbstractPaletteItemType emfPaletteItem : emfPaletteItems) 
						{
							if (emfPaletteItem instanceof WidgetType)
							{
								WidgetType emfWidget = (WidgetType)emfPaletteItem;
														
								
								// True unless the flag is explicitly set false: unset gives true,
								// set true gives true, set false gives false.
								boolean jsdtRequired = !emfWidget.isSetJsdtRequired() || emfWidget.isSetJsdtRequired() && emfWidget.isJsdtRequired();
									
								String id = emfWidget.getName();
								// Duplicates are only reported through the debugger; the widget
								// already stored is kept unchanged.
								if (!widgetMap.containsKey(id))
								{

									tracer.trace(
											Tracer.TraceType.JSDT_WIDGET_PROVIDER,
											"Including discovered sub type: " + id + " in resource " + (uri != null ? uri : "null")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
									JqldWidget widget = new JqldWidget(id);
									widget.setCategory(category);
									widget.setJsdtRequired(jsdtRequired);
	
									// Every widget shares the same script and stylesheet includes
									// found for the container.
									widget.setRequiredCSSInclude(jqmCssResource);
									widget.setRequiredJSInclude(jqmResource);
									
									// Stored before the optional attributes are set; they are
									// applied to the same object afterwards.
									widgetMap.put(id, widget);
	
									String description = emfWidget.getDescription();
									if (description != null && !description.isEmpty()) {
										widget.setDescription(description);
									}
									
									PaletteVisibilityType paletteVis = emfWidget.getPaletteVisibility() ;
									if (paletteVis != null){
										widget.setVisibility(paletteVis);
									}
									
									String label = emfWidget.getLabel();
									if (label != null && !label.isEmpty()) {
										widget.setLabel(label);
									}
									
									String smallIcon = emfWidget.getSmallIcon();
									if (smallIcon != null && !smallIcon.isEmpty()) {
										// Icon paths are resolved against the plugin chosen above;
										// a null URL leaves the icon unset.
										URL iconURL = ImageUtil.getImageURL(imageIconPluginLocation, smallIcon) ;
										
										if (iconURL != null) {
											widget.setSmallIcon(iconURL);
										}
									}
									
									String largeIcon = emfWidget.getLargeIcon();
									if (largeIcon != null && !largeIcon.isEmpty()) {
										URL iconURL = ImageUtil.getImageURL(imageIconPluginLocation, largeIcon) ;
										
										if (iconURL != null) {
											widget.setLargeIcon(iconURL);
										}
			
									}
									
									DropInfoType dropInfoType = emfWidget.getDropInfo();
									// Only the DropInfo subtype supplies markup; any other drop
									// info is ignored.
									if (dropInfoType != null && dropInfoType instanceof DropInfo ) {
										DropInfo dropInfo = (DropInfo) dropInfoType ;
										String markup = dropInfo.getMarkup();
										
										if (markup != null && !markup.isEmpty()) {
											widget.setContent(markup);
										}
									}
									
									String signature  = emfWidget.getSignature();
									if (signature != null && !signature.isEmpty()) {
										widget.setSignature(signature);
									}
									
									PVFolderType propertiesView = emfWidget.getPropertiesView();
									if (propertiesView != null) {
										widget.setPropertiesView(propertiesView);
									}
									
								}
								else
									debugger.debug(
											Debugger.DebugType.JQLD_WIDGET_PROVIDER,
											"Found duplicate entry in DLD for widget: " //$NON-NLS-1$
													+ id);
							}
						}
					}
			}
		}
		catch (Exception e)
		{
			// Any exception ends the read; the map keeps the widgets added so far and stays
			// cached.
			logger.logError("Could not read the JQLD library files", e); //$NON-NLS-1$
		}

	}


}
