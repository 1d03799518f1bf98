/*
 * TextView adapters for gravity, formatted link text and a counter that hides itself at zero.
 */
@file:JvmName("TextViewBindings")

package ui.binding2

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.helpers.SpanHelper
import androidx.appcompat.content.res.AppCompatResources

fun TextView.setGravityCenter(value: Boolean) {
    // true gives TOP|CENTER_HORIZONTAL, false gives TOP|START.
    gravity = (Gravity.TOP
        or (if (value) Gravity.CENTER_HORIZONTAL else Gravity.START))
}

fun TextView.setLinkText(text: String, linkText: String, linkColor: Int) {
    // linkColor is a color resource id; only its default color is used for the span.
    val color = AppCompatResources.getColorStateList(context, linkColor)
    val spannableBuilder = SpannableStringBuilder()
    // text is a format pattern whose placeholder receives linkText, e.g. "Read %s" with "terms"
    // gives "Read terms".
    spannableBuilder.append(String.format(text, linkText))

    // Hands the built text, linkText, a color span and an underline span to SpanHelper.applySpans.
    SpanHelper.applySpans(spannableBuilder, linkText, *arrayOf<Any?>(
        ForegroundColorSpan(color.defaultColor),
        UnderlineSpan()
    ))
    setText(SpannedString(spannableBuilder))
}

fun TextView.setCountText(value: Long?) {
    text = (value ?: 0).toString()
    // Null still writes "0" but hides the view; only counts above zero, e.g. 3, are shown.
    visibility = if (value != null && value > 0) View.VISIBLE else View.GONE
}
