package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.ui.UiReferralOutput
import com.soldania.feature.network.service.request.referral.WorkerReferralValidationRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface WorkerReferralApi {

    @CloudFunction
    @o_2("functions/WorkerReferralGet")
    fun getReferral(): k_2<UiReferralOutput>

    /**
     * The path string must match the server function name exactly; renaming the Kotlin method
     * leaves the call unchanged.
     */
    @CloudFunction
    @o_2("functions/WorkerReferralValidation")
    fun validateReferral(@a_2 request: WorkerReferralValidationRequest): k_2<H_2>

}
