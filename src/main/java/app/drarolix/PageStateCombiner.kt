/*
 * Adapts JobTreeViewModel.buildItems to a BiFunction for combineLatest, so the latest optional
 * page and submit state become rows; all the logic stays in the view model.
 */
package app.drarolix

import com.soldania.core.data.model.mission.job.JobOfferJobTreePage
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional

internal class PageStateCombiner(
    private val jobTreeViewModel: JobTreeViewModel
) : BiFunction<Optional<JobOfferJobTreePage>, SubmitUiModel, List<Any>> {

    override fun apply(
        t1: Optional<JobOfferJobTreePage>,
        t2: SubmitUiModel
    ): List<Any> {
        return jobTreeViewModel.buildItems(t1, t2)
    }
}
