/*
 * Pairs a job offer click with a JobOfferPage, keeping only the clicked offer from the event and
 * the page unchanged.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferPage
import search.action.SearchAction
import io.reactivex.rxjava3.functions.BiFunction

internal object EventPagePairer : BiFunction<SearchAction.JobOfferClick, JobOfferPage, Pair<Any, JobOfferPage>> {
    override fun apply(t: SearchAction.JobOfferClick, u: JobOfferPage): Pair<Any, JobOfferPage> {
        return t.jobOffer to u
    }
}
