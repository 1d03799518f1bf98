/*
 * Declares analytics calls for dashboard card views, clicks with list position, card actions and
 * refreshes.
 */
package com.soldania.feature.analytics.feature

import dashboard.DashboardCard
import dashboard.DashboardCardAction
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightCard

interface DashboardTracker {
    fun trackCardView(card: WorkerDashboardLightCard)
    fun trackCardClick(card: DashboardCard, position: Int)
    fun trackCardAction(action: DashboardCardAction)
    fun trackDashboardRefresh()

    /**
     * Each card kind carries its tracked string and a section: CUSTOM and BRAZE_CLASSIC use 0,
     * BRAZE_CAPTIONED_IMAGE uses 1.
     */
    enum class CardType(val value: String, val section: Int) {
        CUSTOM("CUSTOM", 0),
        BRAZE_CLASSIC("BRAZE_CLASSIC", 0),
        BRAZE_CAPTIONED_IMAGE("BRAZE_CAPTIONED_IMAGE", 1);
    }
}
