package domain

import app.core.rx.UseCase
import app.domain.ChatRepository
import com.soldania.core.data.model.chat.ChatHistory
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the messages of the chat session (created first when none is stored).
 */
class GetChatHistoryUseCase(
    private val chatRepository: ChatRepository
) : UseCase<Unit, Observable<ChatHistory>> {
    override fun invoke(param: Unit): Observable<ChatHistory> =
        chatRepository.getChatHistory().cast(ChatHistory::class.java)
}
