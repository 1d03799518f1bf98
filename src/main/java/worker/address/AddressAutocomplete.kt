/*
 * Turns an address search query into a flat list of suggestions by asking the worker data source
 * for ADDRESS results and flattening the page with AddressPageMapper.
 */
package worker.address

import app.contract2.AppEventListener
import com.soldania.core.data.model.worker.AwsLocationResultType
import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class AddressAutocomplete(
    private val workerDataSource: WorkerDataSource
) : AppEventListener {

    fun fetchAddresses(query: String): Observable<List<Any>> {
        val fetched = workerDataSource.autocompleteLocation(query, AwsLocationResultType.ADDRESS, null).cast(WorkerAddressAutocompletePage::class.java)
        val map = AddressPageMapper
        val mapped = fetched.map(map)

        // Any failure, including a response that is not a WorkerAddressAutocompletePage, becomes
        // one empty list, so subscribers see no suggestions instead of an error.
        return mapped.onErrorReturnItem(emptyList())
    }

    override fun invoke(query: String): Observable<List<Any>> = fetchAddresses(query)
}
