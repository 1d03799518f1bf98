package com.soldania.feature.analytics.feature

interface CoreCommonTracker {
    fun trackAppStart()
    fun trackAppPause()
    fun trackAppResume()
    fun trackMenuOpen()
    fun trackRefresh()
    fun trackNetworkError()
    /**
     * The view and click methods share EmptyStatePage, so a page added to the enum applies to
     * both.
     */
    fun trackEmptyStateView(page: EmptyStatePage)
    fun trackEmptyStateClick(sourcePage: EmptyStatePage)
    fun trackMenuClose()
    fun trackListView(listPage: List<String>)
    fun trackRetryClick()
    fun trackBackClick()
    fun trackSearchOpen()
    /**
     * Both label and origin may be null.
     */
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
