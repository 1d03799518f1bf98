package app.usecase2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Sets a new password for the e-mail, proving it with the token of the reset e-mail.
 */
interface ResetPasswordUseCase : UseCase<ResetPasswordUseCase.Params, Observable<*>> {

    data class Params(val email: String, val token: String, val password: String)
}
