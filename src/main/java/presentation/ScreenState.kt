package presentation

/**
 * The load state of a page: loading while its content is asked for, then either shown or failed
 * with the message to show.
 */
data class ScreenState(
    val isLoading: Boolean,
    val errorMessage: String?,
) {
    val hasError: Boolean
        get() = errorMessage != null

    companion object {
        fun initial() = ScreenState(isLoading = false, errorMessage = null)
    }
}
