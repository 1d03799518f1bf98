/*
 * Returns the string that StringResources.providedText points to, read from the injected
 * TextSource.
 */
package app.jalvevex.nav

import app.resources.StringRes as StringResources
import app.text.TextSource

class StringTextProvider(private val textSource: TextSource) : TextProvider {
    override fun getText(): String = textSource.getString(StringResources.providedText)
}
