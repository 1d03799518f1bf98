package com.soldania.feature.locale

import java.util.Locale

/**
 * Responsible for resolving which features should be visible depending on the country of the locale
 * @param locale current locale
 */
class LocaleFeaturesResolver(private val locale: Locale, private val isDebug: Boolean) {

    /**
     * Whether the country should have a license document section
     * FR: true
     */
    private val AllowedCountries.isFranceForLicense: Boolean
        get() = when (this) {
            // FR is also the fallback country, so an unmatched locale gets both features.
            AllowedCountries.FR -> true
            else -> false
        }

    /**
     * Whether the country should have a short zip code
     * FR: true
     */
    private val AllowedCountries.isFranceForShortZip: Boolean
        get() = when (this) {
            AllowedCountries.FR -> true
            else -> false
        }

    fun resolve(): LocaleFeatures {
        // !isDebug is passed as useProduction: outside debug, every country, US included, can
        // match; in debug, US resolves to FR.
        val country = AllowedCountries.findByLocale(locale, !isDebug)
        return LocaleFeatures(
            hasShortZipCode = country.isFranceForShortZip,
            hasLicenseDocumentSection = country.isFranceForLicense
        )
    }
}
