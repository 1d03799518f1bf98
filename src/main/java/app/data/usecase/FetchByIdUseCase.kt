/*
 * Fetches contact reasons for the given string and casts each emission to WorkerContactReasonList;
 * an emission of another type errors the stream.
 */
package app.data.usecase

import dalmedex.FetchByIdAction
import app.repository.DataSource2
import com.soldania.core.data.model.contact.WorkerContactReasonList

class FetchByIdUseCase
constructor(
    private val source: DataSource2
) : FetchByIdAction {
    
    override fun invoke(param: String) = source.getContactReasons(param).cast(WorkerContactReasonList::class.java)
}
