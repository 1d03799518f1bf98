package app.joboffer.fab

import app.jalvevex.events.EventRelay
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.text.TextSource
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.uikit.model.FabUiState
import search.action.SearchAction
import wr.k_2
import app.functional.m_2

fun k_2<JobOfferPage>.createFabUiState(
    textSource: TextSource,
    uiEventStream: EventRelay
): k_2<FabUiState> {

    val fabStateFromPage = this.h0(JobOfferPageStatusMapper)
        .p0(vr.b_2.d())
        .O {
            // The click event is sent for FORCE_SAVE before ForceSaveNormalizer turns it into
            // CAN_SAVE.
            if (it == FabStatus.FORCE_SAVE) {
                uiEventStream.sendEvent(SearchAction.JobOfferFabClick)
            }
        }
        .h0(ForceSaveNormalizer)

    // Only FabStatusChanged events reach FabEventCaster, so its cast holds.
    val fabStateAfterSave = uiEventStream.events
        .U(FabEventFilter)
        .h0(FabEventCaster)
        .h0(FabStatusExtractor)

    return k_2.i0(listOf(fabStateFromPage, fabStateAfterSave))
        .p0(vr.b_2.d())
        .h0 {
            when (it) {
                FabStatus.HIDDEN,
                FabStatus.SAVED -> {
                    FabUiState.Hidden
                }

                // FORCE_SAVE can still arrive here unnormalized through FabStatusChanged events.
                // It is shown the same as CAN_SAVE.
                FabStatus.CAN_SAVE,
                FabStatus.FORCE_SAVE -> {
                    FabUiState.Visible(
                        drawable = DrawableResources.ic_save_search,
                        text = textSource.getString(StringRes.joboffer_join_us)
                    )
                }

                // After saving, the done icon and joined text are shown before the button hides.
                FabStatus.ANIMATE_AND_HIDE -> {
                    FabUiState.AnimateThenHide(
                        drawable = DrawableResources.ic_save_search_done,
                        text = textSource.getString(StringRes.joboffer_joined)
                    )
                }

            }
        }.F()
}


private object JobOfferPageStatusMapper : zr.k_2<JobOfferPage, FabStatus> {
    override fun apply(it: JobOfferPage) = it.saveSearchButtonStatus
}

// Convert FORCE_SAVE by CAN_SAVE after actual forced action was executed
private object ForceSaveNormalizer : zr.k_2<FabStatus, FabStatus> {
    override fun apply(it: FabStatus): FabStatus {
        return if (it == FabStatus.FORCE_SAVE) FabStatus.CAN_SAVE else it
    }
}

private object FabEventFilter : m_2<Any> {
    override fun test(it: Any) = it is SearchAction.FabStatusChanged
}

private object FabEventCaster : zr.k_2<Any, SearchAction.FabStatusChanged> {
    override fun apply(it: Any) = it as SearchAction.FabStatusChanged
}

private object FabStatusExtractor : zr.k_2<SearchAction.FabStatusChanged, FabStatus> {
    override fun apply(it: SearchAction.FabStatusChanged) = it.status
}
