package app.ui.jobapplication

import app.functional.ThrowingFunction
import app.job.application.EvsaViaDetailEvent

/**
 * Throws ClassCastException unless IsDetailSelectionFilter ran before it.
 */
object CastToDetailSelection :
    ThrowingFunction<Any, EvsaViaDetailEvent.EvsaViaDetailClick> {
    override fun apply(it: Any) = (it as EvsaViaDetailEvent.EvsaViaDetailClick)
}
