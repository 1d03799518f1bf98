/*
 * Serves the certificate part of a CV over the network: each method builds a request object, sends
 * it through the CertificateApi from the ApiServiceProvider, and for reads runs the response
 * through one of the injected LoggedMapper converters before emitting it as Observable<Any>. The
 * class holds no mutable state, so its methods can be called in any order. Writes emit the raw
 * response widened to Any. The combined certificate-and-document save is deferred until
 * subscription, while every other method looks up the service as soon as it is called.
 */
package app.resume

import app.api.CertificateApi
import app.cv.data.CvDegreeSource as CvCertificateSource
import app.network.ApiServiceProvider
import app.sync2.toPair
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.cv.certificate.CertificateList
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificatGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAddFromTypesRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAllRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateGetOneRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import com.soldania.core.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteList
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePage
import com.soldania.feature.network.data.model.cv.certificate.CertificatListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificatOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageOutput

/**
 * Each converter turns one network output type into its core model. They are passed to RxJava map,
 * so an exception thrown inside a converter reaches subscribers as onError rather than escaping to
 * the caller.
 */
class CertificateRepository(
    private val serviceProvider: ApiServiceProvider,
    private val certificatesListConverter: LoggedMapper<CertificatListOutput, CertificateList>,
    private val certificateAndDegreeAutocompleteConverter: LoggedMapper<CertificateAndDegreeAutocompleteListOutput, CertificateList>,
    private val certificateAndDegreeTypeAutocompleteListConverter: LoggedMapper<CertificateAndDegreeTypeAutocompleteListOutput, CertificateAndDegreeTypeAutocompleteList>,
    private val workerCertificateConverter: LoggedMapper<WorkerCertificatOutput, WorkerCertificate>,
    private val workerCertificatesAndDegreePageConverter: LoggedMapper<WorkerCertificateAndDegreePageOutput, WorkerCertificateAndDegreePage>
) : CvCertificateSource {

    /**
     * Fetches one certificate by the given id and converts it to a WorkerCertificate. The service
     * is looked up when this method runs, not when the Observable is subscribed.
     */
    override fun fetchDegreeByName(id: String): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .getCertificate(WorkerCertificateGetOneRequest(id = id))
            .map(workerCertificateConverter)

    /**
     * Requests the page of certificates and degrees limited to documentTypes and excluding
     * certificateTagList. Either list may be null and goes into the request unchanged.
     */
    override fun replaceDegrees(documentTypes: List<String>?, certificateTagList: List<String>?): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .getAllCertificateAndDegrees(
                WorkerCertificateAndDegreeGetAllRequest(only = documentTypes, exclude = certificateTagList)
            )
            .map(workerCertificatesAndDegreePageConverter)

    /**
     * Loads the autocomplete list of certificate-and-degree types, which takes no query.
     */
    override fun fetchDegrees(): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .getCertificateAndDegreeTypeAutocomplete()
            .map(certificateAndDegreeTypeAutocompleteListConverter)

    /**
     * Each type string becomes its own Certificate entry, so equal strings give separate entries
     * and an empty list sends an empty one. The cast only widens the response type to Any.
     */
    override fun uploadDegrees(types: List<String>): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .addCertificateFromTypes(
                request = WorkerCertificateAddFromTypesRequest(certificates = types.map { WorkerCertificateAddFromTypesRequest.Certificate(it) })
            ).cast(Any::class.java)

    /**
     * The filter is "VERSO" only when isVerso is exactly true; both false and null send a null
     * filter. The query may also be null and is passed as is.
     */
    override fun updateDegree(query: String?, isVerso: Boolean?): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .getCertificateAutocomplete(
                WorkerCertificatGetAutocompleteRequest(query, filter = if (isVerso == true) "VERSO" else null)
            )
            .map(certificatesListConverter)

    /**
     * Observable.defer postpones the service lookup and request building until subscription, so
     * each subscriber triggers a new request built from the lists as they are at that moment.
     */
    override fun mergeDegrees(certificates: List<WorkerCertificate>, files: List<Pair<DocCaptureConfig, FileData>>): Observable<Any> =
        Observable.defer { setCertificatesAndDocuments(serviceProvider, certificates, files) }

    /**
     * Fetches certificates for degreeType.id, converts them, then stamps degreeType.title onto the
     * result. The second map relies on the first one emitting a CertificateList.
     */
    override fun fetchDegreesByType(degreeType: DegreeType): Observable<Any> =
        serviceProvider
            .getService(CertificateApi::class.java)
            .getCertificateAndDegreeAutocomplete(
                WorkerCertificateAndDegreeGetAutocompleteRequest(degreeType.id)
            )
            .map(certificateAndDegreeAutocompleteConverter)
            .map<Any>(DegreeTypeCertificateMapper(degreeType))

    // Copies the degree type's title onto the converted certificate list.
    private class DegreeTypeCertificateMapper(val degreeType: DegreeType) : Function<Any, Any> {
        // An emission that is not a CertificateList throws ClassCastException here, which RxJava
        // delivers as onError.
        override fun apply(value: Any): Any = withDegreeType(value as CertificateList)

        // Only degreeTypeTitle differs in the returned copy; the value passed in is left as it
        // was.
        private fun withDegreeType(certificateList: CertificateList): CertificateList =
            certificateList.copy(degreeTypeTitle = degreeType.title)
    }

    companion object {
        /**
         * Builds a single request carrying both the certificate entries and the captured
         * documents. For each file, only the first element of its toPair result is kept, and it is
         * matched with the documentTypes of its capture config.
         */
        private fun setCertificatesAndDocuments(
            serviceProvider: ApiServiceProvider,
            certificates: List<WorkerCertificate>,
            files: List<Pair<DocCaptureConfig, FileData>>
        ): ObservableSource<Any> {
            val api = serviceProvider.getService(CertificateApi::class.java)
            return api.setDocCaptureCertificate(
                request = WorkerDocCaptureCertificateSetRequest(
                    certificates = certificates.map { WorkerDocCaptureCertificateSetRequest.Certificate(it) },
                    documents = files.map { (config, data) ->
                        WorkerDocCaptureCertificateSetRequest.Document(
                            data
                                .let(FileData::toPair)
                                .first,
                            config.documentTypes
                        )
                    }
                )
            ).cast(Any::class.java)
        }
    }
}
