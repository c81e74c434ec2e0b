/*
 * Command-line driver that starts the host framework, mounts a folder as a workspace project and
 * passes the second argument to one of five jobs, each printing its result to standard output.
 * detect evaluates the jQuery property testers on a resource; install fills the install data model
 * and runs its operation; widgets lists the widget model; plugin generates a JS plugin or widget
 * file and prints it; wizard opens the New JS wizard in the workbench. The exit code is 0 on
 * success, 1 after an uncaught throwable or a failed validation or generation, and 2 for bad
 * usage.
 */
package example;

import com.ibm.webtools.jquery.core.install.IJQueryInstallModelProperties;
import com.ibm.webtools.jquery.core.install.JQueryInstallDataModelProvider;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveEntry;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.core.internal.tern.JQueryModuleApprover;
import com.ibm.webtools.jquery.core.internal.widgetmodel.JQueryWidgetModelFactory;
import com.ibm.webtools.jquery.generation.core.internal.customplugin.model.CustomPluginDataModelProvider;
import com.ibm.webtools.jquery.generation.core.internal.widget.model.CustomWidgetDataModelProvider;
import com.ibm.webtools.jquery.generation.ui.helper.wizards.NewJSWizard;

import host.HostLauncher;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.xml.sax.InputSource;

/**
 * Does the IDE's part for one job on a web-project folder and prints the result:
 * <pre>
 * Main &lt;project folder&gt; detect [resource path]
 * Main &lt;project folder&gt; install &lt;zip|tar|folder&gt; [entry ...]
 * Main &lt;project folder&gt; widgets [id]
 * Main &lt;project folder&gt; plugin &lt;folder&gt; &lt;file&gt; &lt;namespace&gt; [--widget name] [method ...]
 * Main &lt;project folder&gt; wizard
 * </pre>
 * Framework properties given as -Dosgi.* system properties (osgi.debug=&lt;options file&gt;) reach
 * the host.
 */
public class Main {
	public static void main(String[] args) {
		// Throwable is caught so that errors as well as exceptions lead to exit code 1 after the
		// stack trace.
		try {
			run(args);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
		// System.exit ends the JVM even if threads started by the host are still running.
		System.exit(0);
	}

	private static void run(String[] args) throws Exception {
		// With fewer than two arguments the program exits with code 2 before any host is started.
		if (args.length < 2) {
			System.err.println("usage: Main <project folder> detect|install|widgets|plugin|wizard [arguments]");
			System.exit(2);
		}
		// Only system properties starting with osgi. are passed on; for example,
		// -Dosgi.debug=opts.txt reaches the host as osgi.debug.
		Map<String, String> properties = new HashMap<String, String>();
		for (String name : System.getProperties().stringPropertyNames())
			if (name.startsWith("osgi."))
				properties.put(name, System.getProperty(name));
		HostLauncher.start(Files.createTempDirectory("jquery-host").toFile(), properties);
		IProject project = open(new File(args[0]).getAbsoluteFile());
		// The arguments after the command; the list is empty when exactly two were given.
		List<String> rest = Arrays.asList(args).subList(2, args.length);
		switch (args[1]) {
			// With no extra argument the project itself is tested; otherwise the path is resolved
			// relative to the project.
			case "detect": detect(rest.isEmpty() ? project : project.findMember(rest.get(0))); break;
			case "install": install(project, rest); break;
			case "widgets": widgets(project, rest); break;
			case "plugin": plugin(project, rest); break;
			case "wizard": wizard(project); break;
			default: System.err.println("unknown command " + args[1]); System.exit(2);
		}
	}

	/** Opens the folder as a workspace project, as the IDE opens an existing project. */
	private static IProject open(File folder) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		File dotProject = new File(folder, ".project");
		// An existing .project supplies the project's name and description; otherwise the folder
		// name becomes the project name.
		IProjectDescription description = dotProject.exists()
				? workspace.loadProjectDescription(new Path(dotProject.getPath()))
				: workspace.newProjectDescription(folder.getName());
		// Setting the location maps the project onto the given folder rather than a folder inside
		// the workspace.
		description.setLocation(new Path(folder.getPath()));
		IProject project = workspace.getRoot().getProject(description.getName());
		project.create(description, null);
		project.open(null);
		return project;
	}

