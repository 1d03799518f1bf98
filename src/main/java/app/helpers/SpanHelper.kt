package app.helpers

import android.text.Spannable
import android.text.Spanned

/**
 * Span helpers for formatted texts.
 */
object SpanHelper {

    /**
     * Sets each of [spans] over the first occurrence of [part] in [text]; a text without [part] is
     * left as it is.
     */
    @JvmStatic
    fun applySpans(text: Spannable, part: String, vararg spans: Any?) {
        val start = text.indexOf(part)
        if (start < 0 || part.isEmpty()) return
        spans.filterNotNull().forEach { span ->
            text.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
