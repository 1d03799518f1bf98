/*
 * One-method interface that is handed a DocCaptureRedirectFragment.
 */
package app.melnenor;

import com.soldania.feature.mirelia.DocCaptureRedirectFragment;

public interface DocCaptureRedirectListener {
    void onDocCaptureRedirect(DocCaptureRedirectFragment fragment);
}
