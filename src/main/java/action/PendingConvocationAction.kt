package action

/**
 * Taps of the pending convocation page, posted by its fragment to the view model.
 */
enum class PendingConvocationAction {
    BUTTON_CLICK
}
