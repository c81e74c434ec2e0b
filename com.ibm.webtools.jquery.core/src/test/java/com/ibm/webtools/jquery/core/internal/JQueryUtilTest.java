/*
 * Checks the jQuery library searches against a shared workspace: a web project holding jQuery,
 * jQuery UI and jQuery Mobile scripts plus a mobile stylesheet, and a plain web project with none
 * of them. Other tests add projects of their own, for stylesheets with no component root, a JSDT
 * include path reaching the web project, a faceted project holding two apps, and the module
 * approver. The property tester is reached through the core expressions framework, not called
 * directly, so its property names under the plug-in's namespace are tested as well.
 */
package com.ibm.webtools.jquery.core.internal;

import static com.ibm.webtools.jquery.core.TestWorkspace.JQUERY;
import static com.ibm.webtools.jquery.core.TestWorkspace.JQUERY_MOBILE;
import static com.ibm.webtools.jquery.core.TestWorkspace.JQUERY_MOBILE_CSS;
import static com.ibm.webtools.jquery.core.TestWorkspace.project;
import static com.ibm.webtools.jquery.core.TestWorkspace.webProject;
import static com.ibm.webtools.jquery.core.TestWorkspace.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.webtools.jquery.core.internal.tern.JQueryModuleApprover;

import java.io.StringReader;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

public class JQueryUtilTest {
	private static IProject web;
	private static IProject plain;
	private static IFile mobileScript;
	private static IFile mobileCss;

	@BeforeClass
	public static void writeProjects() throws Exception {
		web = webProject("web");
		write(web, "WebContent/js/jquery.js", JQUERY);
		mobileScript = write(web, "WebContent/js/jquery.mobile.js", JQUERY_MOBILE);
		write(web, "WebContent/js/jquery-ui.js", "(function($) { jQuery.ui.version = \"1.12\"; })(jQuery);\n");
		mobileCss = write(web, "WebContent/css/jquery.mobile.css", JQUERY_MOBILE_CSS);
		// A mobile stylesheet outside WebContent; the stylesheet search for web expects only the
		// one under WebContent, so this copy must not be returned.
		write(web, "design/mockup.css", JQUERY_MOBILE_CSS);
		plain = webProject("plain");
		// app.js mentions ui but holds no library, so none of the three properties may hold for
		// it.
		write(plain, "WebContent/app.js", "var app = { ui: 1 };\n");
	}

