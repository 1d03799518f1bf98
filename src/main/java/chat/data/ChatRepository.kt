package chat.data

import com.soldania.core.data.model.chat.ContactMessageRequest
import io.reactivex.rxjava3.core.Observable

/** The chat's help requests to the support team; [app.repository3.ChatRepositoryImpl] sends them. */
interface ChatRepository {
    fun sendMessage(request: ContactMessageRequest): Observable<Unit>

    fun requestCallback(request: ContactMessageRequest): Observable<Unit>

    fun requestCall(): Observable<Unit>

    fun submitContact(request: ContactMessageRequest): Observable<Unit>
}
