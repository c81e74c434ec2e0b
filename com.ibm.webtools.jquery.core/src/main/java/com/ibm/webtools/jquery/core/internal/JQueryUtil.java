package com.ibm.webtools.jquery.core.internal;

import com.ibm.webtools.jquery.core.internal.worklight.WorklightResourceFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.search.core.text.TextSearchEngine;
import org.eclipse.search.core.text.TextSearchMatchAccess;
import org.eclipse.search.core.text.TextSearchRequestor;
import org.eclipse.search.core.text.TextSearchScope;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchScope;
import org.eclipse.wst.jsdt.core.search.SearchEngine;
import org.eclipse.wst.jsdt.core.search.SearchMatch;
import org.eclipse.wst.jsdt.core.search.SearchParticipant;
import org.eclipse.wst.jsdt.core.search.SearchPattern;
import org.eclipse.wst.jsdt.core.search.SearchRequestor;

/**
 * Detects jQuery, jQuery UI and jQuery Mobile in projects, either through JSDT symbol searches or
 * plain text search. In projects with the Worklight facet, results are narrowed to the same app as
 * the context resource.
 */
public class JQueryUtil {
	
	private static final String WORKLIGHT_FACET_ID = "worklight.base";
	private final static SearchPattern JQUERY_CORE_PATTERN = SearchPattern.createPattern("jQuery.Event" , 0, 0, 0);
	private final static SearchPattern JQUERY_UI_PATTERN = SearchPattern.createPattern("jQuery.ui" , 0, 2, 0);
	private final static SearchPattern JQUERY_MOBILE_PATTERN = SearchPattern.createPattern("$.mobile.button" , 0, 0, 0);
	
	/**
	 * <p>Returns a {@link IContainer} that encapsulates a scope for workspace resource searching. If the given project
	 * has a Worklight facet, then we return a Worklight Web application; otherwise, the entire project is returned.</p>
	 * 
	 * <p>This method does not check whether the given resource is part of any project at all; this check should
	 * be performed separately.</p>
	 * 
	 * @param context -- The resource that a search is requested for
	 * 
	 * @return The project containing the given resource, or the parent application containing the given resource, if
	 * the resource's project has a Worklight facet.
	 */
	public static IContainer getContainerForContext(IResource context)
	{
		IContainer result = null;
		
		// In a Worklight project the scope is the app containing the context resource, not the
		// whole project.
		if(projectHasWorklightFacet(context))
		{
			WorklightResourceFilter filter = new WorklightResourceFilter(context);
			result = filter.getAppContainer(context);
		} else {
			result = context.getProject();
		}
		
		return result;
	}
	
	/**
	 * <p>Returns whether or not a jQuery library exists in the given project. See the description of
	 * {@link #getAvailableJQueries(IResource)} for more details. Note that a call to this method is equivalent to
	 * calling {@link List#isEmpty()} on the {@link List} returned by {@link #getAvailableJQueries(IResource)},
	 * except that projects with a Worklight facet always report jQuery as available.</p>
	 * 
	 * @param context -- The project to look in for jQuery
	 * 
	 * @return <code>true</code> iff. this project has access to any jQuery
	 */
	public static boolean isJQueryAvailable(IResource context)
	{
		// If we're running in a Mobile App
		if(projectHasWorklightFacet(context)) {
			return true;
		}
		
		return !getAvailableJQueries(context).isEmpty();
	}
	
	/**
	 * <p>Returns a {@link List} of {@link IResource}s containing jQuery that have static JavaScript
	 * symbols that indicate that they are indeed jQuery. For example, this method will return any
	 * <code>.js</code> containing the string <code>jQuery.Event</code> in the given project.</p>
	 * 
	 * @param context -- The project to search in
	 * 
	 * @return A {@link List} of {@link IResource}s, which are files containing jQuery already in the workspace
	 */
	public static List<IResource> getAvailableJQueries(IResource context)
	{
		return searchJSDTUsingPattern(context, JQUERY_CORE_PATTERN);
	}
	
