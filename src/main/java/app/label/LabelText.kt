/*
 * Exposes a label that is read from string resources on every access.
 */
package app.label

import resources.StringRes
import text.TextSource

class LabelText(
    private val textSource: TextSource
) : Label {

    override val label: CharSequence
        get() = textSource.getString(StringRes.label)


}
