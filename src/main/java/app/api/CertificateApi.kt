package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.certificate.CertificatListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificatOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageOutput
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificatGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAddFromTypesRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAllRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateGetOneRequest
import com.soldania.feature.network.service.request.resume.certificat.WorkerMireLiaCertificateSetRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface CertificateApi {

    @CloudFunction
    @o_2("functions/WorkerCertificateAddFromTypes")
    fun addCertificateFromTypes(@a_2 request: WorkerCertificateAddFromTypesRequest): k_2<H_2>

    @CloudFunction
    @o_2("functions/WorkerCertificateGetOne")
    fun getCertificate(@a_2 request: WorkerCertificateGetOneRequest): k_2<WorkerCertificatOutput>

    @CloudFunction
    @o_2("functions/WorkerCertificateAndDegreeGetAll")
    fun getAllCertificateAndDegrees(@a_2 request: WorkerCertificateAndDegreeGetAllRequest): k_2<WorkerCertificateAndDegreePageOutput>

    /**
     * The path keeps the spelling "Certificat" to match the server function name; correcting it
     * here would call a different function.
     */
    @CloudFunction
    @o_2("functions/WorkerCertificatGetAutocomplete")
    fun getCertificateAutocomplete(@a_2 request: WorkerCertificatGetAutocompleteRequest): k_2<CertificatListOutput>

    /**
     * This is a separate function from getCertificateAutocomplete, with its own request and
     * output, and it covers degrees as well.
     */
    @CloudFunction
    @o_2("functions/WorkerCertificateAndDegreeGetAutocomplete")
    fun getCertificateAndDegreeAutocomplete(@a_2 request: WorkerCertificateAndDegreeGetAutocompleteRequest): k_2<CertificateAndDegreeAutocompleteListOutput>

    /**
     * The type autocomplete sends no request, so nothing can narrow its results from this side.
     */
    @CloudFunction
    @o_2("functions/WorkerCertificateAndDegreeTypeGetAutocomplete")
    fun getCertificateAndDegreeTypeAutocomplete(): k_2<CertificateAndDegreeTypeAutocompleteListOutput>

    /**
     * Like addCertificateFromTypes, this returns k_2<H_2> rather than certificate output.
     */
    @CloudFunction
    @o_2("functions/WorkerMireLiaCertificateSet")
    fun setMireLiaCertificate(@a_2 request: WorkerMireLiaCertificateSetRequest): k_2<H_2>
}
