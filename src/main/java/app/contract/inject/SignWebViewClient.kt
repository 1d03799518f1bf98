/*
 * Watches URL loads in a signing WebView and, when a request starts with the fixed host prefix
 * (compared ignoring case), passes its "status" query parameter to the callback. It always returns
 * false, so the WebView loads every URL itself, including the matched one.
 */
package app.contract.inject

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class SignWebViewClient(private val onSignFinish: (String) -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var result = false
        if (request != null) {
            val uri = request.url.toString()
            // redirects to this host carry the signing status as a query parameter
            if (uri.startsWith("https://www.company.example", true)) {
                var status = ""
                // When the parameter is absent or reading it throws, the callback still runs, with
                // an empty status.
                try {
                    status = request.url.getQueryParameter("status") ?: status
                } catch (e: Exception) {
                    Timber.wtf(e, "Failed to retrieve status from URL: ${request.url}")
                }
                onSignFinish(status)
            }
        }
        return result
    }
}
