/*
 * HiltFragment casts its generated component to this type to inject a PdfPreviewFragment.
 */
package app.injection;

public interface HiltFragmentInjector {
	void inject(PdfPreviewFragment instance);
}
