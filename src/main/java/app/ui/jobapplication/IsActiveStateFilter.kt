/*
 * Passes a display state change only when displayed is true; bindUiEvents uses it to close the app
 * event buffer.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

internal object IsActiveStateFilter : Predicate<JobApplicationDetailEvent.ScreenDisplayStateChange> {
    override fun test(it: JobApplicationDetailEvent.ScreenDisplayStateChange): Boolean {
        return it.displayed
    }
}
