/*
 * Sends CV verification and profile CV generation calls through the SelbeRix service and emits
 * each response without conversion.
 */
package app.resume

import app.api.SelbeRix
import app.cv.data.CvVerificationSource
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.resume.WorkerSetCvVerifiedRequest
import io.reactivex.Observable

class CvVerificationRepository(
    private val serviceProvider: ApiServiceProvider
) : CvVerificationSource {

    /**
     * The flag is sent in the request exactly as given, whether true or false, and nothing is kept
     * locally.
     */
    override fun setCvVerified(cvVerified: Boolean): Observable<Any> =
        serviceProvider
            .getService(SelbeRix::class.java)
            .setCvVerified(WorkerSetCvVerifiedRequest(cvVerified))

    override fun generateProfileCv(): Observable<Any> =
        serviceProvider
            .getService(SelbeRix::class.java)
            .generateProfileCv()
}
