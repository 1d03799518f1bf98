/*
 * Defines a closed set of events: a refresh, a click carrying a HealthHome, and a displayed-flag
 * change.
 */
package app.home.event

import com.soldania.core.data.model.worker.profile.health.HealthHome

sealed interface HomeEvent {
    data object Refresh: HomeEvent
    data class CellClick(val home: HealthHome): HomeEvent
    data class ScreenDisplayStateChange(val displayed: Boolean): HomeEvent
}
