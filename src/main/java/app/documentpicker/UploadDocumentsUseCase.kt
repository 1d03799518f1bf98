/*
 * Uploads a batch of documents and then submits them together. Each parameter becomes one upload
 * observable, and these are merged and collected into a single list for one repository call. Each
 * emission of that submission deletes camera captures, records analytics, and posts upload and
 * refresh events. Any error records one tracking error per parameter.
 */
package app.documentpicker

import android.net.Uri
import androidx.core.net.toFile
import app.callbacks.DocumentPickContract
import app.jalvevex.events.DocumentsUploadedEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefreshEvent
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.Document
import com.soldania.feature.analytics.feature.DocumentTracker
import document.DocumentUploadRequest
import document.DocumentUploadRequest.DocumentUploadParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.merge
import datasource.DocumentDataSource

class UploadDocumentsUseCase(

    private val appEventStream: EventRelay,
    private val uploadFileUseCase: DocumentPickContract,
    private val documentRepository: DocumentDataSource,
    private val documentTracker: DocumentTracker,

    ) : DocumentUploadRequest {

    /**
     * The submission takes its country from the last parameter only, and gets null when the list
     * is empty.
     */
    override fun upload(param: List<DocumentUploadParams>): Observable<*> {
        // toList emits only after every upload completes, so one failed upload fails the whole
        // batch and nothing is submitted. An empty list still emits an empty list, and that empty
        // list is submitted.
        return param
            .map { uploadParams ->
                uploadFileUseCase.invoke(
                    DocumentPickContract.DocumentPickParams(uploadParams)
                ).map {
                    // Only the document type and the upload's emitted value are filled here; the
                    // other fields stay empty or null.
                    Document("", "", uploadParams.documentType, it, null)
                }

            }
            .let { observables ->
                observables.merge()
                    .toList()
                    .toObservable()
                    .switchMap { uploadedDocuments ->
                        documentRepository.submitDocuments(
                            uploadedDocuments,
                            param.lastOrNull()?.country
                        )
                    }
                    .doOnNext { param.deleteCapturedFiles() }
                    .doOnNext { param.forEach(::trackUploadSuccess) }
                    .doOnError { exception -> param.forEach { trackUploadError(exception, it) } }
                    .doOnNext { appEventStream.onNext(DocumentsUploadedEvent(it)) }
                    .doOnNext { appEventStream.sendRefreshEvent() }
            }


    }

    private fun trackUploadSuccess(param: DocumentUploadParams) {
        documentTracker.trackDocumentPick(
            filePath = param.documentType,
            pickerType = param.method
        )
    }

    private fun trackUploadError(
        exception: Throwable,
        param: DocumentUploadParams,
    ) = documentTracker.trackDocumentError(
        message = exception,
        documentType = param.documentType,
        pickerType = param.method,
    )

    // Files taken with the camera are temporary copies and are removed once uploaded.
    private fun List<DocumentUploadParams>.deleteCapturedFiles() {
        // Any exception from parsing, converting or deleting is caught, so cleanup does not fail
        // the upload stream.
        forEach {
            if (it.method == DocumentPickerMethod.CAMERA) {
                // Entries whose file is not local file data are skipped.
                val localFile = it.file as? LocalFileData ?: return@forEach
                try {
                    Uri.parse(localFile.url).toFile().delete()
                } catch (e: Exception) {
                }
            }
        }
    }


}
