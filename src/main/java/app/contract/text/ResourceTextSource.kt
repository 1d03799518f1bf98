/*
 * Supplies title by reading StringRes.title from the injected TextSource on every access, with no
 * caching.
 */
package app.contract.text

import strings.StringRes
import text.TextSource

class ResourceTextSource(private val textSource: TextSource) : TitleSource {

    override val title: String
        get() = textSource.getString(StringRes.title)
}
