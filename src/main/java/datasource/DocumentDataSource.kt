/*
 * Declares the document operations as RxJava Observables: submitting documents, reading and saving
 * the collection's per-document and profile inputs, fetching capture flows, errors and pages, and
 * reading, parsing and uploading the worker's IBAN. Only submitDocuments has a typed result, a
 * List<Document>. Every other method returns Observable<*>, so a subscriber must cast what it
 * receives.
 */
package datasource

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.data.model.worker.WorkerCountry
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WorkerDocumentRepository] is its implementation.
 */
interface DocumentDataSource {
    /**
     * The country may be null, and the emitted list has the same Document type as the one sent.
     */
    fun submitDocuments(documents: List<Document>, country: WorkerCountry?): Observable<List<Document>>

    fun getDocumentWithSides(documentId: String): Observable<*>

    fun getDocumentCollectionInputVital(documentId: String): Observable<*>

    fun getDocumentCollectionProfileInputId(): Observable<*>

    fun getDocumentAutocomplete(isAnyCountry: Boolean): Observable<*>

    fun parseIban(file: FileData): Observable<*>

    /**
     * The document types come as a Set, so each type appears once in the request; the source may
     * be null.
     */
    fun getDocCaptures(documentTypes: Set<String>, source: DocCapture.Source?): Observable<*>

    fun setDocumentCollectionProfileInputId(input: DocumentCollectionProfileInputId): Observable<*>

    fun setIban(workerIban: WorkerIban): Observable<*>

    fun getProcessingModal(): Observable<*>

    fun getDocumentCollectionError(documentId: String): Observable<*>

    fun getDocumentCollectionCaptureFlow(documentType: String): Observable<*>

    fun getPersonalDocumentPages(): Observable<*>

    fun setDocumentCollectionInputVital(input: DocumentCollectionDocumentInputVital): Observable<*>

    fun getDocumentCollectionDocumentList(flow: String): Observable<*>

    fun getWorkerIban(): Observable<*>

    fun getDocumentCollectionInputId(documentId: String): Observable<*>

    fun uploadIban(file: FileData): Observable<*>

    fun setDocumentCollectionInputId(input: DocumentCollectionDocumentInputId): Observable<*>
}

