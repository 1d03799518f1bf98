package uievents

/** What the CET subscription page (CetSubscribeFragment) posts to its view model. */
sealed interface CetSubscribeUiEvent {
    data object OnBackPressed : CetSubscribeUiEvent
    data class OnPageSwipe(val pageIndex: Int) : CetSubscribeUiEvent
    data object OnSubmit : CetSubscribeUiEvent
    data object OnAlternativePaymentOptions : CetSubscribeUiEvent
}
