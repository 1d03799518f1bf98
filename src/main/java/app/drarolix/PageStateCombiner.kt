package app.drarolix

import com.soldania.core.data.model.mission.job.JobOfferDraroLixPage
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional

/**
 * Lets combineLatest call buildItems. It holds the view model, so it lives as long as the
 * pageItems stream.
 */
internal class PageStateCombiner(
    private val draroLixViewModel: DraroLixViewModel
) : BiFunction<Optional<JobOfferDraroLixPage>, SubmitUiModel, List<Any>> {

    override fun apply(
        t1: Optional<JobOfferDraroLixPage>,
        t2: SubmitUiModel
    ): List<Any> {
        return draroLixViewModel.buildItems(t1, t2)
    }
}
