package app.auth.inject

import com.soldania.core.data.model.SoldaniaConfig
import app.data.ConfigSource
import dagger.Lazy
import data.TextSource
import strings.StringRes
import app.account.verification.ScreenText

class StringResourceProvider(
    private val textSource: TextSource,
    private val config: Lazy<SoldaniaConfig>
) : ConfigSource, ScreenText {

    /**
     * Getters re-read on each access, so current text and config are used.
     */
    override val title2: String get() = textSource.getString(StringRes.secondTitle)
    override val title: String get() = textSource.getString(StringRes.title)
    /**
     * url holds the contact phone string formatted with config's csPhone.
     */
    override val url: String get() = textSource.getFormattedString(StringRes.contactPhone, config.get().csPhone)
    override val subtitle: String get() = textSource.getString(StringRes.subtitle)
}
