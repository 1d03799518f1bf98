package com.soldania.feature.locale

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.soldania.preference.CommonAppPreferences
import app.jalvevex.events.EventRelay
import event.LocaleChangeEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import prefs.store.edit
import javax.inject.Provider
import app.tracking.UsageTracker
import java.util.Locale

private const val TAG = "LocaleHelper"

// The usage event sent with the resolved and the device locale (the code names none; chosen here).
private const val LOCALE_EVENT = "w locale resolved"

class LocaleHelper(
    private val context: Context,
    private val isDebug: Boolean,
    private val commonAppPreferences: CommonAppPreferences,
    private val usageTracker: Provider<UsageTracker>,
    private val appEventStream: EventRelay
) {
    //
    // Immutable
    //
    private val defaultLocale: Locale = Locale.FRANCE
    /**
     * Built once. Each country's locales are kept in enum order, e.g. fr_FR, en_FR, it_IT, en_IT,
     * …
     */
    private val allowedLocales = AllowedCountries.listCountries(!isDebug)
        .flatMap { it.locales }

    //
    // Mutable
    //
    @Volatile
    private var cachedLocale: Locale? = null

    /**
     * Get the locales of the listed countries
     */
    fun getAllowedLocales(): List<Locale> = allowedLocales

    /**
     * Get the locales of the country matching [country], FR ones if none matches
     */
    fun getLocalesForCountry(country: String): List<Locale> =
            AllowedCountries.findByCode(country, !isDebug).locales

    /**
     * Get the locales of the country matching [locale], FR ones if none matches
     */
    fun getLocalesForLocale(locale: Locale): List<Locale> =
            AllowedCountries.findByLocale(locale, !isDebug).locales

    /**
     * Get which locale is used by default
     */
    fun getDefaultLocale(): Locale {
        return defaultLocale
    }

    /**
     * Get which locales is set on current device
     */
    fun getDeviceLocales(): List<Locale> {
        val deviceLocales = ConfigurationCompat.getLocales(context.resources.configuration)

        // mapNotNull drops any null entry of the LocaleListCompat.
        return (0 until deviceLocales.size()).mapNotNull {
            deviceLocales[it]
        }
    }

    /**
     * @return current application locale, and cache it to maintain app coherence
     */
    @Synchronized
    fun getLocale(): Locale {
        // The first call resolves the locale, persists it as localeOverride and tracks it; later
        // calls return the cache. Since the override is read back first by resolveLocale, the
        // device and SIM are only consulted while nothing is stored.
        return cachedLocale ?: resolveLocale()
            .also {
                Log.v(TAG, "Resolved locale $it")
                commonAppPreferences.localeOverride = it.toString()
                cachedLocale = it
                val tracker = usageTracker.get()
                val properties = mapOf(
                        "allowed_locale" to it.country,
                        "actual_locale" to getDeviceLocales().firstOrNull().toString()
                )
                tracker.sendEvent(eventName = LOCALE_EVENT, properties = properties)
                tracker.setUserProperties(properties)
            }
    }

    /** The current application locale, as [getLocale] gives it. */
    fun getCurrentLocale(): Locale = getLocale()

    /**
     * @return Observable on current application locale, starting with the current one
     */
    fun observeLocale(): Observable<Locale> {
        return appEventStream.events
                .filter { it is LocaleChangeEvent }
                .map { it as LocaleChangeEvent }
                .map { it.locale }
                .startWith(Observable.fromCallable { getLocale() })
                .subscribeOn(Schedulers.io())
    }

    /**
     * Set the application locale override by the user
     */
    fun setLocaleOverride(locale: Locale) {
        Log.w(TAG, "setUserLocaleOverride($locale)")
        commonAppPreferences.edit {
            localeOverride = locale.toString()
            // Marks the value as chosen by the user, unlike the one getLocale stores.
            isLocaleOverrideByUser = true
        }


        // Update cache
        cachedLocale = locale
        // Emitted after the cache update, so observers calling getLocale get the new locale.
        appEventStream.emit(LocaleChangeEvent(locale))
    }


    /**
     * Resolve the current locale from the stored override, then the device, then the SIM, else the
     * default one
     * @return current app locale
     */
    private fun resolveLocale(): Locale {
        Log.i(TAG, "allowedLocales: ${allowedLocales.joinToString { it.toString() }}")

        // The stored override wins over the device and SIM once any locale has been persisted.
        val locale = resolveLocaleOverride()
            ?: resolveDeviceLocale()
            ?: resolveSimLocale()
            ?: defaultLocale

        return locale
    }

    /**
     * Match on the country of the first device locale, or on the device languages when there is no
     * device locale
     */
    private fun resolveDeviceLocale(): Locale? {
        val deviceLocales = getDeviceLocales()

        Log.i(TAG, "deviceLocales: ${deviceLocales.joinToString()}")

        // A language-only locale such as "fr" has an empty country; findByCode then falls back to
        // FR.
        val deviceCountries = deviceLocales.map { it.country }
        return if (deviceCountries.isNotEmpty()) {
            // Country based matching
            val deviceCountry = deviceCountries.first()
            // findByCode always returns a country, so any device country yields a locale, e.g.
            // "DE" gives fr_FR.
            val deviceLocale = getLocalesForCountry(deviceCountry).firstOrNull()
            Log.i(TAG, "locale from device found in allowedCountry: $deviceLocale")
            deviceLocale
        } else {
            // Language based matching
            val deviceLanguages = deviceLocales.map { it.language }
            val deviceLocale = allowedLocales.firstOrNull { deviceLanguages.contains(it.language) }
            Log.i(TAG, "locale from device found in allowedLanguage : $deviceLocale")
            deviceLocale
        }
    }

    /**
     * @return sim locale or null if not sim locale
     */
    private fun resolveSimLocale(): Locale? {
        return try {
            val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            // An empty code, with no SIM, still resolves to FR's first locale.
            val simCountryCode = telephonyManager?.simCountryIso ?: ""
            Log.i(TAG, "simCountryCode: $simCountryCode")
            getLocalesForCountry(simCountryCode).firstOrNull()
            getLocalesForCountry(simCountryCode).firstOrNull()
        } catch (e: Exception) {
            // Any failure here leaves only defaultLocale.
            null
        }
    }

    /**
     * @return localeOverride if parseable, null otherwise
     */
    private fun resolveLocaleOverride(): Locale? {
        val localeOverride = commonAppPreferences.localeOverride
        // Reverses Locale.toString(), e.g. "fr_FR" gives ["fr", "FR"]. Blank parts are dropped, so
        // an empty preference gives no parts.
        val storedLocale = localeOverride.split('_').filter { it.isNotBlank() }
        val storedLanguage = storedLocale.getOrNull(0) ?: return null
        // Both language and country are required; "fr" alone yields null.
        val storedCountry = storedLocale.getOrNull(1) ?: return null
        val storedVariant = storedLocale.getOrNull(2) ?: ""

        Log.w(TAG, "Using localeOverride $localeOverride")
        // The stored locale is not checked against allowedLocales.
        return Locale(storedLanguage, storedCountry, storedVariant)
    }
}
