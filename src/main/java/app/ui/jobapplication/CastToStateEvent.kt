package app.ui.jobapplication

import app.functional.ThrowingFunction
import app.job.application.EvsaViaDetailEvent

/**
 * Throws ClassCastException unless IsStateEventFilter ran before it.
 */
object CastToStateEvent :
    ThrowingFunction<Any, EvsaViaDetailEvent.ScreenDisplayStateChange> {
    override fun apply(it: Any) = (it as EvsaViaDetailEvent.ScreenDisplayStateChange)
}
