/*
 * Turns a code into a message by formatting StringRes.codeMessage with it, and reads the default
 * text anew on each access.
 */
package app.text4

import app.res.StringRes
import app.source.TextSource

/**
 * [TextLocalizer] that reads its texts through [textSource].
 */
class StringResolver(private val textSource: TextSource) : TextLocalizer {
    override fun localize(code: String): String {
        return textSource.format(StringRes.codeMessage, code)
    }

    override val defaultText: String
        get() = textSource.getString(StringRes.defaultMessage)
}
