/*
 * Turns each server-sent event of a streamed chat reply into a ChatMessage. Start events give a
 * bare placeholder, and chunk events give a placeholder carrying their text. The end event gives
 * the complete server message.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.network.sse.internal.SseEvent
import java.util.UUID
import app.pointer.DateConverter
import format.LoggedMapper

internal class ChatStreamMessageConverter : LoggedMapper<SseEvent, ChatMessage> {
    override fun convert(t: SseEvent): ChatMessage {
        val prefix = "Stream_"
        // Every stream event starts from a placeholder message with a generated id.
        val baseMessage = ChatMessage.createPlaceholder("$prefix${UUID.randomUUID()}")
        // This when is an expression with no else, so a new SseEvent subtype won't compile until
        // it gets a branch here.
        return when (t) {
            is SseEvent.Chunk -> baseMessage.copy(message = t.text, isLoading = false)
            is SseEvent.ChunkEnd -> baseMessage.copy(message = t.text, isLoading = false)
            SseEvent.Start, SseEvent.ChunkStart -> baseMessage
            is SseEvent.End -> {
                // Rebuilds the message with the same valueOf rules as ChatMessageConverter. The id
                // comes from the server, and isFullResponse marks the reply as final.
                val output = t.message.aIMessage
                ChatMessage(
                    id = output.id,
                    message = output.message,
                    type = ChatMessage.Type.valueOf(output.type.uppercase()),
                    date = DateConverter.instance.toDate(output.date),
                    actions = output.sections?.map(ChatAction::valueOf),
                    isLoading = false,
                    isFullResponse = true
                )
            }
        }
    }
}
