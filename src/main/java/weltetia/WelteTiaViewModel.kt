package weltetia

import Or.a
import Or.i
import Tr.a_2
import androidx.databinding.ObservableInt
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.feature.analytics.feature.DocumentTracker
import db.ProfileDataSource
import disabilityui.DisabilityUiEvent
import app.melnenor.MireLiaFlowHelper
import app.jalvevex.events.EventRelay
import extensions.toFlowable
import feedback.message.UserMessenger
import java.util.concurrent.TimeUnit
import app.ids.MireLiaFormDisabilityNavGraphArgs
import document.capture.MireLiaCallback
import common.state.reporting.StateViewModel
import wr.k_2

/**
 * Submits the disability percent, first sending any pending captured document, then navigates on
 * with the capture result.
 */
class WelteTiaViewModel(uiEventStreamFactory: EventRelay.Factory, savedStateHandle: SavedStateHandle,
                                  private val headsUpStream: UserMessenger,
                                  private val profileDataSource: ProfileDataSource,
                                  private val mireLiaFlowHelper: MireLiaFlowHelper,
                                  private val documentNavigator: MireLiaCallback,
                                  private val tracker: DocumentTracker) :
    StateViewModel() {

    /**
     * Arguments come from SavedStateHandle, so the capture result is still there after the process
     * is recreated.
     */
    private val resultHolder = MireLiaFormDisabilityNavGraphArgs.from(savedStateHandle)
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Starts at 1; the UI binds to this, and percentStream is derived from it.
     */
    val disabilityPercent = ObservableInt(1)
    private val percentStream = disabilityPercent.toFlowable()
    /**
     * Set once the document send has emitted, so a later Validate, such as a retry after a failed
     * profile update, does not send the document again.
     */
    private var documentSent = false

    init {
        observeUiEvents()
        tracker.trackDocumentDelete()
    }

    private fun observeUiEvents() {
        uiEventStream.events
            .U { it is DisabilityUiEvent.ValidateClicked }
            // ignore repeated clicks within 500 ms
            .V0(500, TimeUnit.MILLISECONDS)
            // pair each click with the latest selected percent
            .i1(percentStream) { _, percent -> percent }
            .i(onNext = ::updateWelteTia)
            .a(disposables)
    }

    /**
     * Runs once per debounced Validate click. Errors go to the global message stream; only full
     * completion navigates.
     */
    private fun updateWelteTia(percent: Int) {
        tracker.trackDocumentSubmit()
        val result = resultHolder.mireLiaFlowResult

        // With no capture result, or one already sent, only the profile update is done.
        val sendDocFlowable = if (result != null && !documentSent) {
            mireLiaFlowHelper.observeCancel(result)
                .p0(a_2.a())
                .O { documentSent = true }
        } else k_2.R()

        val updateProfileFlowable = profileDataSource.updateDisabilityPercent(percent)

        // send the document first, then update the profile
        k_2.q(sendDocFlowable, updateProfileFlowable)
            .reportLoading()
            .i(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = { navigateToDocument(resultHolder.mireLiaFlowResult) }
            )
            .a(disposables)
    }

    private fun navigateToDocument(mireLiaFlowResult: MireLiaFlowResult?) {
        documentNavigator.navigate(mireLiaFlowResult)
    }

    companion object
}
