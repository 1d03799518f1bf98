/*
 * Supplies the four LabelProvider texts by reading a fixed string resource for each from the
 * injected TextSource on every call.
 */
package app.labels

import app.strings.StringRes
import app.text.TextSource

class StringResourceLabels(private val textSource: TextSource) : LabelProvider {
    override fun getTitle() = textSource.getString(StringRes.labelTitle)
    override fun getSubtitle() = textSource.getString(StringRes.labelSubtitle)
    override fun getHint() = textSource.getString(StringRes.labelHint)
    override fun getMessage() = textSource.getString(StringRes.labelMessage)
}
