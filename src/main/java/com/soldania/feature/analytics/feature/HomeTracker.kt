/*
 * Declares no tracking calls, only the TabType values for the five home tabs.
 */
package com.soldania.feature.analytics.feature

interface HomeTracker {
    enum class TabType {
        CONTRACT,
        DASHBOARD,
        FINANCE,
        FEED,
        PROFILE,
    }
}
