/*
 * Stand-in for the common library model of the maker's library core (not served by any registry).
 * Only the members that the jQuery plug-ins call, with the feature counts their subclasses fix.
 */
package com.ibm.etools.webtools.library.core.model;

public enum PaletteVisibilityType implements org.eclipse.emf.common.util.Enumerator {
	VISIBLE(0, "visible"), HIDDEN(1, "hidden"), ABSENT(2, "absent"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private final int value;
	private final String literal;

	private PaletteVisibilityType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	/** The name the definition files use, as in the model. */
	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}
}
