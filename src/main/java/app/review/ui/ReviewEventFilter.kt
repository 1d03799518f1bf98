package app.review.ui

import app.review.events.ActivityEvent
import app.functional.m_2

object ReviewEventFilter : m_2<Any> {
    /**
     * Passes only ActivityEvent instances; events of every other type are dropped.
     */
    override fun test(event: Any) = event is ActivityEvent
}
