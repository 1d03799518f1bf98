package app.ui.jobapplication

import io.reactivex.rxjava3.functions.Function
import app.job.application.EvsaViaDetailEvent

/**
 * Throws ClassCastException unless IsDetailSelectionFilter ran before it.
 */
internal object CastToDetailSelection :
    Function<Any, EvsaViaDetailEvent.EvsaViaDetailClick> {
    override fun apply(it: Any) = (it as EvsaViaDetailEvent.EvsaViaDetailClick)
}
