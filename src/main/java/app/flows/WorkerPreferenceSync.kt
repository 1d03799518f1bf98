package app.flows

import app.domain.params.WorkerConsentChange
import com.soldania.preference.CommonAppPreferences
import datasource.WorkerDataSource
import wr.k_2

class WorkerPreferenceSync(
        private val workerDataSource: WorkerDataSource,
        private val commonAppPreferences: CommonAppPreferences
) : WorkerConsentChange {


    /**
     * The remote update is skipped when the stored consent already matches. The local value is set
     * only in the chain that follows the remote update.
     */
    fun syncLanguagePreference(param: WorkerConsentChange.WorkerConsentChangeParams): k_2<Unit> =
            if (commonAppPreferences.getConsent(param.consentType) != param.isConsent) workerDataSource.updateConsent(param.isConsent, param.consentType).O { commonAppPreferences.setConsent(param.isConsent, param.consentType) }
            else k_2.g0(Unit)

    override fun invoke(param: WorkerConsentChange.WorkerConsentChangeParams): k_2<Unit> = syncLanguagePreference(param)

}
