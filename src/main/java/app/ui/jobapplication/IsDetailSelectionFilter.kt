package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Predicate
import app.job.application.JobApplicationDetailEvent

/**
 * Keeps only JobApplicationDetailClick, so that CastToDetailSelection cannot fail.
 */
object IsDetailSelectionFilter : Predicate<Any> {
    override fun test(it: Any) = (it is JobApplicationDetailEvent.JobApplicationDetailClick)
}
