/*
 * Reports page load progress to the event relay: 0 when a page starts and 100 when it finishes.
 * When a page finishes less than 500 ms after the last start, it also schedules a script that sets
 * the location to the URL if the document is still about:blank. This happens at most ten times for
 * each client instance.
 */
package sydatix

import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import app.jalvevex.events.EventRelay
import instructionevents.LinkPreviewUiEvent
import timber.log.Timber

class PreviewWebViewClient(private val uiEventStream: EventRelay) : WebViewClient() {

    /**
     * Set in onPageStarted and read in onPageFinished to time how long the page took.
     */
    private var lastPageStartMillis = 0L
    private var fixAttempts = 0

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        // A page that finishes right after starting may have stayed blank: load the URL again from script.
        if (System.currentTimeMillis() - lastPageStartMillis < 500) {
            // The count goes up on every quick finish. Values 0 to 9 pass, so from the eleventh
            // quick finish on, the normal path runs.
            if (fixAttempts++ < 10) {
                Timber.e("Fixing bug")
                // The script runs 1000 ms later, and its result is ignored through
                // NoOpValueCallback.
                view?.postDelayed({
                    view.evaluateJavascript(
                        "if (document.location == \"about:blank\") { document.location.href = \"$url\" }",
                        NoOpValueCallback,
                    )
                }, 1000)
                uiEventStream.emit(LinkPreviewUiEvent.ProgressChanged(100))
                return
            }
        }

        Timber.i("onPageFinished: $url")
        uiEventStream.emit(LinkPreviewUiEvent.ProgressChanged(100))
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        lastPageStartMillis = System.currentTimeMillis()

        Timber.i("onPageStarted: $url")
        uiEventStream.emit(LinkPreviewUiEvent.ProgressChanged(0))
    }

    private object NoOpValueCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {}
    }

    companion object
}
