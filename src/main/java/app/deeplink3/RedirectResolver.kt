package app.deeplink3

import android.app.Activity
import android.net.Uri

abstract class RedirectResolver {

    /**
     * Returns an empty string, never null, when neither the intent nor the URI holds a redirect.
     */
    companion object {

        // The intent extra wins over the URL-encoded query parameter of the deep link
        fun resolveRedirect(activity: Activity, uri: Uri?): String =
            activity.intent.getStringExtra("redirect")
                ?: uri?.getQueryParameter("redirect")
                ?: ""
    }
}
