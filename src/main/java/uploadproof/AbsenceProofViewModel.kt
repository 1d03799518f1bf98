package uploadproof

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.melnenor.DocCaptureFlowHelper
import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs
import com.soldania.R
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import dispatch.ActionDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import listitems.ListItem
import listitems.ListItemPlaceholder
import proofactions.AbsenceProofAction
import uikit.ListItemType

/**
 * Sending the proof of a declared absence (argument absenceId): the button, or the placeholder
 * row, starts the document capture's ABSENCE_PROOF form for the absence (the absences hub's
 * capture, whose form uploads the proof); once the capture is done the screen goes back.
 */
class AbsenceProofViewModel(
    savedStateHandle: SavedStateHandle,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val navigationStream: NavigationStream,
) : ViewModel() {

    private val absenceId = DocCaptureFormAbsenceProofNavGraphArgs.fromSavedStateHandle(savedStateHandle).absenceId
    private val disposables = CompositeDisposable()

    val events = ActionDispatcher()

    val cellViews: LiveData<List<ListItem>> =
        MutableLiveData(listOf(ListItemPlaceholder(R.string.mission_upload_absence_proof_placeholder)))

    val bottomBarViews: LiveData<List<ListItem>> =
        MutableLiveData(listOf(ListItem(ListItemType.ACTION, R.string.mission_upload_absence_proof_action)))

    /** No capture starts while the screen is not resumed. */
    private var uploadEnabled = false

    init {
        events.events.subscribe(::onAction).addTo(disposables)
    }

    private fun onAction(action: Any) {
        when (action) {
            AbsenceProofAction.ActionItemClicked, AbsenceProofAction.PlaceholderClicked -> if (uploadEnabled) {
                docCaptureFlowHelper.launchDocCapture(
                    "ABSENCE_PROOF",
                    formExtras = DocCaptureFormAbsenceProofNavGraphArgs(absenceId = absenceId).toBundle()
                ).addTo(disposables)
            }
            is AbsenceProofAction.UploadEnabledChanged -> uploadEnabled = action.documentUploadEnabled
            AbsenceProofAction.DocCaptureCompleted -> navigationStream.postEvent(NavigationEvent.back())
            // This screen lists no documents.
            else -> Unit
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
