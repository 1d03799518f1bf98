/*
 * Serves ChatSearchPort by passing the query string to the repository's searchChats as is, with no
 * trimming or empty check.
 */
package chat

import chat.data.ChatRepository
import chat.domain.ChatSearchPort
import io.reactivex.rxjava3.core.Observable

class ChatSearchUseCase(
    private val chatDataSource: ChatRepository
) : ChatSearchPort {

    fun searchChats(param: String): Observable<Unit> =
        chatDataSource.searchChats(param)

    override fun invoke(param: String): Observable<Unit> =
        searchChats(param)
}
