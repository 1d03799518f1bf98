package app.document.ui;

import com.soldania.feature.document.iban.preview.IbanPreviewFragment;

/**
 * Component hook that injects an IbanPreviewFragment's fields (its Hilt base calls it on attach).
 */
public interface IbanPreviewInjector {
    void injectIbanPreview(IbanPreviewFragment fragment);
}
