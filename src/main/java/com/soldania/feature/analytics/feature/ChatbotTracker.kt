/*
 * Declares the chatbot analytics calls for opening the chat, messages, links, the choice to reset
 * or keep a dialog, and session expiry, plus a getter for the Tracker.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.tech.Tracker

interface ChatbotTracker {
    fun getTracker(): Tracker
    fun trackChatOpen()
    fun trackLinkClick(link: String, status: String)
    fun trackDialogReset(action: DialogAction)
    fun trackDialogAction(action: DialogAction)
    fun trackMessageSent(status: String)

    /**
     * sessionState is a List<Any>, so the compiler does not restrict its elements to SessionState
     * values.
     */
    fun trackSessionHistory(success: Boolean, sessionState: List<Any>)

    fun trackSessionExpire(timeoutChange: SessionExpireOrigin)

    enum class SessionState {
        NEW,
        CONTINUE,
    }

    enum class SessionExpireOrigin {
        DATE,
        EXIT,
        ESCALATION,
        RESET
    }

    enum class DialogAction {
        RESET_SESSION,
        KEEP_SESSION,
    }
}
