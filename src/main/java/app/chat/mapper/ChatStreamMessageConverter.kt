package app.chat.mapper

import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.network.sse.internal.SseEvent
import app.identity.IdGenerator
import app.pointer.DateConverter
import format.LoggedMapper

internal class ChatStreamMessageConverter : LoggedMapper<SseEvent, ChatMessage> {
    override fun convert(t: SseEvent): ChatMessage {
        val prefix = "Stream_"
        // Every stream event starts from a placeholder message with a generated id.
        val baseMessage = ChatMessage.FACTORY.create("$prefix${IdGenerator.instance.generateId()}")
        // Chunk and Token put their text into the placeholder and clear loading. Ping and Done
        // return the placeholder unchanged, so each one still gets a fresh id.
        return when (t) {
            is SseEvent.Chunk -> baseMessage.copy(message = t.text, loading = false)
            is SseEvent.Token -> baseMessage.copy(message = t.text, loading = false)
            is SseEvent.Ping, SseEvent.Done -> baseMessage
            is SseEvent.Complete -> {
                // Complete ignores the placeholder and keeps the server's id, and the message is
                // marked as able to stream.
                val output = t.response.output
                ChatMessage(
                    id = output.id,
                    message = output.message,
                    type = ChatMessage.Type.valueOf(output.type.uppercase()),
                    date = DateConverter.instance.toDate(output.date),
                    sections = output.sections?.map(ChatAction::valueOf),
                    loading = false,
                    canStream = true
                )
            }
        }
    }
}
