/*
 * Turns the repository's stream of mapped-chat strings into Unit signals for ChatMapPort. Each
 * emitted string yields one Unit, and errors and completion pass through map as they are.
 */
package chat

import chat.data.ChatRepository
import chat.domain.ChatMapPort
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ChatMapUseCase(
    private val chatDataSource: ChatRepository
) : ChatMapPort {

    fun fetchMapped(param: Unit): Observable<Unit> =
        chatDataSource.getMappedChats().map(UnitMapper)

    override fun invoke(param: Unit): Observable<Unit> =
        fetchMapped(param)

    // Drops the emitted value
    internal object UnitMapper : Function<String, Unit> {

        override fun apply(param: String) {
        }
    }
}
