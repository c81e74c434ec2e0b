package com.ibm.webtools.versioned.templates.jquery.internal;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/**
 * The context jQuery JavaScript templates are evaluated in: a document of a JavaScript unit, with
 * the variables the caller sets.
 */
public class JQueryJSContext extends DocumentTemplateContext {

	protected final IJavaScriptUnit javaScriptUnit;

	private boolean forceEvaluation;

	public JQueryJSContext(TemplateContextType type, IDocument document, int completionOffset, int completionLength, IJavaScriptUnit javaScriptUnit) {
		super(type, document, completionOffset, completionLength);
		this.javaScriptUnit = javaScriptUnit;
	}

	/**
	 * With forced evaluation, any template is evaluated, whatever its context type.
	 */
	public void setForceEvaluation(boolean evaluate) {
		forceEvaluation = evaluate;
	}

	@Override
	public boolean canEvaluate(Template template) {
		return forceEvaluation || getContextType().getId().equals(template.getContextTypeId());
	}
}
