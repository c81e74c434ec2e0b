/*
 * Mutable holder for one widget's JQLD data, filled through package-private setters that write
 * fields inherited from AbstractWidget. JQueryWidgetModel uses it in two ways. If jsdtRequired is
 * true, it enters the model only when merged with a JSDT widget of the same id. If it is false, it
 * is added directly as a synthetic widget, but only when no widget is yet stored under its id.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidgetCategory;

import java.net.URL;

import org.eclipse.core.resources.IResource;

/**
 * Contains JQLD WIDGET data (and JQLD SYNTHETIC data when jsdtRequired = false).
 * This class is a data junction point only.
 * Most properties are SETTER methods and properties are stored in protected fields inherited from AbstractWidget
 */
class JqldWidget extends AbstractWidget
{
    private boolean jsdtRequired;

    JqldWidget(String id)
    {
        super(id);
        // Defaults to true, so JQueryWidgetModel's synthetic pass skips this widget unless a
        // reader clears the flag.
        this.jsdtRequired = true;
    }

    boolean isJsdtRequired()
    {
        return this.jsdtRequired;
    }

    void setCategory(IJQueryWidgetCategory category)
    {
        this.category = category;
    }

    void setContent(String content)
    {
        this.content = content;
    }

    void setDescription(String description)
    {
        this.description = description;
    }

    void setJsdtRequired(boolean jsdtRequired)
    {
        this.jsdtRequired = jsdtRequired;
    }

    void setLabel(String label)
    {
        this.label = label;
    }

    void setLargeIcon(URL largeIcon)
    {
        this.largeIcon = largeIcon;
    }

    /**
     * Any call, even with null, also sets hasPropertiesView to true, and nothing in this class
     * sets it back to false.
     */
    void setPropertiesView(PVFolderType propertiesView)
    {
        this.propertyView = propertiesView;
        this.hasPropertiesView = true;
    }

    void setRequiredJSInclude(IResource requiredJsInclude)
    {
        this.requiredJsInclude = requiredJsInclude;
    }

    void setSignature(String signature)
    {
        this.signature = signature;
    }

    void setSmallIcon(URL smallIcon)
    {
        this.smallIcon = smallIcon;
    }

    void setVisibility(PaletteVisibilityType visibility)
    {
        this.visibility = visibility;
    }
}
