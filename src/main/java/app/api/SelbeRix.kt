package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.service.request.resume.WorkerSetCvVerifiedRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface SelbeRix {

    /**
     * Sends no parameters; the function name alone selects the action.
     */
    @CloudFunction
    @o_2("functions/WorkerProfileCvGenerate")
    fun generateProfileCv(): k_2<H_2>

    @CloudFunction
    @o_2("functions/WorkerSetCvVerified")
    fun setCvVerified(@a_2 request: WorkerSetCvVerifiedRequest): k_2<H_2>
}
