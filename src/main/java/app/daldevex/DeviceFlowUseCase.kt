/*
 * Sends the GDPR consents held in consent preferences to the worker data source; the Unit
 * parameter is ignored and that call's observable is returned as is.
 */
package app.daldevex

import app.consent.SetGDPRConsentCCFUseCase
import app.preferences.ConsentPreferences
import io.reactivex.rxjava3.core.Observable
import datasource.WorkerDataSource

class DeviceFlowUseCase(
    private val commonDevicePreferences: ConsentPreferences,
    private val dataSource: WorkerDataSource
) : SetGDPRConsentCCFUseCase {

    override fun invoke(param: Unit): Observable<*> = dataSource.setGdprConsents(commonDevicePreferences.gdprConsents)
}
