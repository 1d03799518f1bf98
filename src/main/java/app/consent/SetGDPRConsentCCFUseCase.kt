package app.consent

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Sends the GDPR consents the worker gave before signing in (kept on the device) to the server.
 */
interface SetGDPRConsentCCFUseCase : UseCase<Unit, Observable<*>>
