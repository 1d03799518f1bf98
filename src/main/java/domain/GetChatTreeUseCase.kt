package domain

import app.core.rx.UseCase
import app.domain.ChatRepository
import com.soldania.core.data.model.chat.ChatTree
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the chat's category tree: the categories and the questions each one offers.
 */
class GetChatTreeUseCase(
    private val chatRepository: ChatRepository
) : UseCase<Unit, Observable<ChatTree>> {
    override fun invoke(param: Unit): Observable<ChatTree> =
        chatRepository.getChatTree().cast(ChatTree::class.java)
}
