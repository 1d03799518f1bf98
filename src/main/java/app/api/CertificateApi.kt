/*
 * Declares Retrofit endpoints for a worker's certificates and degrees: each method sends an HTTP
 * POST to a path under functions/ and exposes the reply as an RxJava 3 Observable. Calls that
 * change data emit Unit, while reads and autocomplete lookups emit typed output models decoded
 * from the response body. No state is kept here, each call stands alone, and the request is made
 * only when the Observable is subscribed.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.certificate.CertificatListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificatOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageOutput
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificatGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAddFromTypesRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAllRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateGetOneRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CertificateApi {

    /**
     * Emits Unit, so the caller learns only success or failure; to see the saved certificates it
     * needs a separate read such as getCertificate or getAllCertificateAndDegrees.
     */
    @CloudFunction
    @POST("functions/WorkerCertificateAddFromTypes")
    fun addCertificateFromTypes(@Body request: WorkerCertificateAddFromTypesRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerCertificateGetOne")
    fun getCertificate(@Body request: WorkerCertificateGetOneRequest): Observable<WorkerCertificatOutput>

    @CloudFunction
    @POST("functions/WorkerCertificateAndDegreeGetAll")
    fun getAllCertificateAndDegrees(@Body request: WorkerCertificateAndDegreeGetAllRequest): Observable<WorkerCertificateAndDegreePageOutput>

    /**
     * The path text is sent as written, with Certificat rather than Certificate, so it has to
     * match the server function name exactly; the Kotlin method name can change without affecting
     * the call.
     */
    @CloudFunction
    @POST("functions/WorkerCertificatGetAutocomplete")
    fun getCertificateAutocomplete(@Body request: WorkerCertificatGetAutocompleteRequest): Observable<CertificatListOutput>

    @CloudFunction
    @POST("functions/WorkerCertificateAndDegreeGetAutocomplete")
    fun getCertificateAndDegreeAutocomplete(@Body request: WorkerCertificateAndDegreeGetAutocompleteRequest): Observable<CertificateAndDegreeAutocompleteListOutput>

    @CloudFunction
    @POST("functions/WorkerCertificateAndDegreeTypeGetAutocomplete")
    fun getCertificateAndDegreeTypeAutocomplete(): Observable<CertificateAndDegreeTypeAutocompleteListOutput>

    /**
     * Like addCertificateFromTypes, this returns Observable<Unit> rather than certificate output.
     */
    @CloudFunction
    @POST("functions/WorkerMireLiaCertificateSet")
    fun setDocCaptureCertificate(@Body request: WorkerDocCaptureCertificateSetRequest): Observable<Unit>
}
