/*
 * Turns document capture requests into navigation events on the shared navigation stream; each
 * method only posts an event and returns, leaving the navigation itself to the stream's observers.
 */
package app.capture

import app.fentenor.NavigationTargets
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.capture.showcase.DocCaptureShowcaseFragmentArgs

class DocumentCaptureNavigator(private val navigationStream: NavigationStream) : DocumentCaptureNavigation {

    override fun openCapture() {
        navigationStream.postEvent(NavigationEvent.navGraph(NavigationTargets.CAPTURE))
    }

    override fun openCaptureWithConfig(config: DocCaptureConfig) {
        // The config reaches the destination inside a bundle built from the showcase fragment's
        // args type.
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                NavigationTargets.CAPTURE_WITH_CONFIG,
                DocCaptureShowcaseFragmentArgs(
                    docCaptureConfig = config,
                ).toBundle(),
            ),
        )
    }
}
