/*
 * Lets the user submit a disability percentage, then returns the capture result to the caller.
 * Button clicks from the UI event relay are throttled, paired with the latest percent and passed
 * to updateDisability. updateDisability runs the capture helper's stream for the saved result,
 * then the profile update. The capture stream is skipped when there is no result or when it has
 * already emitted. The view model tracks loading, posts any error as a global message and
 * navigates on completion.
 */
package weltetia

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.databinding.ObservableInt
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.feature.analytics.feature.DocumentTracker
import app.health.WorkerDisabilityDataSource
import app.melnenor.DocCaptureFlowHelper
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import feedback.message.UserMessenger
import java.util.concurrent.TimeUnit
import app.ids.DocCaptureFormDisabilityNavGraphArgs
import document.capture.DocCaptureCallback
import common.state.reporting.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class DisabilityViewModel(uiEventStreamFactory: EventRelay.Factory, savedStateHandle: SavedStateHandle,
                                  private val headsUpStream: UserMessenger,
                                  private val profileDataSource: WorkerDisabilityDataSource,
                                  private val docCaptureFlowHelper: DocCaptureFlowHelper,
                                  private val documentNavigator: DocCaptureCallback,
                                  private val tracker: DocumentTracker) :
    StateViewModel() {

    /**
     * Nav-graph arguments are read from the saved state. When docCaptureFlowResult is null, no
     * capture stream runs and navigation does nothing.
     */
    private val resultHolder = DocCaptureFormDisabilityNavGraphArgs.fromSavedStateHandle(savedStateHandle)
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Starts at 1, and its changes feed percentStream, which supplies the value used on each
     * click.
     */
    val disabilityPercent = ObservableInt(1)
    private val percentStream = disabilityPercent.toFlowable()
    /**
     * Set once the capture stream emits, so a retry after a failed profile update skips that
     * stream.
     */
    private var documentSent = false

    init {
        observeUiEvents()
        tracker.trackDocumentDelete()
    }

    private fun observeUiEvents() {
        uiEventStream.events
            .filter { it is InputDisabilityEvent.ButtonClick }
            // ignore repeated clicks within 500 ms
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            // pair each click with the latest selected percent
            .withLatestFrom(percentStream) { _, percent -> percent }
            .subscribeBy(onNext = ::updateDisability)
            .addTo(disposables)
    }

    private fun updateDisability(percent: Int) {
        tracker.trackDocumentSubmit()
        val result = resultHolder.docCaptureFlowResult

        val sendDocFlowable = if (result != null && !documentSent) {
            docCaptureFlowHelper.observeCancel(result)
                .observeOn(Schedulers.computation())
                .doOnNext { documentSent = true }
        } else Observable.empty<Any>()

        // Because it is concatenated, it is subscribed to only after the capture stream completes,
        // or straight away when that stream is empty.
        val updateProfileFlowable = profileDataSource.setWorkerDisability(percent)

        // send the document first, then update the profile
        Observable.concat(sendDocFlowable, updateProfileFlowable)
            .let { trackLoading(it) }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = { navigateToDocument(resultHolder.docCaptureFlowResult) }
            )
            .addTo(disposables)
    }

    /**
     * Does nothing when no capture result was passed, and otherwise hands the result to the
     * callback.
     */
    private fun navigateToDocument(docCaptureFlowResult: DocCaptureFlowResult?) {
        docCaptureFlowResult?.let(documentNavigator::onResult)
    }

    companion object
}
