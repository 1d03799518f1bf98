package app.text.span

import android.graphics.Typeface
import android.text.style.StyleSpan
import mr.g_2
import mr.q
import mr.s_2

internal class BoldSpanFactory : s_2 {
    /**
     * Ignores both arguments and returns a new bold StyleSpan on each call.
     */
    override fun a(configuration: g_2, props: q): Any = StyleSpan(Typeface.BOLD)
}
