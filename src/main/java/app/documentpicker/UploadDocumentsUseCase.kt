package app.documentpicker

import android.net.Uri
import app.callbacks.DocumentPickContract
import app.jalvevex.events.DocumentsUploadedEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefreshEvent
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.Document
import com.soldania.feature.analytics.feature.DocumentTracker
import document.DocumentUploadRequest
import repository.DocumentDataSource
import wr.k_2

class UploadDocumentsUseCase(

    private val appEventStream: EventRelay,
    private val uploadFileUseCase: DocumentPickContract,
    private val documentRepository: DocumentDataSource,
    private val documentTracker: DocumentTracker,

    ) : DocumentUploadRequest {

    override fun upload(param: List<DocumentUploadParams>): k_2<*> {
        return param
            .map { uploadParams ->
                uploadFileUseCase.invoke(
                    DocumentPickContract.DocumentPickParams(uploadParams)
                ).h0 {
                    // Both empty strings and the null are placeholders. Only the document type and
                    // the upload result are filled in.
                    Document("", "", uploadParams.documentType, it, null)
                }

            }
            .let { observables ->
                Or.b_2.a(observables)
                    .e1()
                    .k()
                    .S0 { uploadedDocuments ->
                        documentRepository.saveDocuments(
                            uploadedDocuments,
                            param.lastOrNull()?.country
                        )
                    }
                    .O { param.deleteCapturedFiles() }
                    .O { param.forEach(::trackUploadSuccess) }
                    .M { exception -> param.forEach { trackUploadError(exception, it) } }
                    .O { appEventStream.post(DocumentsUploadedEvent(it)) }
                    .O { appEventStream.sendRefreshEvent() }
            }


    }

    private fun trackUploadSuccess(param: DocumentUploadParams) {
        documentTracker.trackDocumentPick(
            name = param.documentType,
            method = param.method
        )
    }

    private fun trackUploadError(
        exception: Throwable,
        param: DocumentUploadParams,
    ) = documentTracker.trackDocumentError(
        exception = exception,
        name = param.documentType,
        method = param.method,
    )

    // Files taken with the camera are temporary copies and are removed once uploaded.
    private fun List<DocumentUploadParams>.deleteCapturedFiles() {
        forEach {
            if (it.method == DocumentPickerMethod.CAMERA) {
                // Only camera captures backed by LocalFileData are deleted. Any other file type is
                // skipped.
                val localFile = it.file as? LocalFileData ?: return@forEach
                // A failed delete is ignored, so cleanup never fails an upload that already
                // succeeded.
                try {
                    T1.a_2.a(Uri.parse(localFile.url)).delete()
                } catch (e: Exception) {
                }
            }
        }
    }


}
