/*
 * Reports each opened deep link and whether it succeeded or failed.
 */
package com.soldania.feature.analytics.feature

interface SystemTracker {
    fun trackDeeplinkOpened(link: String, status: DeeplinkStatus)

    enum class DeeplinkStatus {
        SUCCESS, FAILURE
    }
}
