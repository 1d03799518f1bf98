package domain

import app.core.rx.UseCase
import app.domain.ChatRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Starts a chat session, or takes the stored one: gives its id.
 */
class InitChatSessionUseCase(
    private val chatRepository: ChatRepository
) : UseCase<Unit, Observable<String>> {
    override fun invoke(param: Unit): Observable<String> = chatRepository.getSessionIdOrCreate()
}
