/*
 * Checks that SpannedConverter.convert turns an Android Spanned into a Compose annotated string
 * with the same text: a bold StyleSpan becomes a span style with FontWeight.Bold and a URLSpan
 * becomes a LinkAnnotation.Url, each keeping its start and end offsets.
 */
package app.lazylist

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpannedConverterTest {

    @Test
    fun boldAndLinkSpansKeepTheirRanges() {
        val text = SpannableString("Read the terms now")
        // Offsets 0 to 4 cover "Read" and, on the next line, 9 to 14 cover "terms"; ends are
        // exclusive.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(URLSpan("https://example.org/terms"), 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val converted = SpannedConverter.convert(text)

        assertEquals("Read the terms now", converted.text)
        val bold = converted.spanStyles.single()
        assertEquals(FontWeight.Bold, bold.item.fontWeight)
        assertEquals(0 to 4, bold.start to bold.end)
        // Link annotations are read over the whole text, and there must be exactly one.
        val link = converted.getLinkAnnotations(0, converted.length).single()
        assertEquals("https://example.org/terms", (link.item as LinkAnnotation.Url).url)
        assertEquals(9 to 14, link.start to link.end)
    }
}
