/*
 * Implements ChatRepository by handing every call straight to the wrapped source and returning its
 * Observable unchanged. Caching, threading, retries and errors are therefore whatever source
 * provides. No state is kept between calls, and no call order is imposed here, so a caller sees
 * the same streams it would get from source directly.
 */
package app.api.delegate

import datasource.ChatRepository
import com.soldania.core.data.model.chat.ContactMessageRequest
import io.reactivex.rxjava3.core.Observable

class ForwardingChatDataSource(
    private val source: ChatRepository,
) : ChatRepository {

    override fun getChatSlots(): Observable<List<ChatMessageSlot>> {
        return source.getChatSlots()
    }
    override fun getChatContacts(): Observable<List<ChatContact>> {
        return source.getChatContacts()
    }
    override fun getChatTopics(): Observable<List<ChatTopic>> {
        return source.getChatTopics()
    }
    override fun getChatHistory(): Observable<List<ChatThreadMessage>> {
        return source.getChatHistory()
    }
    /**
     * The message string reaches source untouched, empty or not, and the result is a list of
     * thread messages rather than a single one.
     */
    override fun sendMessage(message: String): Observable<List<ChatThreadMessage>> {
        return source.sendMessage(message)
    }
    override fun submitChatRequest(request: ContactMessageRequest): Observable<ChatMessageStatus> {
        return source.submitChatRequest(request)
    }
    override fun getChatThreads(): Observable<List<ChatThread>> {
        return source.getChatThreads()
    }
    override fun sendContactMessage(request: ContactMessageRequest): Observable<ChatThreadMessage> {
        return source.sendContactMessage(request)
    }
    override fun updateChatRequest(request: ContactMessageRequest): Observable<ChatMessageStatus> {
        return source.updateChatRequest(request)
    }
    override fun getChatBot(): Observable<ChatThreadBot> {
        return source.getChatBot()
    }
    override fun getChatStatus(): Observable<ChatMessageStatus> {
        return source.getChatStatus()
    }
}
