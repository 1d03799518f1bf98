package document

import com.soldania.core.data.model.document.iban.WorkerIban
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Uploads the RIB captured before the IBAN input screen and gives the IBAN read from it.
 */
class UploadWithIbanUseCase(private val documentDataSource: DocumentDataSource) {

    operator fun invoke(params: DocumentUploadRequest.DocumentUploadParams): Observable<WorkerIban> =
        documentDataSource.uploadIban(params.file).cast(WorkerIban::class.java)
}
