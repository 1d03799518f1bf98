package askevent

/** What the ask-for-a-cash-advance screen sends its view model. */
sealed interface UiEvent {
    /** The submit button was tapped: ask for the typed amount. */
    data object ContinueEvent : UiEvent
}
