package chat.domain

import app.core.rx.UseCase
import com.soldania.core.data.model.chat.ContactMessageRequest
import io.reactivex.rxjava3.core.Observable

/** Ends a help request by the contact method the worker chose (a message, a call-back or a call). */
interface ContactMethodPort : UseCase<ContactMessageRequest, Observable<Unit>>
