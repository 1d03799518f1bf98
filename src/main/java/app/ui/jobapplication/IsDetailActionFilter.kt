/*
 * Passes only ConfirmCancelClick events; the presenter answers them by calling cancelJobOffer.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

object IsDetailActionFilter : Predicate<Any> {
    override fun test(it: Any) = (it is JobApplicationDetailEvent.ConfirmCancelClick)
}
