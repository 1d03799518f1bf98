package app.flows

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import text.TextSource
import domain.CopyToClipboard
import io.reactivex.rxjava3.core.Observable
import res.StringRes
import services.DownloadManagerProvider

/**
 * UseCase for copying text to clipboard.
 *
 * Returns success message as Observable<String>, or an empty string when no clipboard is available.
 * Uses DownloadManagerProvider to get ClipboardManager and sets clip data.
 */
class CopyToClipboardUseCase(
    private val context: Context,
    private val textSource: TextSource
) : CopyToClipboard {

    override fun invoke(text: String): Observable<String> {
        return Observable.fromCallable {
            copyToClipboard(text)
        }
    }

    private fun copyToClipboard(text: String): String {
        // With no clipboard manager the result is an empty string, not an error, so callers must
        // treat empty as nothing copied.
        val clipboardManager: ClipboardManager = DownloadManagerProvider.getClipboardManager(context) ?: return ""
        // The clip label is left empty; only the text is used.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))
        return textSource.getString(StringRes.copiedToClipboard)
    }
}
