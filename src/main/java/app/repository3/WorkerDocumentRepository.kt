/*
 * Talks to the worker document, document-collection and IBAN endpoints. Every method fetches the
 * matching API interface, DocumentApi or its nested DocumentCollectionApi and IbanApi, from the
 * provider on each call. It wraps its arguments in a request object and returns the API's
 * Observable. Read methods pass the response through one injected LoggedMapper each, while the
 * four set methods return the raw response unmapped; the repository keeps no mutable state.
 * Methods taking a FileData cast the first element of its pair to IziCoreNetworkFile while
 * building the request, so a wrong type throws at call time and not through the Observable.
 */
package app.repository3

import app.api.DocumentApi
import app.network.ApiServiceProvider
import app.sync2.toPair
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.WorkerDocumentResult
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.network.model.IziCoreNetworkFile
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
import format.LoggedMapper
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Data source for fetching and updating worker documents.
 */
class WorkerDocumentRepository(
    private val serviceProvider: ApiServiceProvider,
    private val workerDocumentResultConverter: LoggedMapper<Any, Any>,
    private val documentPreviewConverter: LoggedMapper<Any, Any>,
    private val documentCollectionCaptureFlowConverter: LoggedMapper<Any, Any>,
    private val documentInputIdConverter: LoggedMapper<Any, Any>,
    private val documentInputVitalConverter: LoggedMapper<Any, Any>,
    private val documentCollectionErrorConverter: LoggedMapper<Any, Any>,
    private val personalDocumentPagePageConverter: LoggedMapper<Any, Any>,
    private val workerDocumentAutocompleteListConverter: LoggedMapper<Any, Any>,
    private val docCaptureConverter: LoggedMapper<Any, Any>,
    private val ibanParsingConverter: LoggedMapper<Any, Any>,
    private val workerIbanConverter: LoggedMapper<Any, Any>,
    private val workerIbanParseConverter: LoggedMapper<Any, Any>,
    private val processingModalConverter: LoggedMapper<Any, Any>,
    private val documentCollectionProfileInputIdConverter: LoggedMapper<Any, Any>,
    private val documentCollectionListPageConverter: LoggedMapper<Any, Any>
) : DocumentDataSource {

    /**
     * Submits the worker's documents.
     */
    override fun submitDocuments(
        documents: List<Document>,
        country: WorkerCountry?
    ): Observable<List<Document>> =
        serviceProvider.getService(DocumentApi::class.java)
            .getWorkerDocument(
                WorkerDocumentRequest(
                    country?.id,
                    documents.map {
                        // Each document becomes one request item built from its type and file. The
                        // file must resolve to an IziCoreNetworkFile through toPair().first,
                        // otherwise the cast throws ClassCastException. An empty list still sends
                        // a request, with no items.
                        WorkerDocumentRequest.Item(
                            it.type,
                            it.file.toPair().first as IziCoreNetworkFile
                        )
                    }
                )
            )
            .map(workerDocumentResultConverter)
            .map { (it as WorkerDocumentResult).list }

    /**
     * Wraps the document id in a request and maps the preview response through
     * documentPreviewConverter.
     */
    override fun getDocumentWithSides(documentId: String) =
        serviceProvider.getService(DocumentApi::class.java)
            .getDocumentPreview(WorkerDocumentsGetWithSidesRequest(documentId))
            .map(documentPreviewConverter)

    /**
     * Uses the document-collection API and returns Observable<*>. Callers must know the
     * converter's output type to use the emitted value.
     */
    override fun getDocumentCollectionInputVital(documentId: String): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionInputVital(WorkerGetDocumentCollectionInputVitalRequest(documentId))
            .map(documentInputVitalConverter)

    /**
     * Takes no arguments: the profile input id is fetched for the current session without a
     * request object.
     */
    override fun getDocumentCollectionProfileInputId() =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionProfileInputId()
            .map(documentCollectionProfileInputIdConverter)

    /**
     * The isAnyCountry flag is passed through unchanged; any filtering by country happens on the
     * server side of the request.
     */
    override fun getDocumentAutocomplete(isAnyCountry: Boolean) =
        serviceProvider.getService(DocumentApi::class.java)
            .getDocumentAutocomplete(WorkerDocumentAutocompleteRequest(isAnyCountry))
            .map(workerDocumentAutocompleteListConverter)

    /**
     * The cast of the file's first pair element runs immediately, so a non-IziCoreNetworkFile
     * throws ClassCastException before an Observable is returned.
     */
    override fun parseIban(file: FileData) =
        serviceProvider.getService(DocumentApi.IbanApi::class.java)
            .parseIban(WorkerIbanParseRequest(file.toPair().first as IziCoreNetworkFile))
            .map(workerIbanParseConverter)

    /**
     * source is sent by its enum name, or null when absent. The converted result must be a
     * DocCapture. Its inputDocumentTypes is then replaced with the requested set, so the emitted
     * value always carries the types asked for.
     */
    override fun getDocCaptures(documentTypes: Set<String>, source: DocCapture.Source?) =
        serviceProvider.getService(DocumentApi::class.java)
            .getDocCapture(
                WorkerDocCaptureGetRequest(
                    documentTypes,
                    source?.name
                )
            )
            .map(docCaptureConverter)
            .map { (it as DocCapture).copy(inputDocumentTypes = documentTypes) }

    /**
     * Returns the API response as is, with no converter applied.
     */
    override fun setDocumentCollectionProfileInputId(input: DocumentCollectionProfileInputId) =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .setDocumentCollectionProfileInputId(WorkerSetDocumentCollectionProfileInputIdRequest(input))

    /**
     * Sends the whole WorkerIban in the request and returns the unmapped response.
     */
    override fun setIban(workerIban: WorkerIban) =
        serviceProvider.getService(DocumentApi.IbanApi::class.java)
            .setIban(WorkerIbanSetRequest(workerIban))

    /**
     * No arguments; the response goes through processingModalConverter.
     */
    override fun getProcessingModal() =
        serviceProvider.getService(DocumentApi::class.java)
            .getDocumentProcessingModal()
            .map(processingModalConverter)

    /**
     * Fetches collection errors for one document id and maps them through
     * documentCollectionErrorConverter.
     */
    override fun getDocumentCollectionError(documentId: String): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionError(WorkerGetDocumentCollectionErrorRequest(documentId))
            .map(documentCollectionErrorConverter)

    /**
     * Keyed by document type rather than document id, unlike the other collection getters.
     */
    override fun getDocumentCollectionCaptureFlow(documentType: String): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionCaptureFlow(WorkerGetDocumentCollectionCaptureFlowRequest(documentType))
            .map(documentCollectionCaptureFlowConverter)

    /**
     * Takes no arguments and maps the response through personalDocumentPagePageConverter.
     */
    override fun getPersonalDocumentPages(): Observable<*> =
        serviceProvider.getService(DocumentApi::class.java)
            .getPersonalDocuments()
            .map(personalDocumentPagePageConverter)

    /**
     * Only documentId, socialSecurityNumber and isNtt are copied from the input, in that
     * positional order. The response is returned unmapped.
     */
    override fun setDocumentCollectionInputVital(input: DocumentCollectionDocumentInputVital): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .setDocumentCollectionInputVital(
                WorkerSetDocumentCollectionInputVitalRequest(
                    input.documentId,
                    input.socialSecurityNumber,
                    input.isNtt
                )
            )

    /**
     * The flow string selects which document list is requested; the page is mapped through
     * documentCollectionListPageConverter.
     */
    override fun getDocumentCollectionDocumentList(flow: String): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionDocumentList(WorkerGetDocumentCollectionDocumentListRequest(flow))
            .map(documentCollectionListPageConverter)

    /**
     * Reads the stored IBAN with no request object and maps it through workerIbanConverter.
     */
    override fun getWorkerIban(): Observable<*> =
        serviceProvider.getService(DocumentApi.IbanApi::class.java)
            .getIban()
            .map(workerIbanConverter)

    /**
     * Fetches the identity input for one document id and maps it through documentInputIdConverter.
     */
    override fun getDocumentCollectionInputId(documentId: String) =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .getDocumentCollectionInputId(WorkerGetDocumentCollectionInputIdRequest(documentId))
            .map(documentInputIdConverter)

    /**
     * Same immediate cast as parseIban, but the response goes through ibanParsingConverter rather
     * than workerIbanParseConverter.
     */
    override fun uploadIban(file: FileData) =
        serviceProvider.getService(DocumentApi.IbanApi::class.java)
            .uploadIban(WorkerIbanUploadRequest(file.toPair().first as IziCoreNetworkFile))
            .map(ibanParsingConverter)

    /**
     * issueDate and expirationDate must be set. If either is null, requireNotNull throws
     * IllegalArgumentException with the given message while the request is built, before any
     * Observable exists.
     */
    override fun setDocumentCollectionInputId(input: DocumentCollectionDocumentInputId): Observable<*> =
        serviceProvider.getService(DocumentApi.DocumentCollectionApi::class.java)
            .setDocumentCollectionInputId(
                WorkerSetDocumentCollectionInputIdRequest(
                    input.documentId,
                    input.documentNumber,
                    requireNotNull(input.issueDate) { "issueDate must not be null" },
                    requireNotNull(input.expirationDate) { "expirationDate must not be null" }
                )
            )
}
