/*
 * Generates a jQuery plugin JavaScript file from versioned text templates, driven by the
 * properties of a data model. execute runs generateJS and turns any exception into an error
 * status. generateJS makes sure the target folder exists and picks the widget or plain plugin
 * template. It fills a JQueryJSContext with the namespace, the widget name and optional methods
 * text, evaluates the template, and passes the result to createFileFromResolvedTemplate. That
 * method creates the file, or appends to it if it already exists.
 */
package com.ibm.webtools.jquery.generation.core.internal.customplugin.model;

import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplatesManager;
import com.ibm.webtools.jquery.generation.core.Activator;
import com.ibm.webtools.jquery.generation.core.internal.nls.Messages;
import com.ibm.webtools.versioned.templates.jquery.internal.JQueryJSContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;

public class CustomPluginDataModelOperation extends AbstractDataModelOperation {

	protected static final String DECLARE_WIDGET_PLUGIN_TEMPLATE = "com.ibm.webtools.versioned.templates.jquery.widget.plugin"; //$NON-NLS-1$
	protected static final String DECLARE_PLUGIN_TEMPLATE = "com.ibm.webtools.versioned.templates.jquery.plugin"; //$NON-NLS-1$
	protected static final String DECLARE_METHOD_CALLING_BLOCK = "com.ibm.webtools.versioned.templates.jquery.method.calling.block";
	/**
	 * Key used to look up the context type in the Activator's template context registry; the other
	 * template IDs are always fetched at version "0.0".
	 */
	protected static final String JQUERY_JS_CONTEXT_TYPE = "jquery_js"; //$NON-NLS-1$
	/**
	 * Context variable names for the methods object text and the method-calling block; both are
	 * set to empty text when methods are not collected.
	 */
	protected static final String jQueryMethodsArrayInitializationVariableName = "jQueryMethodsArrayInitialization";
	protected static final String jQueryMethodsArrayCallingVariableName = "jQueryMethodsArrayCalling";
	

	public CustomPluginDataModelOperation(IDataModel model) {
		super(model);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// One unit of work in total, consumed by monitor.worked(1) at the end of generateJS.
		SubMonitor sub = SubMonitor.convert(monitor, Messages.CustomPluginDataModelOperation_creating_plugin, 1);
		try {
			generateJS(sub);
		} catch (Exception e) {
			return CustomPluginModelUtil.errorStatus(e.getMessage());
		}

		sub.done();
		if (monitor != null) {
			monitor.done();
		}
		return Status.OK_STATUS;
	}


