/*
 * Gives Markwon a new bold StyleSpan on every getSpans call, so rendered ranges never share one
 * span.
 */
package app.text.span

import android.graphics.Typeface
import android.text.style.StyleSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

internal class BoldSpanFactory : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any = StyleSpan(Typeface.BOLD)
}
