/*
 * Watches the URLs the quiz page tries to load. A URL with the answer prefix is not loaded; it
 * becomes an AnswerEvent on the relay. Any other URL loads normally.
 */
package alridor

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import answer.AnswerEvent
import app.jalvevex.events.EventRelay
import timber.log.Timber

class SecurityTrainingWebViewClient(
    private val uiEventStream: EventRelay
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) {
            return false
        }

        // The prefix is matched ignoring case. The id is the URL's last path segment, or empty
        // when parsing fails or the path has no segment.
        return if (url.startsWith("quizapp://www.trainer.example/alridor/answer/", true)) {
            val typeformId = try {
                Uri.parse(url).pathSegments.last() as String
            } catch (e: Exception) {
                Timber.wtf(e, "Failed to retrieve typeformId from URL: $url")
                ""
            }

            uiEventStream.post(AnswerEvent(typeformId))
            true
        } else {
            false
        }
    }

    companion object
}
