package app.ralrefen.event

/**
 * Events of the absence/delay hub: the fragment posts the screen's visibility and the taps on its
 * absence and delay rows; the view model posts Refresh (reload the badges) and reads LoadingState.
 */
sealed interface AbsenceLateUiEvent {
    data object Refresh : AbsenceLateUiEvent

    data class LoadingState(val isLoading: Boolean) : AbsenceLateUiEvent

    data class VisibilityChanged(val isVisible: Boolean) : AbsenceLateUiEvent

    data object AbsenceTapped : AbsenceLateUiEvent

    data object LateTapped : AbsenceLateUiEvent
}
