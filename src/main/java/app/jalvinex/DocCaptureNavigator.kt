/*
 * Turns each doc-capture callback into a navigation step: most post a navigation event or a
 * deep-link request on the shared navigation stream, with links built by the deep-link factory.
 * Submitting a result instead hands it to the flow helper, which is taken from a Provider on each
 * call rather than at construction.
 */
package app.jalvinex

import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.destinations.Destinations
import app.melnenor.DocCaptureFlowHelper
import javax.inject.Provider as ValueProvider

class DocCaptureNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper : ValueProvider<DocCaptureFlowHelper>
) : DocCaptureCallbacks {
    override fun submitResult(result: DocCaptureFlowResult?) {
        // A null result returns before the helper is obtained, so no flow is finished.
        docCaptureFlowHelper.get().finishFlow(result ?: return)
    }

    override fun openCapture() {
        navigationStream.postEvent(NavigationEvent.back(Destinations.docCaptureOrigin, true))
    }

    override fun createCloseEvent(): DocCapture.CloseEvent {
        return DocCapture.CloseEvent(Destinations.docCaptureOrigin,true)
    }


    override fun openShiftDeepLink(shiftId: String, refresher: Boolean) {
        deepLinkFactory.buildMissionDetail(shiftId, refresher).let(navigationStream::postDeepLinkRequest)
    }

    override fun openHomeDeepLink(refresher: Boolean) {
        deepLinkFactory.buildMedicalVisitAppointmentPending(refresher).let(navigationStream::postDeepLinkRequest)
    }

    /**
     * The up event is posted before the degree-list deep link, so the stream receives them in that
     * order.
     */
    override fun returnToHome() {
        navigationStream.postEvent(NavigationEvent.up())
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildDegreeList())
    }

    override fun navigateUp() {
        navigationStream.postEvent(NavigationEvent.up())
    }
}
