/*
 * Widget for a JSDT type whose id loses a leading "$." (so "$.mobile" becomes "mobile"), with the
 * type's resource as its required script include.
 */
package com.ibm.webtools.jquery.core.internal.widgetmodel;

import org.eclipse.wst.jsdt.core.IType;

class JsdtWidget extends AbstractWidget {
	
	private static final String JQUERY_$ = "$."; //$NON-NLS-1$
	private IType iType;

		JsdtWidget(IType iType, String id) {
			super(id.startsWith(JQUERY_$) 
					? id.substring(JQUERY_$.length())
					: id
					);
			
			this.requiredJsInclude = iType.getResource();
			
			this.iType = iType;
		}
		
		/**
		 * Equality and hashCode both use the type and the stripped id, which keeps them
		 * consistent.
		 */
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof JsdtWidget))
				return false;
			
			JsdtWidget otherWidget = (JsdtWidget) o;
			if (
					!iType.equals(otherWidget.iType) ||
					!id.equals(otherWidget.id))
				return false;
			
			return true;
		}
		
		@Override
		public int hashCode() {
			return iType.hashCode() + this.id.hashCode();
		}
		
		@Override
		public String toString() {
			return id;
		}
	
}
