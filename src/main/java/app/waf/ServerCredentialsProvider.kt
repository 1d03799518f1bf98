/*
 * Picks server credentials from the current locale's country: Italy and US map to their own
 * credentials and any other country to France. Outside production, a locale carrying a review app
 * id can instead yield credentials built from a ReviewApp fetched from the system data source,
 * paired with that country's BFF token. All credential and token values are Lazy, so only the
 * chosen ones are created, and every result is logged with its token masked.
 */
package app.waf

import app.locale.hasReviewAppId
import app.locale.getReviewAppId
import app.network.ServerCredentials
import com.soldania.core.data.model.system.ReviewApp
import datasource.SystemDataSource
import java.util.Locale
import dagger.Lazy
import javax.inject.Provider
import timber.log.Timber

class ServerCredentialsProvider(
        private val locale: Provider<Locale>,
        private val isProduction: Boolean,
        private val france: Lazy<ServerCredentials>,
        private val bffApiTokenFrance: Lazy<String>,
        private val italy: Lazy<ServerCredentials>,
        private val bffApiTokenItaly: Lazy<String>,
        private val us: Lazy<ServerCredentials>,
        private val bffApiTokenUs: Lazy<String>,
        private val systemDataSource: SystemDataSource
) {

    /**
     * Recomputed on every read because the locale provider is queried each time.
     */
    val credentials: ServerCredentials
        get() {
            val locale = this.locale.get()

            // Special environment credentials outside production
            if (!isProduction) {
                // Falls through to the country mapping when the locale has no review app id, the
                // id is null, or no review app is found.
                specialCredentialsFor(locale)?.let {
                    // Hide api token
                    Timber.w("Special environment serverCredentials(%s): %s", locale, it.copy(bffApiToken = "***"))
                    return it
                }
            }

            // Compares country codes, e.g. "IT" gives italy, "US" gives us, and "DE" or an empty
            // country gives france.
            return when (locale.country) {
                Locale.ITALY.country -> italy.get()
                Locale.US.country -> us.get()
                else -> france.get()
            }.also { Timber.i("serverCredentials(%s): %s", locale, it.copy(bffApiToken = "***")) } // Hide api token
        }

    private fun specialCredentialsFor(locale: Locale): ServerCredentials? {
        return when {
            locale.hasReviewAppId() ->
                locale.getReviewAppId()
                        ?.let { systemDataSource.getReviewApp(it) }
                        ?.let { credentialsFor(it, locale.country) }
            else -> null
        }
    }

    /**
     * Takes app id, client key, endpoint and the WAF flag from the review app, with the BFF token
     * chosen by the same IT/US/else-France rule.
     */
    private fun credentialsFor(app: ReviewApp, country: String) =
            ServerCredentials(app.credentials.appId,
                    app.credentials.clientKey,
                    app.endpoint,
                    bffApiToken = when (country) {
                        Locale.ITALY.country -> bffApiTokenItaly.get()
                        Locale.US.country -> bffApiTokenUs.get()
                        else -> bffApiTokenFrance.get()
            },
              app.wafEnabled)
}
