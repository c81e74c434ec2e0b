package com.ibm.webtools.jquery.core.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * <p>Property tester class providing jQuery related properties. See individual properties for
 * more details.</p>
 */
public class JQueryPropertyTester extends PropertyTester {
	
	/**
	 * Returns whether or not jQuery is used in a particular workspace project.
	 */
	private static final String HAS_JQUERY_PROPERTY = "hasJQuery"; //$NON-NLS-1$

	/**
	 * Returns whether or not jQuery Mobile is used in a particular workspace project.
	 */
	private static final String HAS_JQUERY_MOBILE_PROPERTY = "hasJQueryMobile"; //$NON-NLS-1$
	
	/**
	 * Returns whether or not jQuery UI is used in a particular workspace project.
	 */
	private static final String HAS_JQUERY_UI_PROPERTY = "hasJQueryUI"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Unknown property names, and receivers without a project, always test false.
		// expectedValue and args are ignored.
		boolean hasJQuery = false;
		
		// The receiver must be an IResource, or this cast fails. The workspace root has no
		// project, so it falls through to false.
		IProject project = ((IResource)receiver).getProject();
		
		if(project != null) {
			if(HAS_JQUERY_PROPERTY.equals(property)) {
				hasJQuery = JQueryUtil.isJQueryAvailable((IResource)receiver);
			} else if(HAS_JQUERY_MOBILE_PROPERTY.equals(property)) {
				hasJQuery = JQueryUtil.isJQueryMobileAvailable((IResource)receiver);
			} else if(HAS_JQUERY_UI_PROPERTY.equals(property)) {
				hasJQuery = JQueryUtil.isJQueryUIAvailable((IResource)receiver);
			}
		}
		
		return hasJQuery;
	}
}
