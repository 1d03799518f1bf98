/*
 * Navigation contract for a document capture flow. It covers back, confirmation, capture result,
 * result, error, details and document-type autocomplete targets, plus a loading switch and the
 * current NavigationEvent.
 */
package app.zaldavan;

import com.soldania.core.data.model.document.DocCaptureFlowResult;
import com.soldania.core.navigation.NavigationEvent;

public interface DocumentNavigator {
    void navigateBack();

    void navigateToConfirmation(DocCaptureFlowResult captureResult, String source);

    void navigateToCaptureResult(DocCaptureFlowResult captureResult);

    void navigateToResult(String documentId, String source);

    void navigateToError(String errorMessage);

    void navigateToDocumentDetails(String documentId, String message, Integer reason);

    void setLoading(boolean loading);

    void navigateToDocumentTypeAutocomplete(String documentId, boolean canSelectType);

    /**
     * Static helper for default arguments. When bit 2 of the mask is set, canSelectType is reset
     * to false, so mask 2 with z true calls navigateToDocumentTypeAutocomplete(s, false). Mask 0
     * keeps the given z. A non-null last argument is rejected with UnsupportedOperationException.
     */
    static void navigateToDocumentTypeAutocomplete$default(DocumentNavigator documentNavigator, String s, boolean z, int i, Object o) {
        if (o == null) {
            if ((i & 2) != 0) {
                z = false;
            }
            documentNavigator.navigateToDocumentTypeAutocomplete(s, z);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToDocumentTypeAutocomplete");
    }

    NavigationEvent getNavigationEvent();
}
