/*
 * Single-method contract; its implementation receives the showcase fragment and fills its injected
 * fields.
 */
package feature.document.di;

import com.soldania.feature.document.docparsing.DocumentParsingShowcaseFragment;

/** {@link DocumentParsingShowcaseFragment} に依存関係を注入する。 */
public interface DocumentParsingInjector {
  void injectDocumentParsing(DocumentParsingShowcaseFragment documentParsingFragment);
}
