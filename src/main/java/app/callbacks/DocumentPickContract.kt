package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.MireLiaConfigResult
import document.DocumentUploadRequest

interface DocumentPickContract : UseCase {

    data class Params(val file: FileData, val documentType: String? = null) {
        constructor(document: DocumentUploadRequest.DocumentUploadParams) : this(document.file, document.documentType)


        companion object {
            // Returns null when the result holds no picked document.
            fun fromResult(result: MireLiaConfigResult): Params? {
                val pickResult = result.pickDocumentResult?.toFileData() ?: return null
                // The first control description becomes the type, or an empty string when the list
                // is empty.
                val documentType = result.config.controlDescription.firstOrNull() ?: ""
                return Params(pickResult, documentType)
            }
        }
    }
}
