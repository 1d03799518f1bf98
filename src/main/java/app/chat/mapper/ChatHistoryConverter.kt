/*
 * Wraps the server's message history in a ChatHistory by converting each entry with the injected
 * message mapper. The server's order is kept, and an empty history gives an empty ChatHistory.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ChatHistory
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.feature.network.data.model.chat.ChatHistoryOutput
import com.soldania.feature.network.data.model.chat.ChatMessageOutput
import format.LoggedMapper

internal class ChatHistoryConverter(
    private val messageConverter: LoggedMapper<ChatMessageOutput, ChatMessage>
) : LoggedMapper<ChatHistoryOutput, ChatHistory> {
    override fun convert(t: ChatHistoryOutput): ChatHistory =
        ChatHistory(t.history.map(messageConverter::invoke))
}