	/**
	 * Builds a test element from XML text, converts it into an Expression and evaluates it with
	 * the resource as the default variable. Only TRUE counts, so FALSE and NOT_LOADED both give
	 * false.
	 */
	private static boolean test(String property, IResource resource) throws Exception {
		Expression expression = ExpressionConverter.getDefault().perform(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<test property=\"com.ibm.webtools.jquery.core." + property + "\"/>")))
				.getDocumentElement());
		return expression.evaluate(new EvaluationContext(null, resource)) == EvaluationResult.TRUE;
	}

	@Test
	public void propertyTesterAnswersThroughTheExpressionFramework() throws Exception {
		for (String property : new String[] { "hasJQuery", "hasJQueryMobile", "hasJQueryUI" }) {
			// Each property must hold for the web project and fail for a file of the plain
			// project, which covers both a project and a file as the tested resource.
			assertTrue(property, test(property, web));
			assertFalse(property, test(property, plain.getFile("WebContent/app.js")));
		}
	}

	@Test
	public void searchesFindTheLibraryFiles() {
		assertEquals(Collections.singletonList(mobileScript), JQueryUtil.getAvailableJQueryMobiles(web));
		assertEquals(Collections.singletonList(web.getFile("WebContent/js/jquery.js")), JQueryUtil.getAvailableJQueries(web));
		assertEquals(Collections.singletonList(web.getFile("WebContent/js/jquery-ui.js")), JQueryUtil.getAvailableJQueryUIs(web));
		// For an ordinary web project the context container is the project itself, not the folder
		// holding the script.
		assertEquals(web, JQueryUtil.getContainerForContext(mobileScript));
	}

	@Test
	public void stylesheetsAreSearchedInTheWebRootOnly() throws Exception {
		assertEquals(Collections.singletonList(mobileCss), JQueryUtil.getAvailableJQueryMobileStylesheets(web));
		// With no component file there is no WebContent root, and the search still finds
		// design/theme.css elsewhere in the project.
		IProject noComponent = project("nocomponent");
		IFile css = write(noComponent, "design/theme.css", JQUERY_MOBILE_CSS);
		assertEquals(Collections.singletonList(css), JQueryUtil.getAvailableJQueryMobileStylesheets(noComponent));
	}

	@Test
	public void includePathReachesRequiredProjects() throws Exception {
		IProject app = webProject("app");
		// The scope file lists WebContent and the web project as source entries. Through that
		// second entry, app finds web's mobile script and stylesheet even though it holds none of
		// its own.
		write(app, ".settings/.jsdtscope", "<classpath><classpathentry kind=\"src\" path=\"WebContent\"/>"
				+ "<classpathentry kind=\"src\" path=\"/web\"/></classpath>");
		assertEquals(Collections.singletonList(mobileScript), JQueryUtil.getAvailableJQueryMobiles(app));
		assertEquals(Collections.singletonList(mobileCss), JQueryUtil.getAvailableJQueryMobileStylesheets(app));
		assertTrue(JQueryUtil.isJQueryAvailable(app));
	}

	@Test
	public void worklightAppsNarrowTheMatches() throws Exception {
		// A project with the worklight.base facet whose component maps two source folders to /,
		// one per app; only app b holds the mobile script.
		IProject worklight = project("worklight", "org.eclipse.wst.common.project.facet.core.nature");
		write(worklight, ".settings/org.eclipse.wst.common.project.facet.core.xml",
				"<faceted-project><installed facet=\"worklight.base\" version=\"1.0\"/></faceted-project>");
		write(worklight, ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"worklight\">"
				+ "<wb-resource deploy-path=\"/\" source-path=\"/apps/a/common\"/>"
				+ "<wb-resource deploy-path=\"/\" source-path=\"/apps/b/common\"/></wb-module></project-modules>");
		IFile pageA = write(worklight, "apps/a/common/index.html", "<html/>");
		IFile pageB = write(worklight, "apps/b/common/index.html", "<html/>");
		IFile scriptB = write(worklight, "apps/b/common/js/jquery.mobile.js", JQUERY_MOBILE);

		assertTrue(JQueryUtil.isJQueryAvailable(pageA));
		// Here the container is the app's common folder, so a page in app a sees none of b's
		// scripts, though isJQueryAvailable still holds for it.
		assertEquals(worklight.getFolder("apps/a/common"), JQueryUtil.getContainerForContext(pageA));
		assertTrue(JQueryUtil.getAvailableJQueryMobiles(pageA).isEmpty());
		assertEquals(Collections.singletonList(scriptB), JQueryUtil.getAvailableJQueryMobiles(pageB));
		// no web component: every file counts as in the same app
		worklight.getFile(".settings/org.eclipse.wst.common.component").delete(true, null);
		assertEquals(Collections.singletonList(scriptB), JQueryUtil.getAvailableJQueryMobiles(pageA));
	}

	@Test
	public void moduleApproverNamesTheModulesOfTheLibraryFound() throws Exception {
		IProject core = webProject("core");
		write(core, "WebContent/jquery.js", JQUERY);
		// One approver is reused: each approves call replaces the module names, and a rejected
		// project leaves them null.
		JQueryModuleApprover approver = new JQueryModuleApprover();
		assertTrue(approver.approves(web));
		assertArrayEquals(new String[] { "jquery", "jquery-ui1-12", "jquery-extension", "jquery-mobile1.5" }, approver.getModuleNames());
		assertTrue(approver.approves(core));
		// core holds only jquery.js, so just the two base module names remain.
		assertArrayEquals(new String[] { "jquery", "jquery-extension" }, approver.getModuleNames());
		assertFalse(approver.approves(plain));
		assertNull(approver.getModuleNames());
	}

}
