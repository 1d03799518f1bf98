/*
 * Exposes certificate fetching as a UseCase. The String parameter goes straight to the repository,
 * and its Observable is returned without mapping or error handling.
 */
package certificate.usecase

import app.data.DocumentRepository
import com.soldania.core.data.model.cv.certificate.CertificateList
import io.reactivex.rxjava3.core.Observable
import timeentry.detail2.UseCase

class GetCertificateUseCase(private val repository: DocumentRepository) : UseCase<String, Observable<CertificateList>> {

    override fun invoke(param: String): Observable<CertificateList> {
        return repository.fetchCertificates(param)
    }

}
