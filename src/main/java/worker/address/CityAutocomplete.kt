/*
 * Turns a city search query into a flat list of suggestions by asking the worker data source for
 * CITY results and flattening the page with CityPageMapper.
 */
package worker.address

import app.contract2.AppStateListener
import com.soldania.core.data.model.worker.AwsLocationResultType
import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class CityAutocomplete(
    private val workerDataSource: WorkerDataSource
) : AppStateListener {

    fun fetchCities(query: String): Observable<List<Any>> {
        val fetched = workerDataSource.autocompleteLocation(query, AwsLocationResultType.CITY, null).cast(WorkerAddressAutocompletePage::class.java)
        val map = CityPageMapper
        val mapped = fetched.map(map)
        // Errors, a failed cast among them, are replaced by a single empty list.
        return mapped.onErrorReturnItem(emptyList())
    }

    override fun invoke(query: String): Observable<List<Any>> = fetchCities(query)
}
