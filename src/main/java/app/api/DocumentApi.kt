/*
 * Declares the Retrofit endpoints for documents. The outer interface covers personal documents,
 * autocomplete, capture, processing modal, previews and single documents. Two nested interfaces
 * cover document collection and IBAN calls. Each method sends one POST under functions/,
 * serializes its request object with the configured converter, and decodes the reply into the
 * named output type, or discards it for Unit. The nested interfaces are separate Retrofit
 * services, each created from its own class reference, because nesting in Kotlin gives them no
 * link to an outer instance. Under Retrofit's standard RxJava 3 adapter, nothing is sent until
 * subscription, and each new subscription repeats the POST.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.document.DocCaptureOutput
import com.soldania.feature.network.data.model.document.DocumentPreviewOutput
import com.soldania.feature.network.data.model.document.DocumentProcessingModalOutput
import com.soldania.feature.network.data.model.document.WorkerDocumentAutocompleteListOutput
import com.soldania.feature.network.data.model.document.WorkerDocumentResultOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionCaptureFlowOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionDocumentInputIdOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionDocumentInputVitalOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionErrorOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListPageOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionProfileInputIdOutput
import com.soldania.feature.network.data.model.document.iban.IbanParsingOutput
import com.soldania.feature.network.data.model.document.iban.WorkerIbanOutput
import com.soldania.feature.network.data.model.document.iban.WorkerIbanParseOutput
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentPageOutput
import com.soldania.feature.network.service.request.document.WorkerDocCaptureGetRequest
import com.soldania.feature.network.service.request.document.WorkerDocumentAutocompleteRequest
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import com.soldania.feature.network.service.request.document.WorkerDocumentsGetWithSidesRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionCaptureFlowRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionDocumentListRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionErrorRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionInputIdRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionInputVitalRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionInputIdRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionInputVitalRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionProfileInputIdRequest
import com.soldania.feature.network.service.request.document.iban.WorkerIbanParseRequest
import com.soldania.feature.network.service.request.document.iban.WorkerIbanSetRequest
import com.soldania.feature.network.service.request.document.iban.WorkerIbanUploadRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every body parameter in this file is a non-null Kotlin type, so Kotlin callers cannot hand
 * Retrofit a null body here. The other files in this package use nullable bodies instead.
 */
interface DocumentApi {
    /**
     * Takes no parameter, so the POST carries a zero-length body.
     */
    @CloudFunction
    @POST("functions/WorkerPersonalDocumentsGet")
    fun getPersonalDocuments(): Observable<PersonalDocumentPageOutput>

    /**
     * Each call is its own round trip. Under the standard RxJava 3 adapter, disposing the
     * subscription cancels the in-flight HTTP call.
     */
    @CloudFunction
    @POST("functions/WorkerDocumentAutocomplete")
    fun getDocumentAutocomplete(@Body data: WorkerDocumentAutocompleteRequest): Observable<WorkerDocumentAutocompleteListOutput>

    /**
     * The remote function name differs from the method and request names, so search by the path
     * string when tracing this call to the server.
     */
    @CloudFunction
    @POST("functions/WorkerMireLiaGet")
    fun getDocCapture(@Body data: WorkerDocCaptureGetRequest): Observable<DocCaptureOutput>

    /**
     * Carries no request data. The modal content is whatever the server returns in
     * DocumentProcessingModalOutput.
     */
    @CloudFunction
    @POST("functions/WorkerGetDocumentProcessingModal")
    fun getDocumentProcessingModal(): Observable<DocumentProcessingModalOutput>

    /**
     * Posts to the WithSides function but decodes into DocumentPreviewOutput, so the preview type
     * is the only shape callers get back.
     */
    @CloudFunction
    @POST("functions/WorkerDocumentsGetWithSides")
    fun getDocumentPreview(@Body data: WorkerDocumentsGetWithSidesRequest): Observable<DocumentPreviewOutput>

