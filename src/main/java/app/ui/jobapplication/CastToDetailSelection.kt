/*
 * Casts an untyped event to JobApplicationDetailClick, throwing ClassCastException on any other
 * type, so streams filter first.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Function
import app.job.application.JobApplicationDetailEvent

internal object CastToDetailSelection :
    Function<Any, JobApplicationDetailEvent.JobApplicationDetailClick> {
    override fun apply(it: Any) = (it as JobApplicationDetailEvent.JobApplicationDetailClick)
}
