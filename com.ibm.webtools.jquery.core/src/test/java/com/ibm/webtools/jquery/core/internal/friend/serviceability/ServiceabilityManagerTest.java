/*
 * Turns the plug-in's debug options on and off through the host's DebugOptions service and checks
 * where each serviceability channel writes: tracing to the trace file and the console, debugging
 * to the console, logging to the platform log. The bundle must be active, and the first
 * TestWorkspace call makes sure of that by starting the host. No option is set for timing tracing,
 * so that text must stay out of the trace file even while tracing is on. Turning debug off
 * globally must then silence all three channels.
 */
package com.ibm.webtools.jquery.core.internal.friend.serviceability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.webtools.jquery.core.TestWorkspace;
import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

public class ServiceabilityManagerTest {
	private static final String ID = JQueryCorePlugin.PLUGIN_ID;

	@Test
	public void hostDebugOptionsSwitchTracingDebugAndLogging() throws Exception {
		// Touching TestWorkspace runs its static host startup; the project it creates is not used
		// again.
		TestWorkspace.project("tracing");
		Bundle bundle = FrameworkUtil.getBundle(JQueryCorePlugin.class);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertNotNull(JQueryCorePlugin.getDefault());
		ServiceabilityManager manager = JQueryCorePlugin.getDefault().getServiceabilityManager();

		BundleContext context = bundle.getBundleContext();
		DebugOptions options = context.getService(context.getServiceReference(DebugOptions.class));
		File traceFile = new File("target/trace.log").getAbsoluteFile();
		// Deleted first so the checks below see only this run's trace output.
		Files.deleteIfExists(traceFile.toPath());
		options.setFile(traceFile);

		List<IStatus> logged = new ArrayList<IStatus>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		Platform.addLogListener(listener);
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for a capturing stream and restored in finally, so a failing call
		// cannot leave the console redirected.
		System.setOut(new PrintStream(console, true));
		try {
			options.setDebugEnabled(true);
			// Options are set under the plug-in id; the widget model option is set but the timing
			// option is not.
			for (String option : new String[] { "/trace", "/trace/console", "/trace/widgetmodel", "/debug", "/log" })
				options.setOption(ID + option, "true");
			manager.getTracer().trace(Tracer.TraceType.WIDGET_MODEL, "traced widget model");
			manager.getTracer().trace(Tracer.TraceType.WIDGET_MODEL_TIMING, "traced timing");
			manager.getDebugger().debug(Debugger.DebugType.WIDGET_MODEL, "debugged");
			manager.getLogger().logError("logged error");

			// With debug disabled the per-option values stay true, yet no channel may write.
			options.setDebugEnabled(false);
			manager.getTracer().trace(Tracer.TraceType.WIDGET_MODEL, "not traced");
			manager.getDebugger().debug(Debugger.DebugType.WIDGET_MODEL, "not debugged");
			manager.getLogger().logError("not logged");
		} finally {
			System.setOut(out);
			Platform.removeLogListener(listener);
		}
		String trace = new String(Files.readAllBytes(traceFile.toPath()));
		assertTrue(trace, trace.contains("traced widget model"));
		assertFalse(trace, trace.contains("traced timing"));
		assertFalse(trace, trace.contains("not traced"));
		String printed = console.toString();
		// The console sees the enabled trace and debug text, since the console option was on.
		assertTrue(printed, printed.contains("traced widget model"));
		assertTrue(printed, printed.contains("debugged"));
		assertFalse(printed, printed.contains("not debugged"));
		// Exactly one log entry, the error logged while enabled, attributed to the plug-in id.
		assertEquals(1, logged.size());
		assertEquals("logged error", logged.get(0).getMessage());
		assertEquals(ID, logged.get(0).getPlugin());
	}
}
