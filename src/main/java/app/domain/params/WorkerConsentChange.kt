package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.WorkerConsentType

interface WorkerConsentChange : UseCase {

    /**
     * consent is the value to set for the given consentType.
     */
    data class Params(
        val consent: Boolean,
        val consentType: WorkerConsentType
    )
}
