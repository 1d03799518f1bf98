/*
 * Serves ChatSummaryPort by ignoring the Unit argument and returning the repository's getSummary
 * stream unchanged.
 */
package chat

import chat.data.ChatRepository
import chat.domain.ChatSummaryPort
import io.reactivex.rxjava3.core.Observable

class ChatSummaryUseCase(
    private val chatDataSource: ChatRepository
) : ChatSummaryPort {

    fun fetchSummary(param: Unit): Observable<Unit> =
        chatDataSource.getSummary()

    override fun invoke(param: Unit): Observable<Unit> =
        fetchSummary(param)
}
