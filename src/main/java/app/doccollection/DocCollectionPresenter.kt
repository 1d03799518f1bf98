/*
 * Drives the doc collection page. It listens for NextEvent from the showcase event relay and,
 * depending on flow and flowStep, either launches a document capture with form arguments or goes
 * straight to confirmation. The relay only arrives through onLoaded: the subscribe attempt in init
 * finds no relay and returns, and the working subscription starts once onLoaded stores it. Capture
 * launches and the event subscription are added to disposables, which ties them to the view
 * model's lifetime.
 */
package app.doccollection

import android.os.Bundle
import app.jalvevex.events.EventRelay
import app.melnenor.DocCaptureFlowHelper
import app.melnenor.toCloseEvent
import app.zaldavan.DocumentNavigator
import app.doccollection.analytics.DocCollectionTracker
import app.ids.DocCaptureFormIdNavGraphArgs
import app.ids.DocCaptureFormVitalNavGraphArgs
import io.reactivex.rxjava3.kotlin.addTo
import events.ShowcaseEvent
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import common.state.reporting.StateViewModel
import showcase.di.ShowcaseCallbacks
import java.util.concurrent.TimeUnit

class DocCollectionPresenter(
    private val flow: String,
    private val documentId: String,
    private val flowStep: Int,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val navigator: DocumentNavigator,
    docCollectionTracker: DocCollectionTracker,
    private val docCollectionHomePageBuilder: DocCollectionHomePageBuilder,
) : StateViewModel(),
    ShowcaseCallbacks {
    /**
     * Only onLoaded sets this; subscribeToEvents does nothing while it is null.
     */
    var subscription: EventRelay? = null
        private set

    init {
        subscribeToEvents()
        docCollectionTracker.trackIncompletePageView()
    }

    /**
     * Builds a capture with one DOCUMENT_WITH_FORM flow and an empty set. Its close event comes
     * from the navigator's current navigation event, and its success sheet comes from the home
     * page builder.
     */
    private fun buildCapture(type: DocCaptureFlow.FormType): DocCapture =
        DocCapture(
            setOf(),
            listOf(
                DocCaptureFlow(
                    DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM,
                    type,
                    successBottomSheet = docCollectionHomePageBuilder.createBottomSheet()
                )
            ),
            DocCapture.CloseEvent.toCloseEvent(navigator.getNavigationEvent())
        )

    private fun startCapture(formType: DocCaptureFlow.FormType, bundle: Bundle) {
        // copy attaches the form arguments bundle to an otherwise unchanged capture.
        docCaptureFlowHelper.launchForCapture(buildCapture(formType).copy(formExtras = bundle))
            .addTo(disposables)
    }

    private fun subscribeToEvents() {
        val relay: EventRelay = subscription ?: return
        relay.events
            .filter { it is ShowcaseEvent.NextEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ShowcaseEvent.NextEvent) {
                    // This case is checked first: the id flow at step 2 confirms, and any other id
                    // step captures. Flows other than id and vital ignore the event.
                    if ("id" == flow && flowStep == 2) {
                        // The second ID step goes straight to confirmation without a new capture
                        buildCapture(DocCaptureFlow.FormType.ID).run {
                            val result =
                                DocCaptureFlowResult(
                                    this,
                                    flowList.first(),
                                    listOf()
                                )
                            navigator.navigateToConfirmation(result, documentId)
                        }
                    } else if ("id" == flow) {
                        startCapture(
                            DocCaptureFlow.FormType.ID,
                            DocCaptureFormIdNavGraphArgs(documentId = documentId).toBundle()
                        )
                    } else if ("vital" == flow) {
                        startCapture(
                            DocCaptureFlow.FormType.VITAL,
                            DocCaptureFormVitalNavGraphArgs(documentId = documentId).toBundle()
                        )
                    }
                }
            }.addTo(disposables)
    }

    override fun onLoaded(eventRelay: EventRelay?) {
        subscription = eventRelay
        // Subscribes now that the relay is stored, because the call from init found none.
        subscribeToEvents()
    }
}
