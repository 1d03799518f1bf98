package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the server's HTML texts into styled text. */
object TextUtils {
    /** Null gives empty text. */
    fun toSpanned(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
