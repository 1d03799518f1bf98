/*
 * Passes only BackClick events; the presenter answers them by navigating up.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

object IsCancelConfirmedFilter : Predicate<Any> {
    override fun test(it: Any) = (it is JobApplicationDetailEvent.BackClick)
}
