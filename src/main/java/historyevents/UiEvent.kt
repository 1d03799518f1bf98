package historyevents

import com.soldania.core.data.model.finance.cashadvance.CashAdvance

/** What the cash advance history screen sends its view model. */
sealed interface UiEvent {
    /** Load the history (sent once at start). */
    data object PageRequestEvent : UiEvent

    /** Load it again after an error. */
    data object RetryEvent : UiEvent

    /** A listed advance was tapped: show its withdrawals. */
    data class PageLoadedEvent(val content: CashAdvance) : UiEvent
}