    /**
     * Sends the document request and decodes the reply as WorkerDocumentResultOutput. A
     * non-success HTTP status reaches the subscriber as an error, not as an output.
     */
    @CloudFunction
    @POST("functions/WorkerDocument")
    fun getWorkerDocument(@Body data: WorkerDocumentRequest): Observable<WorkerDocumentResultOutput>

    /**
     * Nested only for grouping. An instance of DocumentApi does not implement these methods, so
     * this service must be created separately.
     */
    interface DocumentCollectionApi {
        // A Unit result means Retrofit discards the reply body, so the subscriber learns only
        // whether the call succeeded. Resubscribing posts the same value again.
        @CloudFunction
        @POST("functions/WorkerSetDocumentCollectionInputVital")
        fun setDocumentCollectionInputVital(@Body data: WorkerSetDocumentCollectionInputVitalRequest): Observable<Unit>

        // The error content is fetched as ordinary data. This call succeeds when the server
        // answers normally, even if the output describes an error.
        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionError")
        fun getDocumentCollectionError(@Body data: WorkerGetDocumentCollectionErrorRequest): Observable<DocumentCollectionErrorOutput>

        // The get and set methods in this interface are independent calls. Nothing here caches or
        // orders them, so a read reflects only what the server returns at that moment.
        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionInputId")
        fun getDocumentCollectionInputId(@Body data: WorkerGetDocumentCollectionInputIdRequest): Observable<DocumentCollectionDocumentInputIdOutput>

        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionInputVital")
        fun getDocumentCollectionInputVital(@Body data: WorkerGetDocumentCollectionInputVitalRequest): Observable<DocumentCollectionDocumentInputVitalOutput>

        // The only method in this interface without a request body, so it posts a zero-length
        // body.
        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionProfileInputId")
        fun getDocumentCollectionProfileInputId(): Observable<DocumentCollectionProfileInputIdOutput>

        @CloudFunction
        @POST("functions/WorkerSetDocumentCollectionInputId")
        fun setDocumentCollectionInputId(@Body data: WorkerSetDocumentCollectionInputIdRequest): Observable<Unit>

        // The list request is required and non-null. Decoding yields a
        // DocumentCollectionListPageOutput.
        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionDocumentList")
        fun getDocumentCollectionDocumentList(@Body data: WorkerGetDocumentCollectionDocumentListRequest): Observable<DocumentCollectionListPageOutput>

        // Unit result: completion is the only confirmation the write reached the server.
        @CloudFunction
        @POST("functions/WorkerSetDocumentCollectionProfileInputId")
        fun setDocumentCollectionProfileInputId(@Body data: WorkerSetDocumentCollectionProfileInputIdRequest): Observable<Unit>

        // Returns the capture flow description as DocumentCollectionCaptureFlowOutput for the
        // given request.
        @CloudFunction
        @POST("functions/WorkerGetDocumentCollectionCaptureFlow")
        fun getDocumentCollectionCaptureFlow(@Body data: WorkerGetDocumentCollectionCaptureFlowRequest): Observable<DocumentCollectionCaptureFlowOutput>
    }

    /**
     * A separate nested service, created on its own, like DocumentCollectionApi.
     */
    interface IbanApi {
        @CloudFunction
        @POST("functions/WorkerIbanGet")
        fun getIban(): Observable<WorkerIbanOutput>

        /**
         * Upload and parse decode into different output types, IbanParsingOutput and
         * WorkerIbanParseOutput, so their results are not interchangeable.
         */
        @CloudFunction
        @POST("functions/WorkerIbanUpload")
        fun uploadIban(@Body data: WorkerIbanUploadRequest): Observable<IbanParsingOutput>

        /**
         * Sends a parse request and returns the parsed fields without storing them. Only setIban
         * has a Unit, write-only result in this interface.
         */
        @CloudFunction
        @POST("functions/WorkerIbanParse")
        fun parseIban(@Body data: WorkerIbanParseRequest): Observable<WorkerIbanParseOutput>

        /**
         * The reply body is discarded. A retry or second subscriber sends the same IBAN write
         * again.
         */
        @CloudFunction
        @POST("functions/WorkerIbanSet")
        fun setIban(@Body data: WorkerIbanSetRequest): Observable<Unit>
    }
}
