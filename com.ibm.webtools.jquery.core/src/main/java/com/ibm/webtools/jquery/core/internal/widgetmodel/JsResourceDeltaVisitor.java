/*
 * Visits a resource delta and collects the projects in which a JavaScript file, a JSDT scope file
 * or a JSDT super-type settings file was added, removed or had its content changed, or which were
 * themselves added or removed. Callers hand it to a delta's accept method and then read the
 * collected projects.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

class JsResourceDeltaVisitor implements IResourceDeltaVisitor 
{
	private static final String SETTING_SUPER_TYPE_NAME = "org.eclipse.wst.jsdt.ui.superType.name"; //$NON-NLS-1$

	private static final String SETTING_SUPER_TYPE_CONTAINER = "org.eclipse.wst.jsdt.ui.superType.container"; //$NON-NLS-1$

	private static final String JSDT_CLASSPATH = "jsdtscope"; //$NON-NLS-1$

	private static final String JAVASCRIPT_EXTENSION = "js"; //$NON-NLS-1$

	/**
	 * Builds up across every visit; as a set it holds each project at most once.
	 */
	private final Set<IProject> projects = new HashSet<IProject>();
	
	
	/**
	 * Returns the live set, not a copy.
	 */
	Set<IProject> getProjects()
	{
		return projects;
	}
	
	@Override
	public boolean visit(IResourceDelta delta) throws CoreException 
	{
	    IResource resource = delta.getResource() ;
	    IProject project = resource.getProject();
			
		// Once a project is recorded its resources are not checked again, but the method still
		// returns true so the walk goes on into their children.
		if (project != null && !projects.contains(project))
		{
			if (resource instanceof IFile)
			{
				
				String fileExtension = ((IFile)resource).getFileExtension();
				String resourceName = resource.getName();
				// Files are matched by extension (js or jsdtscope) or by the exact name of either
				// settings file.
				if (
						(fileExtension != null && (fileExtension.equals(JAVASCRIPT_EXTENSION) || fileExtension.equals(JSDT_CLASSPATH))) ||
						(resourceName != null && (resourceName.equals(SETTING_SUPER_TYPE_CONTAINER) || resourceName.equals(SETTING_SUPER_TYPE_NAME)))
				
						)
				{
				
					// A change counts only when its flags include CONTENT, so marker-only or
					// property-only changes are ignored.
					if (delta.getKind() == IResourceDelta.CHANGED)
					{
						if ((delta.getFlags() & IResourceDelta.CONTENT) == IResourceDelta.CONTENT)
						{
							projects.add(project);
						}
					}
					else if (delta.getKind() == IResourceDelta.ADDED)
					{
						projects.add(project);
					}
					else if (delta.getKind() == IResourceDelta.REMOVED)
					{
						projects.add(project);
					}
				}
				
				// Files have no children, so their subtree is never walked further.
				return false;
				
			} 
			else if (resource instanceof IProject)
			{
				// An added or removed project is recorded and its subtree skipped; other project
				// deltas fall through to true so their children are examined.
				if (delta.getKind() == IResourceDelta.REMOVED || delta.getKind() == IResourceDelta.ADDED)
				{
					projects.add(project);
					return false;
				}
			}
		}
		return true;
	}

}
