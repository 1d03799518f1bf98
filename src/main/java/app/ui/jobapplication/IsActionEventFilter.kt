/*
 * Passes only CtaClick events; the presenter answers them by opening the dialog from
 * cancelConfirmDialog.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

object IsActionEventFilter : Predicate<Any> {
    override fun test(it: Any) = (it is JobApplicationDetailEvent.CtaClick)
}
