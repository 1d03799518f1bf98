/*
 * Supplies a label from the text source's text_label string resource.
 */
package text.labels

import app.data.TextSource
import app.strings.StringRes

class LocalizedTextProvider(private val textSource: TextSource) : TextProvider {
    override val text: String
        get() = textSource.getString(StringRes.text_label)
}