	protected void generateJS(IProgressMonitor monitor) throws CoreException, IOException, BadLocationException, TemplateException {

		// Create/Update the JS file
		IFolder pluginFolder = getPluginFolder();

		// The JS_FILE name is resolved inside the plugin folder, which getPluginFolder has already
		// created.
		IFile jsFile = pluginFolder.getFile(model.getStringProperty("com.ibm.webtools.jquery.generation.core.customplugin.model.JS_FILE"));
		IJavaScriptUnit jsUnit = JavaScriptCore.createCompilationUnitFrom(jsFile);

		Template declarePluginTemplate = null;
		Template declareMethodCallingBlockTemplate = null;
		String widgetName = "";
		
		// Only the presence of a WIDGET_NAME property selects the widget template; without it
		// widgetName stays empty and the plain plugin template is used.
		if (model.isProperty("com.ibm.webtools.jquery.generation.core.widget.model.WIDGET_NAME")) {
			declarePluginTemplate = VersionedTemplatesManager.getTemplate(DECLARE_WIDGET_PLUGIN_TEMPLATE, "0.0");
			widgetName = model.getStringProperty("com.ibm.webtools.jquery.generation.core.widget.model.WIDGET_NAME");
		} else {
			declarePluginTemplate = VersionedTemplatesManager.getTemplate(DECLARE_PLUGIN_TEMPLATE, "0.0");
		}

		declareMethodCallingBlockTemplate = VersionedTemplatesManager.getTemplate(DECLARE_METHOD_CALLING_BLOCK, "0.0");
		
		JQueryJSContext context;
		ContextTypeRegistry registry = Activator.getDefault().getTemplateContextRegistry();
		TemplateContextType contextType = registry.getContextType(JQUERY_JS_CONTEXT_TYPE);
		// An empty Document at offset 0 and length 0 means the template is evaluated on its own,
		// not inside existing text; jsUnit ties the context to the target file.
		context = new JQueryJSContext(contextType, new Document(), 0, 0, jsUnit);
		
		context.setForceEvaluation(true);

		context.setVariable("namespace", model.getStringProperty("com.ibm.webtools.jquery.generation.core.customplugin.model.NAMESPACE"));
		context.setVariable("widgetName", widgetName);
		if ( model.getBooleanProperty("com.ibm.webtools.jquery.generation.core.customplugin.model.COLLECT_METHODS") ) {
			
			//Initiate string to create methods array initialization
			String methodsArrayInitialization = "var methods = {\n ${methodStructure}\n\t\t\t};";
			String methodStructure = "\t\t\t ${methodName} : function (){\n\t\t\t}";
			List<String> listMethods = (List<String>)model.getProperty("com.ibm.webtools.jquery.generation.core.customplugin.model.METHODS");
			int listSize = listMethods.size();
			
			if ( listSize != 0 ){
				String comma = ",";
				for ( int i = 0; i < listSize ; i++ ){
					// The last entry gets no trailing comma, so the JavaScript object literal
					// stays valid.
					if ( i == listSize-1 ){
						comma = "";
					}

					String newMethodStructure = methodStructure.replace("${methodName}", listMethods.get(i));
					methodsArrayInitialization = methodsArrayInitialization.replace("${methodStructure}", newMethodStructure + comma + "\n ${methodStructure}");
				}
			} else{
				// An empty METHODS list still produces one entry, named init.
				String newMethodStructure = methodStructure.replace("${methodName}", "init");
				methodsArrayInitialization = methodsArrayInitialization.replace("${methodStructure}", newMethodStructure);
			}
			
			methodsArrayInitialization = methodsArrayInitialization.replace("${methodStructure}", "");

			
			context.setVariable(jQueryMethodsArrayInitializationVariableName, methodsArrayInitialization);
			// The raw pattern of the calling-block template is passed in as a variable value; it
			// is not evaluated separately here.
			context.setVariable(jQueryMethodsArrayCallingVariableName, declareMethodCallingBlockTemplate.getPattern());
			
		} else{
			context.setVariable(jQueryMethodsArrayInitializationVariableName, "");
			context.setVariable(jQueryMethodsArrayCallingVariableName, "");
		}

		TemplateBuffer resolvedTemplate = context.evaluate(declarePluginTemplate);
		createFileFromResolvedTemplate(resolvedTemplate, jsFile, monitor);

		monitor.worked(1);
	}

	
	protected void createFileFromResolvedTemplate(TemplateBuffer resolvedTemplate, IFile file, IProgressMonitor monitor)
	throws CoreException, IOException {

		// Add a new line so that append contents will be formatted correctly
		String templateString = "\n" + resolvedTemplate.getString();
		// Bytes are encoded in the file's effective charset; getCharset(true) falls back to the
		// parent's charset when the file has none of its own.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(templateString.getBytes(file.getCharset(true)));

		// Make sure the containing folder exists
		IPath folderPath = file.getFullPath().removeLastSegments(1);
		// The parent of the file; for the plugin file this folder already exists, so the next call
		// does nothing.
		IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
		createFolderIfNecessary(folder);

		// A file that already exists gets the new text appended, with force and history kept, so
		// running the operation again adds a second plugin block instead of replacing the first.
		if (!file.exists()) {
			file.create(inputStream, true, monitor);
		} else if (file.exists()) {
			file.appendContents(inputStream, true, true, monitor);
		}
		inputStream.close();
	}

	protected IFolder getPluginFolder() throws CoreException {
		IFolder jsFolder = null;
		// FOLDER_PATH is read as a workspace full path, so it must include the project segment for
		// getFolder to resolve it.
		IPath pluginFolderPath = (IPath) model.getProperty("com.ibm.webtools.jquery.generation.core.customplugin.model.FOLDER_PATH");
		jsFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(pluginFolderPath);
		createFolderIfNecessary(jsFolder);

		return jsFolder;
	}

	/**
	 * Parents are created first, walking up until the parent is no longer a folder. A folder that
	 * cannot be made ends the generation with its own error.
	 */
	public void createFolderIfNecessary(IFolder folder) throws CoreException {
		if (!folder.exists()) {
			// The recursion stops when the parent is a project or the root; that container is not
			// created here.
			if (folder.getParent().getType() == IFolder.FOLDER) {
				createFolderIfNecessary((IFolder) folder.getParent());
			}

			// Called only after every missing parent folder has been created, with force and local
			// both true and no progress monitor.
			folder.create(true, true, null);
		}
	}

}
