/*
 * Builds a domain chat message from a network message.
 */
package app.chat.mapper

import app.pointer.DateConverter
import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.feature.network.data.model.chat.ChatMessageOutput
import format.LoggedMapper

internal class ChatMessageConverter : LoggedMapper<ChatMessageOutput, ChatMessage> {

    override fun convert(t: ChatMessageOutput): ChatMessage =
        ChatMessage(
            id = t.id,
            message = t.message,
            type = ChatMessage.Type.valueOf(t.type.uppercase()),
            date = DateConverter.instance.toDate(t.date),
            actions = t.sections?.map(ChatAction::valueOf)
        )
}
