/*
 * Declares one hook that fills in the dependencies of a DocumentPreviewFragment.
 */
package app.preview.viewmodel;

import com.soldania.feature.document.preview.DocumentPreviewFragment;

public interface DocumentPreviewInjectable {
    void inject(DocumentPreviewFragment fragment);
}
