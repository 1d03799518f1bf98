/*
 * Grants the four listed consent types by passing them, each set to true, to the injected consent
 * use case and returning that call's Observable unchanged.
 */
package consent.impl

import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.GdprConsentType
import io.reactivex.rxjava3.core.Observable
import app.consent.ContractMarker
import app.consent.GdprConsent2

class AcceptAllConsents(
    private val setCookieConsentUseCase: GdprConsent2
) : ContractMarker {

    /**
     * The Unit parameter carries no data; the consent list is fixed, so each call sends the same
     * four entries.
     */
    override fun invoke(param: Unit): Observable<*> =
        setCookieConsentUseCase.invoke(
            GdprConsent2.GdprConsentList(
                listOf(
                    GdprConsent(GdprConsentType.ESSENTIALS, true),
                    GdprConsent(GdprConsentType.MARKETING_AND_ANALYTICS, true),
                    GdprConsent(GdprConsentType.FUNCTIONAL, true),
                    GdprConsent(GdprConsentType.ADVERTISING, true)
                )
            )
        )

}
