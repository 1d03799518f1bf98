/*
 * Opens a support email addressed to the contact address in the config, with a localized subject.
 * The parameter is ignored. The config is fetched through the Provider on each call rather than
 * once at construction.
 */
package app.contacts

import app.consent.HistoryMarker
import javax.inject.Provider
import app.domain.params.SendEmail
import app.domain.params.SendEmail.SendEmailParams
import app.resources.StringRes
import app.text.TextSource
import com.soldania.core.data.model.SoldaniaConfig
import javax.inject.Inject

class SupportEmailAction @Inject constructor(
    private val textSource: TextSource,
    private val config: Provider<SoldaniaConfig>,
    private val sendEmailUseCase: SendEmail,
) : HistoryMarker {

    override fun invoke(param: Any?) =
        sendEmailUseCase(
            SendEmailParams(
                email = config.get().contactEmail,
                subject = textSource.getString(StringRes.support_email_subject),
            )
        )
}
