package app.flows

import com.soldania.preference.CommonAppPreferences
import data.WorkerDataSource
import app.domain.params.WorkerConsentUpdate
import io.reactivex.rxjava3.core.Observable

class ConsentStatusUseCase(
    private val workerDataSource: WorkerDataSource,
    private val commonAppPreferences: CommonAppPreferences
) : WorkerConsentUpdate {

    override fun invoke(params: WorkerConsentUpdate.WorkerConsentUpdateParams): Observable<Boolean> {

        // Read before the entry check, but returned only when a stored entry exists.
        val initialValue = commonAppPreferences.getConsent(params.getConsentType())
        return if (!commonAppPreferences.hasConsentEntry(params.getConsentType())) {
            // No stored entry: fetch from the worker source and save the value in preferences as a
            // side effect of the map.
            workerDataSource.fetchConsent(params.getConsentType()).map {
                commonAppPreferences.setConsent(it.getValue(), params.getConsentType())
                return@map it.getValue()
            }
        } else {
            Observable.just(initialValue)
        }

    }
}
