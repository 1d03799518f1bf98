/*
 * Passes only ScreenDisplayStateChange events, which lets CastToStateEvent run without a
 * ClassCastException.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

object IsStateEventFilter : Predicate<Any> {
    override fun test(it: Any) = (it is JobApplicationDetailEvent.ScreenDisplayStateChange)
}
