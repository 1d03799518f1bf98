/*
 * One-method interface that accepts a DocumentHomeFragment and returns nothing.
 */
package app.document.inject;

import com.soldania.feature.document.home.DocumentHomeFragment;

public interface DocumentHomeInjector {
    void injectDocumentHome(DocumentHomeFragment documenthomefragment);
}
