/*
 * OkHttp interceptor that adds device, locale, correlation and UTM tracking headers to each
 * outgoing request. The five UTM fields are seeded from stored preferences at construction and
 * then overwritten whenever an UtmChangedEvent arrives on the event relay. intercept only reads
 * these fields, together with the locale and Play Services version providers, each time a request
 * passes through.
 */
package app.waf

import android.os.Build
import app.jalvevex.events.EventRelay
import app.jalvevex.events.UtmChangedEvent
import app.preferences.AppSettings
import com.soldania.core.data.model.worker.ImplementedLanguages
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import io.reactivex.rxjava3.kotlin.addTo

class HeadersInterceptor(
        private val locale: Provider<Locale>,
        appEventStream: EventRelay,
        appPreferences: AppSettings,
        private val playServicesVersion: Provider<Long>,
) : Interceptor {

    /**
     * Current UTM values; a null here is sent as an empty header value, not omitted.
     */
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var utmContent: String? = null
    private var utmTimestamp: Long? = null
    /**
     * Holds the relay subscription created in init.
     */
    private val disposables = CompositeDisposable()

    init {
        // set last utm values immediately in case of a request is done before an UtmChangedEvent
        // is received
        this.utmSource = appPreferences.lastUtmSource
        this.utmMedium = appPreferences.lastUtmMedium
        this.utmCampaign = appPreferences.lastUtmCampaign
        this.utmContent = appPreferences.lastUtmContent
        this.utmTimestamp = appPreferences.lastUtmTimestamp

        // when current UTM changed, we must update the values in the interceptor
        appEventStream
                .events
                .subscribe { event ->
                    if (event is UtmChangedEvent) {
                        // Each UtmChangedEvent replaces all five values, so a null field in the
                        // event clears the previous value rather than keeping it.
                        this.utmSource = event.source
                        this.utmMedium = event.medium
                        this.utmCampaign = event.campaign
                        this.utmContent = event.content
                        this.utmTimestamp = event.timestamp?.time
                    }
                }.addTo(disposables)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Matches the locale language against ImplementedLanguages names ignoring case, so
        // language "fr" matches FR; any language with no matching entry falls back to FR.
        val currentInstanceLocale = ImplementedLanguages
                .entries
                .find { it.name.equals(locale.get().language, ignoreCase = true) }
                ?: ImplementedLanguages.FR

        val request = chain.request()

        // The provider is read per header, so the device locale is formatted with an underscore
        // (fr_FR) while Accept-Language uses a hyphen (fr-FR); the correlation id is a new random
        // UUID for every request.
        val newRequest = request.newBuilder()
                .addHeader("X-SOLDANIA-DEVICE", "android")
                .addHeader("X-SOLDANIA-DEVICE-NAME", Build.MODEL)
                .addHeader("X-SOLDANIA-DEVICE-LOCALE",
                        locale.get().let { "${it.language}_${it.country}" })
                .addHeader("Accept-Language",
                        locale.get().let { "${it.language}-${it.country}" })
                .addHeader("X-Soldania-Instance-Locale", currentInstanceLocale.name.lowercase())
                .addHeader("X-SOLDANIA-DEVICE-OS-VERSION", Build.VERSION.SDK_INT.toString())
                .addHeader("X-SOLDANIA-DEVICE-GP-VERSION", playServicesVersion.get().toString())
                .addHeader("X-SOLDANIA-DEVICE-DEBUG", "0")
                .addHeader("X-SOLDANIA-CORRELATION-ID", UUID.randomUUID().toString())
                .addHeader("X-SOLDANIA-TRACKING-UTM-SOURCE", utmSource ?: "")
                .addHeader("X-SOLDANIA-TRACKING-UTM-MEDIUM", utmMedium ?: "")
                .addHeader("X-SOLDANIA-TRACKING-UTM-CAMPAIGN", utmCampaign ?: "")
                .addHeader("X-SOLDANIA-TRACKING-UTM-CONTENT", utmContent ?: "")
                .addHeader("X-SOLDANIA-TRACKING-UTM-TIMESTAMP", utmTimestamp?.toString() ?: "")
                .build()

        return chain.proceed(newRequest)
    }

}
