/*
 * Stores one widget description as parsed from the widgets JSON and maps its raw strings and
 * numbers to the palette model types on demand. Icon paths become bundle entry URLs, include paths
 * become workspace resources, and the visibility code becomes a PaletteVisibilityType. The
 * remaining getters return stored values or constants.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidgetCategory;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

public class JQueryWidget implements IJQueryWidget {

	private String content;
	private String description;
	private String id;
	private String label;
	private String largeIcon;
	private String propView;
	private String reqCSS;
	private String reqJS;
	private String xpath;
	private String smallIcon;
	private int visibility;
	private boolean customPropView;

	public JQueryWidget(String id, String content, String description, String label, String largeIcon, String propView,
			String reqCss, String reqJs, String xpath, String smallIcon, int visibility, boolean customPropView) {
		this.content = content;
		this.description = description;
		this.id = id;
		this.label = label;
		this.largeIcon = largeIcon;
		this.propView = propView;
		this.reqCSS = reqCss;
		this.reqJS = reqJs;
		this.xpath = xpath;
		this.smallIcon = smallIcon;
		this.visibility = visibility;
		this.customPropView = customPropView;
	}

	@Override
	public IJQueryWidgetCategory getCategory() {
		// Every widget reports the same fixed category, whatever its own fields say.
		return JQueryWidgetCategory.getCategory("jQuery Mobile Widgets", "jQuery Mobile Widgets"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public URL getLargeIcon() {
		// An empty path means there is no icon and gives null. Otherwise the path is looked up as
		// an entry of this plugin's bundle, which is also null when absent. The field must not be
		// null, since isEmpty is called on it.
		if (!largeIcon.isEmpty()) {
			return JQueryCorePlugin.getDefault().getBundle().getEntry(largeIcon);
		}
		return null;
	}

	@Override
	public PVFolderType getPropertiesView() {
		return null;
	}

	/**
	 * The include is read as a workspace path; null when no resource stands there.
	 */
	@Override
	public IResource getRequiredCSSInclude() {
		return reqCSS == null ? null : ResourcesPlugin.getWorkspace().getRoot().findMember(reqCSS);
	}

	@Override
	public IResource getRequiredJSInclude() {
		// Same lookup as the CSS include: a null path, or a path with no workspace resource, gives
		// null.
		return reqJS == null ? null : ResourcesPlugin.getWorkspace().getRoot().findMember(reqJS);
	}

	@Override
	public String getSignature() {
		// The signature is the xpath string read from the widget entry.
		return xpath;
	}

	@Override
	public URL getSmallIcon() {
		if (!smallIcon.isEmpty()) {
			return JQueryCorePlugin.getDefault().getBundle().getEntry(smallIcon);
		}
		return null;
	}

	@Override
	public PaletteVisibilityType getVisibility() {
		// Codes map 0 to VISIBLE, 1 to HIDDEN and 2 to ABSENT, and any other number, such as 3 or
		// -1, gives null.
		if (visibility == 0) {
			return PaletteVisibilityType.VISIBLE;
		} else if (visibility == 1) {
			return PaletteVisibilityType.HIDDEN;
		} else if (visibility == 2) {
			return PaletteVisibilityType.ABSENT;
		}

		return null;
	}

	@Override
	public boolean hasCustomPropertiesView() {
		return customPropView;
	}

}
