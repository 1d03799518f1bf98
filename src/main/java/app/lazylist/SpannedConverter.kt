/*
 * Builds a Compose AnnotatedString with the same characters as an Android Spanned, and replays
 * each supported span over its own range. convert appends the plain text first, then walks every
 * attached span. Spans that overlap all land on the characters they share.
 */
package app.lazylist

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

/**
 * Turns Android text spans into a Compose AnnotatedString: bold/italic, underline, strike-through,
 * foreground/background colours, relative sizes and URL links keep their ranges; other spans are
 * dropped.
 */
object SpannedConverter {

    fun convert(spanned: Spanned): AnnotatedString = buildAnnotatedString {
        // Appending the text first keeps span offsets pointing at the same characters as in the
        // source; an empty input gives an empty string with no styles.
        append(spanned.toString())
        // Any::class.java fetches spans of every type; a span that matches no branch below adds
        // nothing.
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // Skips a span whose start is -1, meaning it is not attached, and an empty range such
            // as 5..5.
            if (start < 0 || end <= start) continue
            when (span) {
                is StyleSpan -> when (span.style) {
                    // A StyleSpan holding NORMAL or any other value matches no branch and adds
                    // nothing.
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end
                    )
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is BackgroundColorSpan -> addStyle(SpanStyle(background = Color(span.backgroundColor)), start, end)
                is RelativeSizeSpan -> addStyle(SpanStyle(fontSize = span.sizeChange.em), start, end)
                is URLSpan -> addLink(LinkAnnotation.Url(span.url), start, end)
            }
        }
    }
}
