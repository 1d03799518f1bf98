package actions

import com.soldania.core.data.model.contact.WorkerContactReason
import dialogs.ConfirmDialog

/** What the user does on the absence declaration page. */
sealed class DeclareAbsenceAction {
    object DatePickerClicked : DeclareAbsenceAction()
    object ReasonPickerClicked : DeclareAbsenceAction()
    object DocumentPickerClicked : DeclareAbsenceAction()
    object CommentInputClicked : DeclareAbsenceAction()
    object SubmitClicked : DeclareAbsenceAction()

    /** [month] is 0-based, as the date picker reports it. */
    data class DateSelected(val year: Int, val month: Int, val day: Int) : DeclareAbsenceAction()
    data class ReasonSelected(val reason: WorkerContactReason) : DeclareAbsenceAction()
    data class DialogConfirmed(val dialog: ConfirmDialog) : DeclareAbsenceAction()
}
