/*
 * Builds, lazily on subscription, a navigation action that opens an email composer addressed to
 * the given recipient with a prefilled subject. The event is only emitted here, for a navigator to
 * run.
 */
package app.flows

import android.content.Intent
import android.net.Uri
import app.domain.params.SendEmail
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

class SendEmailUseCase : SendEmail {

    fun sendEmail(param: SendEmail.SendEmailParams): Observable<NavigationEvent> = Observable.fromCallable { buildEvent(param) }

    override fun invoke(param: SendEmail.SendEmailParams): Observable<NavigationEvent> = sendEmail(param)

    private fun buildEvent(param: SendEmail.SendEmailParams): NavigationEvent = NavigationEvent.action(Action.build {
        buildEmailIntent(param, this)
    })

    private fun buildEmailIntent(param: SendEmail.SendEmailParams, b: Action.Builder) {
        val emailIntent = Intent()
        // ACTION_SENDTO with a mailto: URI targets email apps; the address also goes in
        // EXTRA_EMAIL as a one-element array, the form that extra expects.
        emailIntent.action = Intent.ACTION_SENDTO
        emailIntent.data = Uri.parse("mailto:${param.email}")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(param.email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, param.subject)
        b.intent = emailIntent
    }
}
