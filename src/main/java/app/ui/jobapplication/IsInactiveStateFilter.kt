/*
 * Passes a display state change only when displayed is false, marking where the presenter starts
 * buffering app events.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

internal object IsInactiveStateFilter : Predicate<JobApplicationDetailEvent.ScreenDisplayStateChange> {
    override fun test(it: JobApplicationDetailEvent.ScreenDisplayStateChange) = !it.displayed
}
