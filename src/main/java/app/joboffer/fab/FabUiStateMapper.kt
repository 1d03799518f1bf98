/*
 * Turns job offer pages into floating action button states by merging the save-search status each
 * page carries with statuses pushed later as SearchAction.FabStatus events on the same relay. Page
 * statuses pass through the private mapper objects in order: a forced save fires a click event and
 * is then downgraded to a normal save status. Relay events are filtered, cast and unwrapped, and
 * the merged statuses become hidden, visible or animate-then-hide states on the main thread.
 */
package app.joboffer.fab

import app.jalvevex.events.EventRelay
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.text.TextSource
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.uikit.model.FabUiState
import search.action.SearchAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function

fun Observable<JobOfferPage>.createFabUiState(
    textSource: TextSource,
    uiEventStream: EventRelay
): Observable<FabUiState> {

    // Page path: on the main thread, a FORCE_SAVE page makes the relay emit JobOfferFabClick
    // before the value is passed on as CAN_SAVE, so one click is sent for each FORCE_SAVE page
    // emission.
    val fabStateFromPage = this.map(JobOfferPageStatusMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            if (it == FabStatus.FORCE_SAVE) {
                uiEventStream.sendEvent(SearchAction.JobOfferFabClick)
            }
        }
        .map(ForceSaveNormalizer)

    // The relay carries Any values; only SearchAction.FabStatus ones pass the filter, so the cast
    // that follows cannot fail.
    val fabStateAfterSave = uiEventStream.events
        .filter(FabEventFilter)
        .map(FabEventCaster)
        .map(FabStatusExtractor)

    return Observable.merge(listOf(fabStateFromPage, fabStateAfterSave))
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            when (it) {
                FabStatus.HIDDEN,
                FabStatus.SAVED -> {
                    FabUiState.Hidden
                }

                FabStatus.CAN_SAVE,
                FabStatus.FORCE_SAVE -> {
                    FabUiState.Visible(
                        iconResId = DrawableResources.ic_save_search,
                        text = textSource.getString(StringRes.joboffer_join_us)
                    )
                }

                FabStatus.ANIMATE_AND_HIDE -> {
                    FabUiState.AnimateThenHide(
                        iconResId = DrawableResources.ic_save_search_done,
                        text = textSource.getString(StringRes.joboffer_joined)
                    )
                }

            }
        }.distinctUntilChanged()
}


private object JobOfferPageStatusMapper : Function<JobOfferPage, FabStatus> {
    override fun apply(it: JobOfferPage) = it.saveSearchButtonStatus
}

// Convert FORCE_SAVE by CAN_SAVE after actual forced action was executed
private object ForceSaveNormalizer : Function<FabStatus, FabStatus> {
    override fun apply(it: FabStatus): FabStatus {
        return if (it == FabStatus.FORCE_SAVE) FabStatus.CAN_SAVE else it
    }
}

private object FabEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is SearchAction.FabStatus
}

private object FabEventCaster : Function<Any, SearchAction.FabStatus> {
    override fun apply(it: Any) = it as SearchAction.FabStatus
}

private object FabStatusExtractor : Function<SearchAction.FabStatus, FabStatus> {
    override fun apply(it: SearchAction.FabStatus) = it.status
}
