package app.cet.events

import com.soldania.core.data.model.finance.cet.CetOperation

/** What the CET operations list posts to its view model. */
sealed interface UiEvent {
    data object PageEvent : UiEvent
    data object ErrorEvent : UiEvent
    data class PageLoaded(val data: CetOperation) : UiEvent
}
