/*
 * Serves StopChatSessionUseCase: both methods ignore their Unit argument and return the
 * repository's endSession stream unchanged.
 */
package chat

import app.domain.ChatRepository
import chat.domain.StopChatSessionUseCase
import io.reactivex.rxjava3.core.Observable

class ChatItemsUseCase(
    private val chatDataSource: ChatRepository
) : StopChatSessionUseCase {

    fun fetchItems(param: Unit): Observable<Unit> =
        chatDataSource.endSession()

    override fun invoke(param: Unit): Observable<Unit> =
        fetchItems(param)
}
