/*
 * Extends the chat and contact data-source interfaces with contact, chat and session calls. Most
 * of them return an Observable of unstated type, so callers must cast what they receive.
 */
package app.domain

import com.soldania.core.data.model.chat.ContactMessageRequest
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.ChatRepositoryImpl] is its implementation.
 */
interface ChatRepository : chat.data.ChatRepository, datasource.ContactDataSource {
    fun getContactList(): Observable<com.soldania.core.data.model.chat.ContactPage>

    fun requestContactEnd(request: ContactMessageRequest): Observable<*>

    fun getChatHistory(): Observable<*>

    fun getChatTree(): Observable<*>

    fun registerWorkerCall(): Observable<*>

    fun getRequestSlots(): Observable<*>

    fun endChat(request: ContactMessageRequest): Observable<*>

    fun sendMessage(message: String): Observable<*>

    /**
     * Typed to Unit, as getSessionIdOrCreate is typed to String and getContactList to ContactPage.
     */
    fun endSession(): Observable<Unit>

    fun closeChatSession(request: ContactMessageRequest): Observable<*>

    fun getSessionIdOrCreate(): Observable<String>
}

