/*
 * Defines the closed set of events the mission page can emit; since it is sealed, an exhaustive
 * when must cover all six cases.
 */
package app.mission.event

import com.soldania.core.data.model.mission.MyMissionPageMission

sealed interface MissionPageAction {
    /**
     * Carries the mission whose card was clicked.
     */
    data class MissionCardClick(val mission: MyMissionPageMission) : MissionPageAction

    data object HistoryCardClick : MissionPageAction

    data object Refresh : MissionPageAction

    data object RetryLoadClick : MissionPageAction

    data object ContentEmptyCtaClick : MissionPageAction

    data class ScreenDisplayStateChange(val displayed: Boolean) : MissionPageAction
}
