package dialog

/**
 * Hears what became of a confirmation dialog: that it was shown, then which answer was given.
 */
interface TimesheetDialogTracker {
    fun onShown()

    fun onResult(confirmed: Boolean)
}
