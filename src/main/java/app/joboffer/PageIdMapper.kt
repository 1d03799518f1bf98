/*
 * Reduces a job offer click event to the id of the clicked offer.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Function

internal object PageIdMapper : Function<SearchAction.JobOfferClick, String> {
    override fun apply(t: SearchAction.JobOfferClick): String {
        return t.jobOffer.id
    }
}
