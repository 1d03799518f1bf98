/*
 * Saves a consent list on the device and then, when credentials are stored, runs two follow-up use
 * cases. invoke builds one Rx chain: the consents are written to preferences and an AuthEvent is
 * emitted, segment integrations are synced, and the credential check decides whether the
 * consent-detail and refresh use cases run. The chain emits no items downstream; it only completes
 * or errors.
 */
package consent.impl

import datasource.SystemDataSource
import io.reactivex.rxjava3.core.Observable
import app.consent.SetGDPRConsentCCFUseCase as DetailMarker
import app.consent.GdprConsent2
import app.network.NetworkManager
import app.preferences.ConsentPreferences
import prefs.store.edit
import app.core.rx.invokeToObservable
import app.marker.RefreshWorkerUseCase
import app.jalvevex.events.AuthEvent
import app.jalvevex.events.EventRelay

class CookieConsentUseCase(
    private val commonDevicePreferences: ConsentPreferences,
    private val iziCoreNetwork: NetworkManager,
    private val setGDPRConsentCCFUseCase: DetailMarker,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val dataSource: SystemDataSource,
    private val appEventStream: EventRelay,
) : GdprConsent2 {

    private fun applyConsent(param: GdprConsent2.GdprConsentList): Unit {
        applyConsentAndNotify(param)
        return Unit
    }

    private fun applyConsentAndNotify(param: GdprConsent2.GdprConsentList) {
        // The lambda's receiver is handed on as the editor, so both fields are set inside one edit
        // call, and AuthEvent is emitted only after edit returns.
        commonDevicePreferences.edit(true) { writeConsentPreferences(param, this) }
        appEventStream.emit(AuthEvent)
    }

    private fun writeConsentPreferences(param: GdprConsent2.GdprConsentList, editor: ConsentPreferences): Unit {
        editor.apply {
            // Set to true on every call, whatever true or false values the list holds.
            hasConsentOnce = true
            gdprConsents = param.gdprConsentList
        }
        return Unit
    }

    override fun invoke(param: GdprConsent2.GdprConsentList): Observable<*> =
        Observable.fromCallable { applyConsent(param) }
            .switchMap {
                // Run for its side effect only; any result it returns is not used, and a fresh
                // Unit carries the chain on.
                dataSource.syncSegmentIntegrations()
                Observable.just(Unit)
            }
            .switchMap {
                // Without stored credentials the remote steps are skipped, but the local write and
                // sync above have already happened.
                if (iziCoreNetwork.hasStoredCredentials()) {
                    // Refresh starts only after this use case emits, and the final switchMap to
                    // empty drops all results, so nothing reaches the subscriber.
                    setGDPRConsentCCFUseCase.invokeToObservable()
                        .switchMap { refreshWorkerUseCase.invokeToObservable() }
                        .switchMap { Observable.empty<Unit>() }
                } else {
                    Observable.empty<Unit>()
                }
            }
}
