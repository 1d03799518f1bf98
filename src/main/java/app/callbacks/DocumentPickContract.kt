/*
 * Declares a use case that takes a picked file with an optional document type and emits file data;
 * its params can come from an upload request or a capture result.
 */
package app.callbacks

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocCaptureConfigResult
import document.DocumentUploadRequest

interface DocumentPickContract : UseCase<DocumentPickContract.DocumentPickParams, Observable<FileData>> {

    data class DocumentPickParams(val file: FileData, val documentType: String? = null) {
        constructor(document: DocumentUploadRequest.DocumentUploadParams) : this(document.file, document.documentType)


        companion object {
            fun fromResult(result: DocCaptureConfigResult): DocumentPickParams? {
                // Returns null when the result holds no picked document, so no params are built.
                val pickResult = result.pickDocumentResult?.toFileData() ?: return null
                // Only the first configured document type is used; an empty list gives an empty
                // string.
                val documentType = result.config.documentTypes.firstOrNull() ?: ""
                return DocumentPickParams(pickResult, documentType)
            }
        }
    }
}
