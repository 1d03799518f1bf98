package datasource

import com.soldania.core.data.model.chat.ContactCallRequest
import io.reactivex.rxjava3.core.Observable

/** The call-back request's source: the slots in which the support team can call the worker back. */
interface ContactDataSource {
    fun availability(): Observable<ContactCallRequest.Answer.Availability>
}