	private static void detect(IResource resource) throws Exception {
		for (String property : new String[] { "hasJQuery", "hasJQueryMobile", "hasJQueryUI" }) {
			// Builds a one-element test expression for the property in the
			// com.ibm.webtools.jquery.core namespace.
			String test = "<test property=\"com.ibm.webtools.jquery.core." + property + "\"/>";
			// The XML is parsed into a DOM element, converted into an Expression and evaluated
			// with the resource as the default variable; the printed result is the
			// EvaluationResult.
			Object result = ExpressionConverter.getDefault().perform(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(test))).getDocumentElement())
					.evaluate(new EvaluationContext(null, resource));
			System.out.println(property + ": " + result);
		}
		for (IResource css : JQueryUtil.getAvailableJQueryMobileStylesheets(resource))
			System.out.println("jQuery Mobile stylesheet: " + css.getFullPath());
		JQueryModuleApprover approver = new JQueryModuleApprover();
		// Module names are printed only when the approver accepts the resource's project.
		System.out.println("tern modules: " + (approver.approves(resource.getProject()) ? Arrays.toString(approver.getModuleNames()) : "none"));
	}

	private static void install(IProject project, List<String> args) throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new JQueryInstallDataModelProvider());
		model.setProperty(IJQueryInstallModelProperties.DESTINATION_PROJECT, project);
		// Setting the path makes the model derive the archive or folder object that is read back
		// below.
		model.setProperty(IJQueryInstallModelProperties.JQUERY_MOBILE_PATH, new File(args.get(0)).getAbsolutePath());
		// The arguments after the path select entries; an empty list selects every file.
		List<String> selected = args.subList(1, args.size());
		Object object = model.getProperty(IJQueryInstallModelProperties.JQUERY_MOBILE_OBJECT);
		List<Object> resources = new ArrayList<Object>();
		if (object instanceof ArchiveFile)
			collect(((ArchiveFile) object).getEntries(), selected, resources);
		else if (object instanceof File)
			Files.walk(((File) object).toPath()).filter(Files::isRegularFile).forEach(p -> {
				if (selected.isEmpty() || selected.contains(((File) object).toPath().relativize(p).toString()))
					resources.add(p.toFile());
			});
		model.setProperty(IJQueryInstallModelProperties.JQUERY_MOBILE_RESOURCES, resources);
		// Each property's status is printed before the overall validation, so warnings are shown
		// even when installation goes ahead.
		for (String property : new String[] { IJQueryInstallModelProperties.JQUERY_MOBILE_PATH, IJQueryInstallModelProperties.JQUERY_MOBILE_RESOURCES })
			print(property, model.validateProperty(property));
		// Only ERROR severity stops the run; warnings still let the operation execute.
		if (model.validate().getSeverity() == IStatus.ERROR)
			System.exit(1);
		print("install", model.getDefaultOperation().execute(new NullProgressMonitor(), null));
		model.dispose();
	}

	/**
	 * Walks the entry tree depth first; directories are never added, but their children are still
	 * visited.
	 */
	private static void collect(ArchiveEntry[] entries, List<String> selected, List<Object> into) {
		for (ArchiveEntry entry : entries) {
			if (!entry.isDirectory() && (selected.isEmpty() || selected.contains(entry.getPath().toString())))
				into.add(entry);
			collect(entry.getChildren(), selected, into);
		}
	}

	private static void print(String what, IStatus status) {
		// An OK status prints just OK; any other status prints its full toString.
		System.out.println(what + ": " + (status.isOK() ? "OK" : status.toString()));
	}

	private static void widgets(IProject project, List<String> args) {
		// With no id every widget of the project is listed; otherwise only the set returned for
		// that id.
		Set<IJQueryWidget> widgets = args.isEmpty()
				? JQueryWidgetModelFactory.getWidgetModel().getWidgets(project, new NullProgressMonitor())
				: JQueryWidgetModelFactory.getWidgetModel().getWidget(project, args.get(0), new NullProgressMonitor());
		for (IJQueryWidget widget : widgets)
			System.out.println(widget.getId() + " | " + widget.getLabel() + " | " + widget.getCategory().getLabel() + " | "
					+ widget.getSignature() + " | js: " + path(widget.getRequiredJSInclude()) + " | css: " + path(widget.getRequiredCSSInclude()));
	}

	private static String path(IResource resource) {
		// A widget with no required include prints none.
		return resource == null ? "none" : resource.getFullPath().toString();
	}

	private static void plugin(IProject project, List<String> args) throws Exception {
		// The position of --widget anywhere in the arguments decides between the widget provider
		// and the plain plugin provider.
		int widget = args.indexOf("--widget");
		IDataModel model = DataModelFactory.createDataModel(widget < 0 ? new CustomPluginDataModelProvider() : new CustomWidgetDataModelProvider());
		// Method names start after folder, file and namespace; for example, [js, my.js, ns,
		// --widget, w, init] gives [--widget, w, init], and the two removals below leave [init].
		List<String> methods = new ArrayList<String>(args.subList(3, args.size()));
		if (widget >= 0) {
			model.setProperty(CustomWidgetDataModelProvider.WIDGET_NAME, args.get(widget + 1));
			methods.remove("--widget");
			methods.remove(args.get(widget + 1));
		}
		// The folder is a workspace path under the project, not a file-system path.
		model.setProperty(CustomPluginDataModelProvider.FOLDER_PATH, project.getFullPath().append(args.get(0)));
		model.setProperty(CustomPluginDataModelProvider.JS_FILE, args.get(1));
		model.setProperty(CustomPluginDataModelProvider.NAMESPACE, args.get(2));
		// Method collection is switched on only when at least one method name remains.
		model.setBooleanProperty(CustomPluginDataModelProvider.COLLECT_METHODS, !methods.isEmpty());
		model.setProperty(CustomPluginDataModelProvider.METHODS, methods);
		IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
		print("generate", status);
		// A non-OK status ends the run with code 1 before the generated file is read.
		if (!status.isOK())
			System.exit(1);
		// Reads the generated file from the same folder and file name that were handed to the
		// model, and prints it as UTF-8.
		IFile file = project.getFolder(args.get(0)).getFile(args.get(1));
		System.out.println(file.getLocation() + ":");
		System.out.println(new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8));
	}

	private static void wizard(IProject project) throws Exception {
		// The wizard needs a running workbench and its active window's shell, so it runs inside
		// runWorkbench.
		HostLauncher.runWorkbench(() -> {
			NewJSWizard wizard = new NewJSWizard();
			// Passing the project as the selection lets the wizard start with that project as its
			// target.
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
			new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard).open();
			// open blocks until the dialog closes, so the printed name and folder are the wizard's
			// final values.
			System.out.println("file name: " + wizard.getFileName() + ", folder: " + wizard.getFilePath());
		});
	}
}
