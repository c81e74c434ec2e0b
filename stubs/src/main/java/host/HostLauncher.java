/*
 * The host launcher: plays the IDE's part for the tests and the example. It boots the real Eclipse
 * platform in this JVM with Apache Felix Atomos in class-path mode, so that every jar or classes
 * folder on the class path that carries a bundle manifest is installed and started as a bundle,
 * and it runs the workbench when asked and a display is there.
 */
package host;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.felix.atomos.Atomos;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public final class HostLauncher {
	private static Framework framework;

	private HostLauncher() {
	}

	/**
	 * Starts the host once per JVM, with its storage and workspace under dir; later calls return
	 * the running framework. Extra framework properties (such as osgi.debug) may be given.
	 */
	public static synchronized Framework start(File dir, Map<String, String> properties) throws Exception {
		if (framework != null)
			return framework;
		Map<String, String> cfg = new HashMap<String, String>(properties);
		cfg.put(Constants.FRAMEWORK_STORAGE, new File(dir, "osgi").getAbsolutePath()); //$NON-NLS-1$
		cfg.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		cfg.put("osgi.instance.area", new File(dir, "workspace").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// org.w3c.css.sac comes from a plain jar on the class path; the system bundle exports it
		cfg.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.w3c.css.sac;version=\"1.3.0\",org.w3c.css.sac.helpers;version=\"1.3.0\""); //$NON-NLS-1$
		// batik's jars are plain jars, no bundles: their classes are on the class path anyway
		Atomos.HeaderProvider headers = (location, h) -> {
			String required = h.get(Constants.REQUIRE_BUNDLE);
			if (required == null || !required.contains("org.apache.batik.")) //$NON-NLS-1$
				return Optional.empty();
			Map<String, String> copy = new HashMap<String, String>(h);
			copy.put(Constants.REQUIRE_BUNDLE, required.replaceAll("(org\\.apache\\.batik\\.[A-Za-z.]+(;bundle-version=\"[^\"]*\")?)", "$1;resolution:=optional")); //$NON-NLS-1$ //$NON-NLS-2$
			return Optional.of(copy);
		};
		Framework fw = Atomos.newAtomos(headers).newFramework(cfg);
		fw.start();
		framework = fw;
		return fw;
	}

	public static Framework start(File dir) throws Exception {
		return start(dir, new HashMap<String, String>());
	}

	/**
	 * Runs the workbench on a display of its own, runs the action on the UI thread once the
	 * workbench is up, then closes the workbench and returns. Needs a started host and a display.
	 */
	public static void runWorkbench(Runnable action) throws Exception {
		framework.getBundleContext().registerService(IApplicationContext.class, new ApplicationContext(), null);
		Display display = PlatformUI.createDisplay();
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>(new IllegalStateException("The workbench did not start")); //$NON-NLS-1$
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public void initialize(IWorkbenchConfigurer configurer) {
					IDE.registerAdapters();
				}

				@Override
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				@Override
				public void postStartup() {
					display.asyncExec(() -> {
						try {
							failure.set(null);
							action.run();
						} catch (Throwable t) {
							failure.set(t);
						} finally {
							display.asyncExec(() -> PlatformUI.getWorkbench().close());
						}
					});
				}
			});
		} finally {
			display.dispose();
		}
		if (failure.get() instanceof Exception)
			throw (Exception) failure.get();
		if (failure.get() != null)
			throw new AssertionError(failure.get());
	}

	/** The application context the workbench asks for, as the launcher of an IDE registers it. */
	private static final class ApplicationContext implements IApplicationContext {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public Map getArguments() {
			Map arguments = new HashMap();
			arguments.put(IApplicationContext.APPLICATION_ARGS, new String[0]);
			return arguments;
		}

		public void applicationRunning() {
		}

		public String getBrandingApplication() {
			return null;
		}

		public String getBrandingName() {
			return null;
		}

		public String getBrandingDescription() {
			return null;
		}

		public String getBrandingId() {
			return null;
		}

		public String getBrandingProperty(String key) {
			return null;
		}

		public Bundle getBrandingBundle() {
			return null;
		}

		public void setResult(Object result, IApplication application) {
		}
	}
}
