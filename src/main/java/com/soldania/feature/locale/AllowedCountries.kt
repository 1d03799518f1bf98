package com.soldania.feature.locale

import java.util.Locale

/**
 * Represent available countries and their locales
 *
 * @property locales the list of locales implemented
 * @property isAllowed tells whether the country is configured "Allowed"
 */
enum class AllowedCountries(
    val locales: List<Locale>,
    val isAllowed: Boolean
) {
    /**
     * FR is the fallback of findByCode and findByLocale, and since it is always allowed, it is
     * always listed.
     */
    FR(
        listOf(Locale.FRANCE, Locale("en", "FR")),
        true
    ),
    IT(
        listOf(Locale.ITALY, Locale("en", "IT")),
        true
    ),
    /**
     * Not allowed, so US is listed only when useProduction is true.
     */
    US(
        listOf(Locale.US, Locale("es", "US")),
        false
    );

    /**
     * Matching compares the enum name with a two-letter country code, e.g. "fr" or Locale("en",
     * "IT").country matches IT.
     */
    companion object {
        /**
         * Allowed countries, or every country when [useProduction] is true
         */
        fun listCountries(useProduction: Boolean) =
                values().filter { it.isAllowed || useProduction }

        /**
         * Country whose name matches [countryCode] ignoring case, FR if none does
         */
        fun findByCode(countryCode: String, useProduction: Boolean) =
                listCountries(useProduction).find { it.name.equals(countryCode, true) } ?: FR

        /**
         * Country whose name matches the country of [locale] ignoring case, FR if none does
         */
        fun findByLocale(locale: Locale, useProduction: Boolean) =
                listCountries(useProduction).find { it.name.equals(locale.country, true) } ?: FR
    }
}
