/*
 * Keeps a consent setting in step between the worker data source and local preferences, calling
 * the data source only when the requested value differs from the stored one.
 */
package app.flows

import app.domain.params.WorkerConsentChange
import com.soldania.preference.CommonAppPreferences
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class WorkerPreferenceSync(
        private val workerDataSource: WorkerDataSource,
        private val commonAppPreferences: CommonAppPreferences
) : WorkerConsentChange {


    fun syncLanguagePreference(param: WorkerConsentChange.WorkerConsentChangeParams): Observable<Unit> =
            if (commonAppPreferences.getConsent(param.consentType) != param.consent) workerDataSource.setConsent(param.consent, param.consentType).doOnNext { commonAppPreferences.setConsent(param.consent, param.consentType) }
            else Observable.just(Unit)

    override fun invoke(param: WorkerConsentChange.WorkerConsentChangeParams): Observable<Unit> = syncLanguagePreference(param)

}
