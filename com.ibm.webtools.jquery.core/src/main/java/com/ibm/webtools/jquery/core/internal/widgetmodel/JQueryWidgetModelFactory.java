/*
 * Public entry point that hands out the single, lazily created widget model shared across the
 * plugin.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.IJQueryWidgetModel;

public class JQueryWidgetModelFactory
{
    public static IJQueryWidgetModel getWidgetModel()
    {
        return JQueryWidgetModel.getInstance();
    }
}
