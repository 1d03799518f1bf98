package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementDetailOutput
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementHistoryOutput
import com.soldania.feature.network.data.model.finance.reimbursement.home.ReimbursementPageOutput
import com.soldania.feature.network.service.request.finance.WorkerReimbursementGetDetailRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface ReimbursementApi {

    @CloudFunction
    @o_2("functions/WorkerReimbursementGetPage")
    fun getReimbursementPage(): k_2<ReimbursementPageOutput>

    /**
     * Only detail sends a request here; page and history send no parameters.
     */
    @CloudFunction
    @o_2("functions/WorkerReimbursementGetDetail")
    fun getReimbursementDetail(@a_2 request: WorkerReimbursementGetDetailRequest): k_2<ReimbursementDetailOutput>

    /**
     * History returns its own output type, separate from the page call's ReimbursementPageOutput.
     */
    @CloudFunction
    @o_2("functions/WorkerReimbursementGetHistory")
    fun getReimbursementHistory(): k_2<ReimbursementHistoryOutput>
}
