/*
 * Contract for uploading a batch of documents, each described by type, file and picker method,
 * with a country that defaults to null.
 */
package document

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.WorkerCountry
import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface DocumentUploadRequest
{
    fun upload(param: List<DocumentUploadParams>): Observable<*>

    data class DocumentUploadParams(
        val documentType: String,
        val file: FileData,
        val country: WorkerCountry? = null,
        val method: DocumentPickerMethod,
    )
}
