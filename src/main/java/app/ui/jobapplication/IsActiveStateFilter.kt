package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.EvsaViaDetailEvent

/**
 * Matches displayed-screen events that close the buffer window.
 */
internal object IsActiveStateFilter : Predicate<EvsaViaDetailEvent.ScreenDisplayStateChange> {
    override fun test(it: EvsaViaDetailEvent.ScreenDisplayStateChange): Boolean {
        return it.displayed
    }
}
