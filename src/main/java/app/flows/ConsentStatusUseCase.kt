/*
 * Returns the consent flag for a consent type, using the stored preference when an entry exists
 * and otherwise fetching it from the worker data source. A fetched value is written back to
 * preferences, so later calls for that type are answered locally.
 */
package app.flows

import com.soldania.preference.CommonAppPreferences
import com.soldania.core.data.model.worker.WorkerConsent
import datasource.WorkerDataSource
import app.domain.params.WorkerConsentUpdate
import io.reactivex.rxjava3.core.Observable

class ConsentStatusUseCase(
    private val workerDataSource: WorkerDataSource,
    private val commonAppPreferences: CommonAppPreferences
) : WorkerConsentUpdate {

    override fun invoke(params: WorkerConsentUpdate.WorkerConsentUpdateParams): Observable<Boolean> {

        val initialValue = commonAppPreferences.getConsent(params.consentType)
        return if (!commonAppPreferences.hasConsentEntry(params.consentType)) {
            workerDataSource.getConsent(params.consentType).map {
                // If the source emits anything other than a WorkerConsent, this cast throws and
                // the Observable ends with an error.
                val consent = it as WorkerConsent
                commonAppPreferences.setConsent(consent.value, params.consentType)
                return@map consent.value
            }
        } else {
            Observable.just(initialValue)
        }

    }
}
