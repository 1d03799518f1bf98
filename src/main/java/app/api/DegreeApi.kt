package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.degree.DegreeAutocompleteListOutput
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeDeleteRequest
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeSetRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface DegreeApi {

    @CloudFunction
    @o_2("functions/WorkerDegreeDelete")
    fun deleteDegree(@a_2 request: WorkerDegreeDeleteRequest): k_2<H_2>

    /**
     * Unlike the certificate and experience autocomplete calls, this one sends no request, so it
     * passes no query text.
     */
    @CloudFunction
    @o_2("functions/WorkerDegreeGetAutocomplete")
    fun getDegreeAutocomplete(): k_2<DegreeAutocompleteListOutput>

    @CloudFunction
    @o_2("functions/WorkerDegreeSet")
    fun setDegree(@a_2 request: WorkerDegreeSetRequest): k_2<H_2>
}
