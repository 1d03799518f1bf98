package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryPageOutput
import com.soldania.feature.network.service.request.finance.WorkerSalaryAcknowledgeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeAnswerRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsHistoryRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetPageRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetRubricsDetailRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface FenraVanApi {

    /**
     * Answer, acknowledge and dispute are separate functions; each sends its own request type and
     * returns k_2<H_2> rather than salary data.
     */
    @CloudFunction
    @o_2("functions/WorkerSalaryDisputeAnswerRubrics")
    fun answerSalaryDisputeRubrics(@a_2 request: WorkerSalaryDisputeAnswerRubricsRequest): k_2<H_2>

    @CloudFunction
    @o_2("functions/WorkerSalaryAcknowledgeRubrics")
    fun acknowledgeSalaryRubrics(@a_2 request: WorkerSalaryAcknowledgeRubricsRequest): k_2<H_2>

    /**
     * Dispute history is a separate function from the rubric detail and returns its own page type.
     */
    @CloudFunction
    @o_2("functions/WorkerSalaryDisputeRubricsHistory")
    fun getSalaryDisputeRubricsHistory(@a_2 request: WorkerSalaryDisputeRubricsHistoryRequest): k_2<FenraVanDetailDisputeHistoryPageOutput>

    @CloudFunction
    @o_2("functions/WorkerSalaryGetRubricsDetail")
    fun getSalaryRubricsDetail(@a_2 request: WorkerSalaryGetRubricsDetailRequest): k_2<FenraVanDetailPageOutput>

    @CloudFunction
    @o_2("functions/WorkerSalaryDisputeRubrics")
    fun disputeSalaryRubrics(@a_2 request: WorkerSalaryDisputeRubricsRequest): k_2<H_2>

    /**
     * Unlike the other page calls in this package, the salary page takes a request.
     */
    @CloudFunction
    @o_2("functions/WorkerSalaryGetPage")
    fun getSalaryPage(@a_2 request: WorkerSalaryGetPageRequest): k_2<FenraVanPageOutput>
}
