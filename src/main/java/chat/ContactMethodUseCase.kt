/*
 * Picks the repository calls for a contact request. When the chatbot was bypassed, the contact
 * method alone selects a single call. Otherwise only CALL triggers a request up front, and each
 * emission is then switched to submitting the contact.
 */
package chat

import chat.data.ChatRepository
import chat.domain.ContactMethodPort
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.data.model.chat.ContactMethod.ContactMethodType
import io.reactivex.rxjava3.core.Observable

class ContactMethodUseCase(
    private val dataSource: ChatRepository
) : ContactMethodPort {

    fun buildContactStream(param: ContactMessageRequest): Observable<Unit> {
        return if (param.hasBypassedChatbot) {
            // The enum when is exhaustive, so adding a contact type stops compilation until it
            // gets a branch here.
            when (param.contactMethod) {
                ContactMethodType.MESSAGE -> dataSource.sendMessage(param)
                ContactMethodType.CALLBACK -> dataSource.requestCallback(param)
                ContactMethodType.CALL -> dataSource.requestCall()
            }
        } else {
            // A call is requested first, then the contact is submitted
            when (param.contactMethod) {
                // For MESSAGE or CALLBACK a single Unit starts the submission at once. switchMap
                // cancels a running submission if the call stream emits again.
                ContactMethodType.CALL -> dataSource.requestCall()
                else -> Observable.just(Unit)
            }.switchMap { dataSource.submitContact(param) }
        }
    }

    override fun invoke(param: ContactMessageRequest): Observable<Unit> =
        buildContactStream(param)
}
