/*
 * Forwards the chat idle dialog's continue and end choices to the session-expiry view model as
 * keep or reset session events. Because the view model is created lazily by its delegate, onCreate
 * touches it so it is built with the fragment rather than on the first dialog callback.
 */
package com.soldania.feature.chatbot.redirect

import android.os.Bundle
import androidx.fragment.app.viewModels
import chatevents.KeepSessionEvent
import chatevents.ResetSessionEvent
import chatbot.session.ChatSessionExpiryHandler
import com.soldania.feature.chatbot.ChatIdleDialogFragment
import app.jalvevex.events.EventRelay

class ChatBotRedirectFragment : ChatBotRedirectFragmentBase(), ChatIdleDialogFragment.IdleListener {

    private val viewModel: ChatSessionExpiryHandler by viewModels()
    private val eventSink: EventRelay get() = viewModel.uiEventStream

    override fun onContinueChat() = eventSink.send(KeepSessionEvent)

    override fun onEndChat() = eventSink.send(ResetSessionEvent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel // instantiate
    }
}
