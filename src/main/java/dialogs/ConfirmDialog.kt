package dialogs

/** A confirmation asked of the user; its listener is told when the user confirms. */
abstract class ConfirmDialog {
    interface Listener {
        fun onAbsenceDialogConfirmed(dialog: ConfirmDialog)
    }
}
