/*
 * Base for widgets that fill unset palette properties lazily. The constructor puts the widget in
 * the default other category and derives a data-role signature from its id. Getters for content,
 * description, label, icons and visibility compute or substitute defaults on first call and cache
 * them in the package-visible fields, which subclasses may set directly beforehand.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidgetCategory;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

abstract class AbstractWidget implements IJQueryWidget {
	
	IJQueryWidgetCategory category;
	String content;
	String description;
	boolean hasPropertiesView;
	final String id;
	String label;
	URL largeIcon;
	PVFolderType propertyView;
	IResource requiredCSSInclude;
	IResource requiredJsInclude;
	String signature;
	URL smallIcon;
	PaletteVisibilityType visibility;
	
	/**
	 * Looked up in this plug-in's bundle when the class loads; FileLocator.find yields null if the
	 * icon is absent.
	 */
	static final URL DEFAULT_JQUERY_LARGE_ICON = FileLocator.find(JQueryCorePlugin.getDefault().getBundle(), new Path("icons/etools24/generic_customwidget_pal24.gif"), null); //$NON-NLS-1$
	static final URL DEFAULT_JQUERY_SMALL_ICON = FileLocator.find(JQueryCorePlugin.getDefault().getBundle(), new Path("icons/etools16/generic_customwidget_pal16.gif"), null); //$NON-NLS-1$
	static final PaletteVisibilityType DEFAULT_PALETTE_VISIBILITY = PaletteVisibilityType.VISIBLE;
	static final String OTHER_CATEGORY= "jquery.other.widget"; //$NON-NLS-1$
	
	AbstractWidget(String id) {
		this.id = id;
		// The other category is fetched on each construction, and its description is reset to the
		// same localized label.
		JQueryWidgetCategory defaultCategory = JQueryWidgetCategory.getCategory(OTHER_CATEGORY, Messages.AbstractJQueryWidget_Category);
		defaultCategory.setDescription(Messages.AbstractJQueryWidget_Category);
		category = defaultCategory;
		hasPropertiesView = false;
		propertyView = null;
		// Example: id jquery.mobile.listview gives signature data-role:listview; an id without
		// dots gives data-role followed by the whole id.
		String[] segs = id.split("\\."); //$NON-NLS-1$
		signature = "data-role:" + segs[segs.length-1]; //$NON-NLS-1$
	}
	
	public IJQueryWidgetCategory getCategory() {
		return category;
	}

	/**
	 * Builds the default markup from the last dot-separated id segment, e.g. jquery.ui.tabs gives
	 * a div with data-role tabs; a subclass that sets content first bypasses this.
	 */
	public String getContent() {
		if (content == null) {
			String[] segments = id.split("\\."); //$NON-NLS-1$
			String role = segments.length > 1 ? segments[segments.length -1] : id;
			content = "<div data-role=\"" + role + "\"></div>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return content;
	}
	
	/**
	 * Falls back to the id when no description was set; the label does the same.
	 */
	public String getDescription() {
		if (description == null)
			description = getId();
		return description;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		if (label == null) {
			label = getId();
		}
		return label;
	}

	/**
	 * Icons and visibility fall back to the shared defaults the first time they are read.
	 */
	public URL getLargeIcon() {
		if (largeIcon == null) {
			largeIcon = DEFAULT_JQUERY_LARGE_ICON;
		}
		return largeIcon;
	}

	public PVFolderType getPropertiesView() {
		return propertyView;
	}

	public IResource getRequiredCSSInclude() {
		return requiredCSSInclude;
	}
	
	public IResource getRequiredJSInclude() {
		return requiredJsInclude;
	}
	
	public String getSignature() {
		return signature;
	}

	public URL getSmallIcon() {
		if (smallIcon == null) {
			smallIcon = DEFAULT_JQUERY_SMALL_ICON;
		}
		return smallIcon;
	}

	public PaletteVisibilityType getVisibility() {
		if (visibility == null) {
			visibility = DEFAULT_PALETTE_VISIBILITY;
		}
		return visibility;
	}

	public boolean hasCustomPropertiesView() {
		return hasPropertiesView;
	}
	
	void setRequiredCSSInclude(IResource resource) {
		requiredCSSInclude = resource;
	}
}
