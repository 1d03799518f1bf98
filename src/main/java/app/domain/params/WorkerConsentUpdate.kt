package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.WorkerConsentType

/**
 * Carries only the consent type, with no consent value like WorkerConsentChange.
 */
interface WorkerConsentUpdate : UseCase {

    data class Params(
        val consentType: WorkerConsentType
    )
}
