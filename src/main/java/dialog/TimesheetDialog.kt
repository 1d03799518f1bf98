package dialog

import androidx.appcompat.app.AppCompatActivity

/**
 * A dialog that a navigation event carries and shows on the activity it is handed.
 */
interface TimesheetDialog {

    fun show(activity: AppCompatActivity)

    fun dismiss()

    fun cancel()

    /**
     * Implemented by an activity or fragment that wants to hear about a dialog's life.
     */
    interface TimesheetDialogListener {

        fun onDialogShown(dialog: TimesheetDialog) {}

        fun onDialogDismissed(dialog: TimesheetDialog) {}

        fun onDialogClosed(dialog: TimesheetDialog) {}
    }
}
