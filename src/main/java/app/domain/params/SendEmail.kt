/*
 * Contract for a use case taking an email address and subject, emitting values of any type.
 */
package app.domain.params

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface SendEmail : UseCase<SendEmail.SendEmailParams, Observable<*>> {

    data class SendEmailParams(
        val email: String,
        val subject: String
    )
}