	/**
	 * <p>Returns whether or not a jQuery UI library exists in the given project. See the description of
	 * {@link #getAvailableJQueryUIs(IResource)} for more details. Note that a call to this method is equivalent to
	 * calling {@link List#isEmpty()} on the {@link List} returned by {@link #getAvailableJQueryUIs(IResource)}.</p>
	 * 
	 * @param context -- The project to look in for jQuery UI
	 * 
	 * @return <code>true</code> iff. this project has access to any jQuery UI library
	 */
	public static boolean isJQueryUIAvailable(IResource context)
	{
		return !getAvailableJQueryUIs(context).isEmpty();
	}
	
	/**
	 * <p>Returns a {@link List} of {@link IResource}s containing jQuery UI that have static JavaScript
	 * symbols that indicate that they are indeed jQuery UI. For example, this method will return any
	 * <code>.js</code> file tracked by JSDT that contains the static symbol <code>jQuery.ui</code>.</p>
	 * 
	 * @param context -- The project to search in
	 * 
	 * @return A {@link List} of {@link IResource}s, which are files containing jQuery UI already in the workspace
	 */
	public static List<IResource> getAvailableJQueryUIs(IResource context)
	{
		return searchJSDTUsingPattern(context, JQUERY_UI_PATTERN);
	}
	
	/**
	 * <p>Returns whether or not a jQuery Mobile library exists in the given project. See the description of
	 * {@link #getAvailableJQueryMobiles(IResource)} for more details. Note that a call to this method is equivalent to
	 * calling {@link List#isEmpty()} on the {@link List} returned by {@link #getAvailableJQueryMobiles(IResource)}.</p>
	 * 
	 * @param context -- The project to look in for jQuery Mobile
	 * 
	 * @return <code>true</code> iff. this project has access to any jQuery Mobile library
	 */
	public static boolean isJQueryMobileAvailable(IResource context)
	{
		return !getAvailableJQueryMobiles(context).isEmpty();
	}
	
	/**
	 * <p>Returns a {@link List} of {@link IResource}s containing jQuery Mobile that have static JavaScript
	 * symbols that indicate that they are indeed jQuery Mobile. For example, this method will return any
	 * <code>.js</code> file tracked by JSDT that contains the static symbol <code>$.mobile.button</code>.</p>
	 * 
	 * @param context -- The project to search in
	 * 
	 * @return A {@link List} of {@link IResource}s, which are files containing jQuery Mobile already in the workspace
	 */
	public static List<IResource> getAvailableJQueryMobiles(IResource context)
	{
		return searchJSDTUsingPattern(context, JQUERY_MOBILE_PATTERN);
	}
	
