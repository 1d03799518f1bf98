package domain

import app.core.rx.UseCase
import app.domain.ChatRepository
import com.soldania.core.data.model.chat.ChatMessage
import io.reactivex.rxjava3.core.Observable

/**
 * Sends the worker's message and streams the bot's answer: its chunks, then the complete message.
 */
class SendChatMessageStreamingUseCase(
    private val chatRepository: ChatRepository
) : UseCase<String, Observable<ChatMessage>> {
    override fun invoke(param: String): Observable<ChatMessage> =
        chatRepository.sendMessage(param).cast(ChatMessage::class.java)
}
