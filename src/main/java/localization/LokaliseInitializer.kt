/*
 * Boot step named "lokalise" that sets up the Lokalise SDK and lists "timber" and "tracking" as
 * its dependencies. boot initialises the SDK, sets its locale from LocaleHelper, applies the
 * preRelease flag and then asks for fresh translations.
 */
package localization

import app.boot.Bootable
import javax.inject.Provider
import android.content.Context
import com.soldania.feature.locale.LocaleHelper
import com.lokalise.sdk.Lokalise
import java.util.Locale

class LokaliseInitializer(private val context: Context,
                          private val preRelease: Boolean,
                          private val localeHelper: Provider<LocaleHelper>) : Bootable() {

    override val name = "lokalise"

    override fun getDependencies() = setOf("timber", "tracking")

    val isFirstFlagEnabled = true
    val isSecondFlagEnabled = true
    val isThirdFlagEnabled = true

    override fun boot() {
        Lokalise.init(context, "YOUR_LOKALISE_SDK_TOKEN", "YOUR_LOKALISE_PROJECT_ID")

        // LocaleHelper is fetched through its Provider only when boot runs, not when the
        // initializer is constructed.
        val locale: Locale = localeHelper.get().getCurrentLocale()

        Lokalise.setLocale(locale.language, locale.country)

        Lokalise.setPreRelease(preRelease)
        Lokalise.updateTranslations()
    }
}
