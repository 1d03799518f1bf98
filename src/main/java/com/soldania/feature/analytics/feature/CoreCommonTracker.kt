/*
 * Declares app-wide analytics calls for lifecycle, menu, refresh, network error, empty state,
 * back, retry and search events, plus a free-form trackEvent.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.GdprConsent

interface CoreCommonTracker {
    fun trackAppStart()
    fun trackAppPause()
    fun trackAppResume()
    fun trackMenuOpen()
    fun trackRefresh()
    fun trackNetworkError()
    /**
     * trackEmptyStateDisplayed forwards here by default, so overriding this method changes what
     * both of them report.
     */
    fun trackEmptyStateView(page: EmptyStatePage)
    fun trackEmptyStateClick(sourcePage: EmptyStatePage)
    // The name some screens use for trackEmptyStateView.
    fun trackEmptyStateDisplayed(page: EmptyStatePage) = trackEmptyStateView(page)
    fun trackMenuClose()
    fun trackListView(listPage: List<GdprConsent>)
    fun trackRetryClick()
    fun trackBackClick()
    fun trackSearchOpen()
    fun trackEvent(label: String?, origin: String?)

    enum class EmptyStatePage {
        CONTRACTS,
        FINANCE,
        TIMESHEETS,
        LANGUAGES,
        PAYSLIP,
        MISSION,
    }
}
