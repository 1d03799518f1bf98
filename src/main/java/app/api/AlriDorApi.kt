package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.secutraining.AlriDorListPageOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorOutput
import com.soldania.feature.network.service.request.secutraining.WorkerAlriDorAnswerSaveRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface AlriDorApi {

    @CloudFunction
    @o_2("functions/WorkerAlriDorListGet")
    fun getAlriDorList(): k_2<AlriDorListPageOutput>

    /**
     * Saving an answer returns AlriDorOutput rather than k_2<H_2>, so the caller gets
     * training data back.
     */
    @CloudFunction
    @o_2("functions/WorkerAlriDorAnswerSave")
    fun saveAlriDorAnswer(@a_2 request: WorkerAlriDorAnswerSaveRequest): k_2<AlriDorOutput>
}
