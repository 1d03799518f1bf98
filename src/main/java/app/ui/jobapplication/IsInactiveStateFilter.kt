package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.EvsaViaDetailEvent

/**
 * Matches hidden-screen events that start buffering app events.
 */
internal object IsInactiveStateFilter : Predicate<EvsaViaDetailEvent.ScreenDisplayStateChange> {
    override fun test(it: EvsaViaDetailEvent.ScreenDisplayStateChange) = !it.displayed
}
