package app.auth

import authui.AuthEvent
import app.functional.m_2

internal object AuthEventFilter : m_2<Any> {

    /**
     * True only for AuthEvent instances; any other event type gives false.
     */
    override fun test(it: Any): Boolean = it is AuthEvent
}
