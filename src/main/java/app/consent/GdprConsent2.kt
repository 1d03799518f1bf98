/*
 * Use case that takes a wrapped consent list and returns an untyped Observable.
 */
package app.consent

import app.core.rx.UseCase

interface GdprConsent2 : UseCase<GdprConsent2.GdprConsentList, io.reactivex.rxjava3.core.Observable<*>> {
    class GdprConsentList(val gdprConsentList: List<com.soldania.core.data.model.GdprConsent>)
}
