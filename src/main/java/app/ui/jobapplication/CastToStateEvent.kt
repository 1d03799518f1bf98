package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Function
import app.job.application.EvsaViaDetailEvent

/**
 * Throws ClassCastException unless IsStateEventFilter ran before it.
 */
internal object CastToStateEvent :
    Function<Any, EvsaViaDetailEvent.ScreenDisplayStateChange> {
    override fun apply(it: Any) = (it as EvsaViaDetailEvent.ScreenDisplayStateChange)
}
