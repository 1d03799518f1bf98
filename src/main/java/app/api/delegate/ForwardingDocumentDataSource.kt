/*
 * Implements DocumentDataSource as a pure pass-through: each override calls the same method on the
 * wrapped source with the same arguments and returns that Observable, adding no caching, mapping
 * or error handling. The class keeps only the source reference, so subscription timing and any
 * ordering between uploads, submissions and reads are decided by source.
 */
package app.api.delegate

import datasource.DocumentDataSource
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.data.model.worker.WorkerCountry
import io.reactivex.rxjava3.core.Observable

class ForwardingDocumentDataSource(
    private val source: DocumentDataSource,
) : DocumentDataSource {

    override fun getDocumentTypes(): Observable<List<DocumentType>> {
        return source.getDocumentTypes()
    }
    /**
     * The second parameter is also named source and shadows the property, so this.source is needed
     * to reach the wrapped data source. Without it the call would resolve against the
     * DocCapture.Source? argument and fail to compile. A null capture source is forwarded as null.
     */
    override fun getDocumentCapture(documentTypes: Set<String>, source: DocCapture.Source?): Observable<DocCapture> {
        return this.source.getDocumentCapture(documentTypes, source)
    }
    override fun getCollections(): Observable<List<DocumentCollection>> {
        return source.getCollections()
    }
    /**
     * country may be null and is forwarded as is, and an empty documents list is also passed on
     * without a short-circuit.
     */
    override fun uploadDocuments(documents: List<DocumentCollectionInputRequirementFile>, country: WorkerCountry?): Observable<Boolean> {
        return source.uploadDocuments(documents, country)
    }
    override fun getFlowDocuments(flow: String): Observable<List<DocumentWithMission>> {
        return source.getFlowDocuments(flow)
    }
    override fun uploadFile(file: FileData): Observable<FileData> {
        return source.uploadFile(file)
    }
    override fun getDocuments(): Observable<List<DocumentDocumento>> {
        return source.getDocuments()
    }
    override fun getDocument(documentId: String): Observable<DocumentDocumento> {
        return source.getDocument(documentId)
    }
    /**
     * forceRefresh is handed on unchanged; whether it bypasses a cached result is up to source,
     * since this class caches nothing.
     */
    override fun fetchDocuments(forceRefresh: Boolean): Observable<List<DocumentDocumento>> {
        return source.fetchDocuments(forceRefresh)
    }
    override fun getDocumentsByType(type: String): Observable<List<DocumentDocumento>> {
        return source.getDocumentsByType(type)
    }
    override fun getIbans(): Observable<List<WorkerIban>> {
        return source.getIbans()
    }
    override fun submitProfileInput(input: DocumentCollectionProfileInputId): Observable<DocumentCollection> {
        return source.submitProfileInput(input)
    }
    override fun submitVitalInput(input: DocumentCollectionDocumentInputVital): Observable<Boolean> {
        return source.submitVitalInput(input)
    }
    override fun uploadDocumentFile(file: FileData): Observable<FileData> {
        return source.uploadDocumentFile(file)
    }
    override fun submitIban(workerIban: WorkerIban): Observable<WorkerIban> {
        return source.submitIban(workerIban)
    }
    override fun submitDocumentInput(input: DocumentCollectionDocumentInputId): Observable<FileData> {
        return source.submitDocumentInput(input)
    }
    override fun getDocumentStatus(documentId: String): Observable<DocumentStatus> {
        return source.getDocumentStatus(documentId)
    }
    override fun getDocumentPreview(documentId: String): Observable<FileData> {
        return source.getDocumentPreview(documentId)
    }
    /**
     * Returns source's Boolean stream as is; no local list is updated after a deletion.
     */
    override fun deleteDocument(documentId: String): Observable<Boolean> {
        return source.deleteDocument(documentId)
    }
}