	/**
	 * <p>Returns a {@link List} of {@link IFile}s containing jQuery Mobile CSS that have static CSS/styling
	 * symbols that indicate that they are indeed jQuery Mobile.</p>
	 * 
	 * @param context -- The project to search in
	 * 
	 * @return A {@link List} of {@link IFile}s, which are files containing jQuery Mobile CSS skins already in the workspace
	 */
	public static List<IResource> getAvailableJQueryMobileStylesheets(IResource context)
	{
		IContainer[] searchScope;
		
		// Get the path for this project for searching
		IProject project = context.getProject();
		// The JSDT scope is used only to learn which projects and jars the project can see. The
		// CSS search itself is a plain text search.
		IJavaScriptProject jsProject = JavaScriptCore.create(project);
		IJavaScriptSearchScope scope= SearchEngine.createJavaSearchScope(new IJavaScriptElement[] {jsProject});
		
		// Get the set of all projects/libraries this particular search that are involved
		IPath[] projectsAndJars = scope.enclosingProjectsAndJars();
		ArrayList<IContainer> involvedProjects = new ArrayList<IContainer>();
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		
		// For each of these IPaths, convert them to the internal IProject format (and keep them only if they are from the workspace
		for(int i = 0; i < projectsAndJars.length; i++)
		{
			// Only paths that are valid as project paths are kept. Multi-segment jar or folder
			// paths fail this check and are skipped.
			IStatus status = ws.validatePath(projectsAndJars[i].toOSString(), IResource.PROJECT);

			if(status.getSeverity() != IStatus.ERROR)
			{
				// The last segment of a kept path is taken as the project name.
				involvedProjects.add(ws.getRoot().getProject(projectsAndJars[i].lastSegment()));
			}
		}
		
		// Perform the search only on those projects which were returned
		searchScope = involvedProjects.toArray(new IContainer[0]);
		
		// Collect the root folders of each project's virtual component
		ArrayList<IContainer> searchScopeFolders = new ArrayList<IContainer >();
		for(int i = 0; i < involvedProjects.size(); i++) {
			// A project without a virtual component adds no folders here, but it still counts if
			// the fallback to whole projects is used.
			IVirtualComponent component = ComponentCore.createComponent((IProject)involvedProjects.get(i));
			if(component != null) {
				searchScopeFolders.addAll(Arrays.asList(component.getRootFolder().getUnderlyingFolders()));
			}
		}
		
		// If any component root folders were found, search only those, otherwise, just go with all projects
		if(!searchScopeFolders.isEmpty()) {
			// Component roots win over whole projects whenever at least one is found. Files
			// outside those roots are then not searched.
			searchScope = searchScopeFolders.toArray(new IContainer[0]);
		}
		
		// Only files whose names end in .css are searched, and each file is matched on the text
		// ".ui-mobile".
		return performFileSearch(context, searchScope, Pattern.compile(".*\\.css"), Pattern.compile("\\.ui-mobile"));
	}
	
	/**
	 * <p>Searches the resource described by <code>scope</code> for files that contain a specific
	 * <code>searchPattern</code> and returns a {@link List} of the results that are in the same application
	 * as the given <code>context</code>.</p>
	 * 
	 * @param context -- The resource that this search is being performed on
	 * @param scope -- An array of {@link IResource}s to search in for <code>searchPattern</code>
	 * @param fileNamePattern -- A {@link Pattern} representing the names of the files that should be searched
	 * @param searchPattern -- A {@link Pattern} representing the text being searched in files with names matched
	 * by <code>fileNamePattern</code> and located within <code>scope</code>
	 * 
	 * @return A {@link List} of {@link IResource}s that are in the same module as <code>context</code> and that
	 * contain a string matching <code>searchPattern</code> within a file with a name that is matched by
	 * <code>fileNamePattern</code>
	 */
	private static List<IResource> performFileSearch(final IResource context, IResource[] scope, Pattern fileNamePattern, Pattern searchPattern)
	{
		// The set holds each file once, however many matches it has. The order of the returned
		// list is unspecified.
		final Set<IResource> matchingFiles = new HashSet<IResource>(1);
		
		// Create a search scope
		TextSearchScope searchScope = TextSearchScope.newSearchScope(scope, fileNamePattern, false);
		
		// Create a text search requestor to receive feedback from the text search engine
		TextSearchRequestor requestor = new TextSearchRequestor() {
			
			private WorklightResourceFilter filter = null;
						
			public boolean acceptFile(IFile file) throws CoreException {
				// Outside Worklight every file in scope is accepted. Inside Worklight only files
				// in the same app as the context are accepted.
				boolean acceptFile = true;
				
				// Filter by worklight apps if needed
				if(projectHasWorklightFacet(context))
				{
					WorklightResourceFilter filter = getFilter();
					acceptFile = filter.isPathInSameAppAsContext(file.getFullPath());
				}
				
				return acceptFile;
			}
			
			// The filter is created once per search and reused for every file that follows.
			private WorklightResourceFilter getFilter() {
				if(filter == null) {
					filter = new WorklightResourceFilter(context);
				}
				return filter;
			}

			public boolean acceptPatternMatch(TextSearchMatchAccess matchAccess) throws CoreException
			{
				// Add the file that we're concerned with to the results
				matchingFiles.add(matchAccess.getFile());
				
				// By always returning false, we stop the search after having found the first match in this file
				return false;
			}
		};

		// Do the actual searching, with no progress monitor so that the operation cannot be canceled
		TextSearchEngine searchEngine = TextSearchEngine.create();
		// A null monitor means the search cannot be cancelled and reports no progress.
		searchEngine.search(searchScope, requestor, searchPattern, null);
		
		return new ArrayList<IResource>(matchingFiles);
	}
	
