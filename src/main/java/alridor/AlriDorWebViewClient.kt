package alridor

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import answer.AnswerEvent
import jw.a_2
import app.jalvevex.events.EventRelay
import Gt.q
import Xr.u_2

class AlriDorWebViewClient(
    private val uiEventStream: EventRelay
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) {
            return false
        }

        // A URL with this prefix returns true, so the WebView never loads it. Every other URL, and
        // a null one, loads normally.
        return if (q.N(url, "quizapp://www.trainer.example/alridor/answer/", true)) {
            val typeformId = try {
                u_2.w0(Uri.parse(url).pathSegments) as String
            } catch (e: Exception) {
                a_2.a.v(e, "Failed to retrieve typeformId from URL: $url")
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
