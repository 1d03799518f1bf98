package app.jalvinex

import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.destinations.Destinations
import app.melnenor.MireLiaFlowHelper
import javax.inject.Provider as ValueProvider

class MireLiaNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val mireLiaFlowHelper : ValueProvider<MireLiaFlowHelper>
) : MireLiaCallbacks {
    override fun submitResult(result: MireLiaFlowResult?) {
        // The helper is fetched from the provider on every call instead of being held directly.
        mireLiaFlowHelper.get().finishFlow(result ?: return)
    }

    override fun openCapture() {
        // Uses the same origin and flag as createCloseEvent below; change both together.
        navigationStream.postEvent(NavigationEvent.back(Destinations.mireLiaOrigin, true))
    }

    override fun createCloseEvent(): MireLia.CloseEvent {
        return MireLia.CloseEvent(Destinations.mireLiaOrigin,true)
    }


    override fun openShiftDeepLink(shiftId: String, refresher: Boolean) {
        deepLinkFactory.buildMissionDetail(shiftId, refresher).let(navigationStream::postDeepLinkRequest)
    }

    override fun openHomeDeepLink(refresher: Boolean) {
        deepLinkFactory.buildMedicalVisitAppointmentPending(refresher).let(navigationStream::postDeepLinkRequest)
    }

    override fun returnToHome() {
        // The up event is posted before the degree-list deep link request, so the stream receives
        // them in that order.
        navigationStream.postEvent(NavigationEvent.up())
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildDegreeList())
    }

    override fun navigateUp() {
        navigationStream.postEvent(NavigationEvent.up())
    }
}
