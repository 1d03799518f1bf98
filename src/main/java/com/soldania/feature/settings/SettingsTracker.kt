/*
 * Declares the settings screen's analytics events: page-level actions, delete-account and log-out
 * modal actions, and the HomeSource ids that label a clicked row.
 */
package com.soldania.feature.settings

interface SettingsTracker {
    fun trackDefaultCtaClick()
    fun trackHomeSourceClick(id: HomeSource)
    fun trackPageView()

    fun trackDeleteAccountCancel()
    fun trackDeleteAccountClick()
    fun trackDeleteAccountDialogView()

    fun trackLogOutCancel()
    fun trackLogOutClick()
    fun trackLogOutDialogView()

    fun trackCtaClick()

    /**
     * Each value string equals its constant's name and is the text sent as the "id" property.
     */
    enum class HomeSource(val value: String) {
        APP_VERSION("APP_VERSION"),
        CGU("CGU"),
        COOKIES_POLICY("COOKIES_POLICY"),
        FAQ("FAQ"),
        LEGALS_MENTIONS("LEGALS_MENTIONS"),
        PRIVACY_POLICY("PRIVACY_POLICY")
    }
}
