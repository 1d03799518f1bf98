package app.usecase2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Asks the server to send a password-reset e-mail to the given address.
 */
interface VerifyHandler : UseCase<String, Observable<*>>
