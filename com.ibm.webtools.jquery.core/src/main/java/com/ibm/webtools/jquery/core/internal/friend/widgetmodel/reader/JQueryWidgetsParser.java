/*
 * Reads the widgets JSON file and turns each entry of its top-level results array into a
 * JQueryWidget. parse opens the file, walks the array and fills the set created in the
 * constructor. The typed getters below read each attribute with a cast, so every entry must be an
 * object whose attributes have the types they are read as. getWidgets returns that same set.
 */
package com.ibm.webtools.jquery.core.internal.friend.widgetmodel.reader;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.widgetmodel.JQueryWidget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class JQueryWidgetsParser {

	private static final String CONTENT_ATTR = "content"; //$NON-NLS-1$
	private static final String DESC_ATTR = "description"; //$NON-NLS-1$
	private static final String ID_ATTR = "id"; //$NON-NLS-1$
	private static final String LABEL_ATTR = "label"; //$NON-NLS-1$
	private static final String LARGE_ICON_ATTR = "largeIcon"; //$NON-NLS-1$
	private static final String PROP_VIEW_ATTR = "propertiesView"; //$NON-NLS-1$
	private static final String REQ_CSS_ATTR = "requiredCSS"; //$NON-NLS-1$
	private static final String REQ_JS_ATTR = "requiredJS"; //$NON-NLS-1$
	private static final String XPATH_ATTR = "xpath"; //$NON-NLS-1$
	private static final String SMALL_ICON_ATTR = "smallIcon"; //$NON-NLS-1$
	private static final String VISIBILITY_ATTR = "visibility"; //$NON-NLS-1$
	private static final String CUSTOM_PROP_VIEW_ATTR = "customPropView"; //$NON-NLS-1$

	private static final String WIDGETS_RESULTS_OBJECT_JSON = "results"; //$NON-NLS-1$

	private File widgetsFile;
	/**
	 * Filled by parse and returned directly, so calling parse twice on one parser adds into the
	 * same set.
	 */
	private Set<IJQueryWidget> jqueryWidgets;

	public JQueryWidgetsParser(File widgetsFile) {
		this.widgetsFile = widgetsFile;
		this.jqueryWidgets = new HashSet<IJQueryWidget>();
	}

	public Set<IJQueryWidget> getWidgets() {
		return jqueryWidgets;
	}

	//parse the json file and extract the widgets
	public Set<IJQueryWidget> parse() {
		try (InputStream inputStream = new FileInputStream(widgetsFile)) {
			JSONObject allJSON = JSONObject.parse(inputStream);

			// When results is absent or is not an array, nothing is added and the empty set is
			// returned.
			Object resultsObject = allJSON.get(WIDGETS_RESULTS_OBJECT_JSON);// the results object
			if (resultsObject instanceof JSONArray) {
				JSONArray array = (JSONArray) resultsObject;
				for (Object o : array.toArray()) {

					// Each array element must be a JSON object, since this cast is not guarded.
					JSONObject widget = (JSONObject) o;

					String content = getStringValue(widget, CONTENT_ATTR);
					String desc = getStringValue(widget, DESC_ATTR);
					String id = getStringValue(widget, ID_ATTR);
					String label = getStringValue(widget, LABEL_ATTR);
					String largeIcon = getStringValue(widget, LARGE_ICON_ATTR);

					String propView = getStringValue(widget, PROP_VIEW_ATTR);
					String reqCss = getStringValue(widget, REQ_CSS_ATTR);
					String reqJs = getStringValue(widget, REQ_JS_ATTR);
					String xpath = getStringValue(widget, XPATH_ATTR);
					String smallIcon = getStringValue(widget, SMALL_ICON_ATTR);
					int visibility = getIntValue(widget, VISIBILITY_ATTR);
					boolean customPropView = getBooleanValue(widget, CUSTOM_PROP_VIEW_ATTR);

					// The constructor takes id first, so its argument order differs from the order
					// in which the values were read.
					IJQueryWidget jqueryWidget = new JQueryWidget(id, content, desc, label, largeIcon, propView, reqCss,
							reqJs, xpath, smallIcon, visibility, customPropView);
					jqueryWidgets.add(jqueryWidget);
				}
			}
		} catch (FileNotFoundException e) {
			// Read failures are only printed, and parse then returns the set as it stands, holding
			// any entries added before the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jqueryWidgets;
	}

	private boolean getBooleanValue(JSONObject json, String attr) {
		Object object = json.get(attr);
		// Unboxing requires the attribute to be present as a JSON boolean.
		return ((Boolean) object).booleanValue();
	}

	private String getStringValue(JSONObject json, String attr) {
		Object object = json.get(attr);
		return (String) object;
	}

	private int getIntValue(JSONObject json, String attr) {
		Object object = json.get(attr);
		// JSON integers are read as Long here, and toIntExact throws ArithmeticException for
		// values outside the int range, e.g. 3000000000.
		return Math.toIntExact((Long) object);
	}

}
