/*
 * Declares the inject call that HiltFragment makes, through its generated component, on an
 * InstructionPdfPreviewFragment.
 */
package app.hilt;

public interface FragmentComponentInjector {
  void inject(InstructionPdfPreviewFragment fragment);
}
