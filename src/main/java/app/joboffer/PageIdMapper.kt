package app.joboffer

import search.action.SearchAction
import app.functional.k_2

internal object PageIdMapper : k_2<SearchAction.JobOfferClick, String> {
    /**
     * Reduces a job offer click to the clicked offer's id.
     */
    override fun apply(t: SearchAction.JobOfferClick): String {
        return t.jobOffer.id
    }
}
