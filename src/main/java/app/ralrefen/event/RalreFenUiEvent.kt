package app.ralrefen.event

/**
 * Events of the absence/delay hub: the fragment posts the screen's visibility and the taps on its
 * absence and delay rows; the view model posts Refresh (reload the badges) and reads LoadingState.
 */
sealed interface RalreFenUiEvent {
    data object Refresh : RalreFenUiEvent

    data class LoadingState(val isLoading: Boolean) : RalreFenUiEvent

    data class VisibilityChanged(val isVisible: Boolean) : RalreFenUiEvent

    data object AbsenceTapped : RalreFenUiEvent

    data object LateTapped : RalreFenUiEvent
}