	/**
	 * Searches using a {@link SearchPattern} for JS elements that have some symbol that matches
	 * 
	 * @param context -- The {@link IResource} this search is being performed on
	 * @param pattern -- The {@link SearchPattern} for this search
	 * 
	 * @return A {@link List} of {@link IResource}s that are in the same module as <code>context</code> and have symbols that match <code>pattern</code>
	 */
	private static List<IResource> searchJSDTUsingPattern(final IResource context, SearchPattern pattern)
	{
		
		
		// This list is not de-duplicated, so a file with several matches may appear more than
		// once. The isEmpty checks are not affected by this.
		final List<IResource> availableJQueries = new ArrayList <IResource>();
		
		// First get the path for this project for searching
		IProject project = context.getProject();
		IJavaScriptProject jsProject = JavaScriptCore.create(project);
		
		// Create a requestor, this class will get notified of results of the search
		SearchRequestor requestor = new SearchRequestor() {

			private WorklightResourceFilter filter;

			public void acceptSearchMatch(SearchMatch match) throws CoreException
			{
				IResource resource = null;
				// A match may carry a resource directly or only through its JavaScript element.
				// Matches that have neither are dropped.
				if(match.getResource() != null) {
					resource = match.getResource();
				} else if(match.getElement() != null) {
					IJavaScriptElement element = (IJavaScriptElement)match.getElement();
					resource = element.getResource();
				}
				
				// If we actually got a resource, and the path is available in the context, then add it to the list
				if(resource != null && isPathAvailableInContext(resource.getFullPath(), context)) {
					availableJQueries.add(resource);
				}
			}
			
			// The parameter shadows the outer context, but both hold the same value passed in by
			// the caller.
			private boolean isPathAvailableInContext(IPath path, IResource context) {
				boolean isAvailable = true;
				
				if(projectHasWorklightFacet(context)) {
					WorklightResourceFilter filter = getFilter();
					isAvailable = filter.isPathInSameAppAsContext(path);
				}
				
				return isAvailable;
			}
			
			private WorklightResourceFilter getFilter() {
				if(filter == null) {
					filter = new WorklightResourceFilter(context);
				}
				return filter;
			}
		};

		// Search the JavaScript scope of the project
		IJavaScriptSearchScope scope= SearchEngine.createJavaSearchScope(new IJavaScriptElement[] {jsProject});
		// If the search fails, the matches gathered up to that point are returned, which may be an
		// empty list.
		try {
			SearchEngine searchEngine = new SearchEngine();
			searchEngine.search(pattern, new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() },
				scope, requestor, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return availableJQueries;
	}
	
	/**
	 * @return true iff. the given {@link IResource} has a project with a worklight facet
	 */
	private static boolean projectHasWorklightFacet(IResource context) {
		boolean hasFacet = false;
		
		IProject project = context.getProject();
		try {
			// getProjectFacet is only called for an ID already known to be defined. When the
			// Worklight facet is not installed, the result is false.
			if(ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET_ID) ) {
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				// A project that is not faceted yields null here and counts as not having the
				// facet.
				if (facetedProject != null) {
					IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(WORKLIGHT_FACET_ID);
					if(requiredFacet != null) {
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
					}
				}
			}
		} catch (CoreException e) {
			// A project whose facets cannot be read is treated as not having the facet
		}
		
		return hasFacet;
	}
}
