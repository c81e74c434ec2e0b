/*
 * Holds the display properties of a widget category: id, label, small and large icons,
 * description, and the open-at-startup, pinned and visible flags. Instances come only from
 * getCategory, which keeps one shared object per id in a synchronized static map. A new category
 * starts from defaults, including the bundle's generic palette icon. Package-private setters then
 * adjust it, and every holder of the same id sees those changes.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidgetCategory;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

/**
 * This class handles jQuery widget categories
 */
class JQueryWidgetCategory implements IJQueryWidgetCategory
{
    private String id;
    private String label;
    private boolean isOpenAtStartup;
    private boolean isPinned;
    private URL smallIcon;
    private String description;
    private URL largeIcon;
    private boolean visible;

    private static final String DEFAULT_ICON_PATH = "icons/etools16/generic_palette_category_pal16.gif"; //$NON-NLS-1$

    /**
     * Keyed by category id. Nothing in this class removes entries, so the first instance made for
     * an id is reused for the life of the class.
     */
    private static Map<String, JQueryWidgetCategory> cachedInstances = new HashMap<String, JQueryWidgetCategory>();

    /**
     * Constructor. This is only called from the static factory methods.
     * 
     * @param id
     *            The id
     * @param label
     *            The label
     */
    private JQueryWidgetCategory(String id, String label)
    {
        this.id = id;
        this.label = label;

        // default values
        this.isOpenAtStartup = true;
        this.isPinned = false;
        this.description = ""; //$NON-NLS-1$
        this.visible = true;

        // Both icons start as the same default image from this plugin's bundle. FileLocator.find
        // returns null when the path is absent, so both icons would then be null.
        URL iconURL = FileLocator.find(JQueryCorePlugin.getDefault().getBundle(), new Path(DEFAULT_ICON_PATH), null);
        this.setLargeIcon(iconURL);
        this.setSmallIcon(iconURL);
    }

    /**
     * Synchronized so that concurrent callers with the same id share one instance. The label
     * counts only on the first call for an id: getCategory("a", "X") and then getCategory("a",
     * "Y") both return the category labelled "X".
     */
    static synchronized JQueryWidgetCategory getCategory(String id, String label)
    {
        if (cachedInstances.containsKey(id))
        {
            return cachedInstances.get(id);
        }

        JQueryWidgetCategory newCat = new JQueryWidgetCategory(id, label);
        cachedInstances.put(id, newCat);
        return newCat;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    public URL getLargeIcon()
    {
        return largeIcon;
    }

    public URL getSmallIcon()
    {
        return smallIcon;
    }

    public boolean isOpenAtStartup()
    {
        return isOpenAtStartup;
    }

    public boolean isPinned()
    {
        return isPinned;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * The setters are package-private and the instances are shared through the cache, so a change
     * made here is visible to every caller holding this id's category.
     */
    void setDescription(String description)
    {
        this.description = description;
    }

    void setLargeIcon(URL largeIcon)
    {
        this.largeIcon = largeIcon;
    }

    void setOpenAtStartup(boolean isOpenAtStartup)
    {
        this.isOpenAtStartup = isOpenAtStartup;
    }

    void setPinned(boolean isPinned)
    {
        this.isPinned = isPinned;
    }

    void setSmallIcon(URL smallIcon)
    {
        this.smallIcon = smallIcon;
    }

    void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
