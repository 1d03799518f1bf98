/*
 * Screen where a worker declares an absence from a mission. The list items and messages come from
 * the view model. Every user input becomes a DeclareAbsenceAction sent through the view model's
 * dispatcher: cell clicks, date and reason picks from dialogs, and confirmations. The fragment
 * implements the listener interfaces so the list and dialogs can call back into it. It keeps no
 * screen state of its own.
 */
package com.soldania.feature.mission.contact.absence.declare

import absenceui.AbsenceCellIds
import absenceui.AbsenceStrings
import actions.DeclareAbsenceAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.contact.absence.declare.dialog.PickAbsenceDateDialog
import com.soldania.feature.mission.contact.android.dialog.PickContactReasonDialog
import design.CellIds
import dialogs.ConfirmDialog
import dispatch.ActionDispatcher
import javax.inject.Inject
import listitem.ButtonCell
import listitem.ListItem
import listpage.listPageView
import strings.AppStrings
import ui.LazyAdapter
import viewmodel.MissionDeclareAbsenceViewModel

class MissionDeclareAbsenceFragment : AbsenceDeclareBase(),
    ListItem.ListItemListener,
    PickAbsenceDateDialog.OnDateSetListener,
    PickContactReasonDialog.ReasonSelectListener,
    ConfirmDialog.Listener {

    /**
     * Must be injected before onCreateView runs, because it is handed to the list adapter there.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel: MissionDeclareAbsenceViewModel by viewModels()

    /**
     * Read from the view model on every access, so the fragment keeps no separate dispatcher
     * reference.
     */
    private val dispatcher: ActionDispatcher
        get() = viewModel.dispatcher

    override fun onReasonSelected(reason: WorkerContactReason) {
        dispatcher.dispatch(
            DeclareAbsenceAction.ReasonSelected(reason)
        )
    }

    /**
     * Year, month and day are forwarded unchanged; their numbering is whatever the date dialog
     * supplies.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        dispatcher.dispatch(DeclareAbsenceAction.DateSelected(year, month, day))
    }

    override fun onItemClicked(item: ListItem) {
        val resId = item.resId
        // Cases are checked top to bottom, so the resource-id matches win. A ButtonCell whose
        // resId equals, say, the date picker id dispatches DatePickerClicked rather than
        // SubmitClicked. Any other item yields null.
        val action = when {
            resId == CellIds.datePicker -> DeclareAbsenceAction.DatePickerClicked
            resId == AbsenceCellIds.reasonPicker -> DeclareAbsenceAction.ReasonPickerClicked
            resId == AbsenceCellIds.documentPicker -> DeclareAbsenceAction.DocumentPickerClicked
            resId == AbsenceCellIds.commentInput -> DeclareAbsenceAction.CommentInputClicked
            item is ButtonCell -> DeclareAbsenceAction.SubmitClicked
            else -> null
        }
        // A null action means the click is ignored and nothing is dispatched.
        action?.let { dispatcher.dispatch(it) }
    }

    /**
     * The confirmed dialog instance travels inside the action, so the handler receives which
     * dialog was confirmed.
     */
    override fun onAbsenceDialogConfirmed(dialog: ConfirmDialog) {
        dispatcher.dispatch(DeclareAbsenceAction.DialogConfirmed(dialog))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar and submit texts are resolved when the view is created. Items and messages
        // are passed as the view model's own streams, not as snapshots.
        return listPageView(
            toolbarTitle = getString(AppStrings.declareAbsenceTitle),
            adapter = LazyAdapter(
                navigationStream
            ),
            messages = viewModel.messages,
            items = viewModel.items,
            footerSubmitText = getString(AbsenceStrings.submit)
        )
    }
}
