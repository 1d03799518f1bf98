/*
 * Casts an untyped event to ScreenDisplayStateChange, throwing ClassCastException otherwise;
 * bindUiEvents applies IsStateEventFilter before it.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Function
import app.job.application.JobApplicationDetailEvent

internal object CastToStateEvent :
    Function<Any, JobApplicationDetailEvent.ScreenDisplayStateChange> {
    override fun apply(it: Any) = (it as JobApplicationDetailEvent.ScreenDisplayStateChange)
}
