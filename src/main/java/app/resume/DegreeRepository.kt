/*
 * Reads degree autocomplete suggestions and converts them with the injected mapper. Saves and
 * deletes degrees through DegreeApi, and the save and delete responses are emitted as the service
 * produces them.
 */
package app.resume

import app.api.DegreeApi
import app.cv.data.CvDegreeSource
import app.degrees.DegreeAutocompleteList
import app.network.ApiServiceProvider
import com.soldania.core.data.model.cv.degree.WorkerDegree
import com.soldania.feature.network.data.model.cv.degree.DegreeAutocompleteListOutput
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeDeleteRequest
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeSetRequest
import format.LoggedMapper
import io.reactivex.Observable

class DegreeRepository(
    private val serviceProvider: ApiServiceProvider,
    private val degreeListAutocompleteConverter: LoggedMapper<DegreeAutocompleteListOutput, DegreeAutocompleteList>
) : CvDegreeSource {

    override fun fetchDegrees(): Observable<Any> =
        serviceProvider
            .getService(DegreeApi::class.java)
            .getDegreeAutocomplete()
            .map(degreeListAutocompleteConverter)

    /**
     * Each degree becomes its own request entry, so the request keeps list order and duplicates.
     */
    override fun uploadDegrees(degrees: List<WorkerDegree>): Observable<Any> =
        serviceProvider
            .getService(DegreeApi::class.java)
            .setDegree(
                request = WorkerDegreeSetRequest(degrees = degrees.map { WorkerDegreeSetRequest.Degree(it) })
            )

    /**
     * Unlike the save, the delete request receives the list as a whole, with no wrapping per item.
     */
    override fun deleteDegrees(degrees: List<WorkerDegree>): Observable<Any> =
        serviceProvider
            .getService(DegreeApi::class.java)
            .deleteDegree(WorkerDegreeDeleteRequest(degrees))
}
