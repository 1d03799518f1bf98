/*
 * Reads the camera configuration from the saved navigation arguments. When that configuration asks
 * for IZI_CHECK consent, the view model requests that worker consent as soon as it is created. If
 * consent is refused, it posts a deep-link request built by buildWizardResult. Errors are posted
 * as global messages, and the subscription is added to the inherited disposables.
 */
package app.quavanex

import androidx.lifecycle.SavedStateHandle
import app.domain.params.WorkerConsentUpdate
import app.domain.params.WorkerConsentUpdate.WorkerConsentUpdateParams
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import feedback.message.UserMessenger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class AssistedCameraViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val deepLinkFactory: DeepLinkFactory,
    private val getWorkerConsentUseCase: WorkerConsentUpdate,
) : StateViewModel() {

    private val args = CameraFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * A missing argument falls back to a default DocCaptureCameraConfig, so init always has an
     * object to read.
     */
    val config: DocCaptureCameraConfig = args.cameraConfig ?: DocCaptureCameraConfig()

    init {
        // A null consent type makes no request at all.
        config.workerConsentType?.let {
            when (it) {
                WorkerConsentType.IZI_CHECK -> requestWorkerConsent()
                WorkerConsentType.JOB_REFERENCE -> {} //nothing to do
            }
        }
    }

    private fun requestWorkerConsent() {
        // subscribeBy takes the error handler first, so a failure only posts a message and only a
        // success value reaches handleConsentResult.
        getWorkerConsentUseCase(WorkerConsentUpdateParams(WorkerConsentType.IZI_CHECK))
            .subscribeBy(headsUpStream::postErrorGlobalMessage) { handleConsentResult(it) }
            .addTo(disposables)
    }

    private fun handleConsentResult(granted: Boolean) {
        // A granted consent does nothing more; only a refusal navigates away.
        if (!granted) {
            navigationStream.postDeepLinkRequest(
                deepLink = deepLinkFactory.buildWizardResult(),
            )
        }
    }
}
