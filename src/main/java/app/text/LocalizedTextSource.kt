/*
 * Supplies two labels by looking up fixed string resources through the injected TextSource each
 * time a getter is called.
 */
package app.text

import app.res.StringRes
import app.strings.TextSource

class LocalizedTextSource(
    private val textSource: TextSource
) : LabelSource {
    override fun getFirstLabel(): String {
        return textSource.getString(StringRes.firstLabel)
    }

    override fun getSecondLabel(): String {
        return textSource.getString(StringRes.secondLabel)
    }
}
