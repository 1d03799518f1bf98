package app.daldevex

import app.consent.DetailMarker
import app.preferences.ConsentPreferences
import app.rx.Observable
import app.worker.data.WorkerDataSource

class DeviceFlowUseCase(
    private val commonDevicePreferences: ConsentPreferences,
    private val dataSource: WorkerDataSource
) : DetailMarker {

    /**
     * The Unit param is unused. Consents are fetched from the current stored GDPR preferences.
     */
    override fun load(param: Unit): Observable<*> = dataSource.fetchConsents(commonDevicePreferences.gdprConsents)
}
