/*
 * Serves ChatGetPort by ignoring the Unit argument and returning the repository's getChats stream
 * unchanged.
 */
package chat

import chat.data.ChatRepository
import chat.domain.ChatGetPort
import io.reactivex.rxjava3.core.Observable

class ChatGetUseCase(
    private val chatDataSource: ChatRepository
) : ChatGetPort {

    fun fetchChats(param: Unit): Observable<Unit> =
        chatDataSource.getChats()

    override fun invoke(param: Unit): Observable<Unit> =
        fetchChats(param)
}
