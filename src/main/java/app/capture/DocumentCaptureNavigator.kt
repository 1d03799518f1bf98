package app.capture

import app.fentenor.NavigationTargets
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.capture.showcase.MireLiaShowcaseFragmentArgs

class DocumentCaptureNavigator(private val navigationStream: NavigationStream) : DocumentCaptureNavigation {

    /**
     * Navigates without arguments, unlike openCaptureWithConfig.
     */
    override fun openCapture() {
        navigationStream.postEvent(NavigationEvent.navGraph(NavigationTargets.CAPTURE))
    }

    /**
     * The config reaches the destination only inside the Bundle built by
     * MireLiaShowcaseFragmentArgs, so the destination has to read it back from its arguments.
     */
    override fun openCaptureWithConfig(config: MireLiaConfig) {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                NavigationTargets.CAPTURE_WITH_CONFIG,
                MireLiaShowcaseFragmentArgs(
                    mireLiaConfig = config,
                ).toBundle(),
            ),
        )
    }
}
