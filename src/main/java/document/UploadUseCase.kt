package document

import com.soldania.core.data.model.document.iban.WorkerIban
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Reads the IBAN of a RIB the worker picked on the IBAN input screen.
 */
class UploadUseCase(private val documentDataSource: DocumentDataSource) {

    operator fun invoke(params: DocumentUploadRequest.DocumentUploadParams): Observable<WorkerIban> =
        documentDataSource.parseIban(params.file).cast(WorkerIban::class.java)
}
