/*
 * Serves screen texts by fixed string keys through the text source, for callers that use it as a
 * ConfigSource or as ScreenText. getUrl formats the contactPhone string with the config's csPhone.
 * The config is held as a dagger Lazy, so it is only resolved when getUrl runs.
 */
package app.auth.inject

import com.soldania.core.data.model.SoldaniaConfig
import app.data.ConfigSource
import dagger.Lazy
import text.TextSource
import strings.StringRes
import app.account.verification.ScreenText

class StringResourceProvider(
    private val textSource: TextSource,
    private val config: Lazy<SoldaniaConfig>
) : ConfigSource, ScreenText {

    override fun getTitle2(): String = textSource.getString(StringRes.secondTitle)
    override fun getTitle(): String = textSource.getString(StringRes.title)
    override fun getUrl(): String = textSource.getFormattedString(StringRes.contactPhone, config.get().csPhone)
    override fun getSubtitle(): String = textSource.getString(StringRes.subtitle)
}
