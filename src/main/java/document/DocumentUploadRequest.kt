package document

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.WorkerCountry
import app.core.rx.UseCase

interface DocumentUploadRequest : UseCase
{
    // country defaults to null; documentType, file and method must always be supplied.
    data class Params(
        val documentType: String,
        val file: FileData,
        val country: WorkerCountry? = null,
        val method: DocumentPickerMethod,
    )
}
