package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.experience.QuataVioListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperiencePageOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceReviewExperiencePageOutput
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceDeleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAllRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
import hw.a_2
import hw.o_2
import wr.k_2

interface ExperienceApi {

    /**
     * This takes a request, unlike the degree and language autocomplete calls.
     */
    @CloudFunction
    @o_2("functions/WorkerExperienceGetAutocomplete")
    fun getExperienceAutocomplete(@a_2 request: WorkerExperienceGetAutocompleteRequest): k_2<QuataVioListOutput>

    /**
     * Unlike the other set calls in this package, this one returns WorkerExperienceListOutput
     * instead of k_2<H_2>.
     */
    @CloudFunction
    @o_2("functions/WorkerExperienceSet")
    fun setExperience(@a_2 request: WorkerExperienceSetRequest): k_2<WorkerExperienceListOutput>

    @CloudFunction
    @o_2("functions/WorkerExperienceGetAll")
    fun getAllExperiences(@a_2 request: WorkerExperienceGetAllRequest): k_2<WorkerExperiencePageOutput>

    @CloudFunction
    @o_2("functions/WorkerExperienceDelete")
    fun deleteExperience(@a_2 request: WorkerExperienceDeleteRequest): k_2<H_2>

    /**
     * The method name says page, but the function is WorkerExperienceReviewGetAll; keep the path,
     * not the method name, in step with the server.
     */
    @CloudFunction
    @o_2("functions/WorkerExperienceReviewGetAll")
    fun getExperienceReviewPage(): k_2<WorkerExperienceReviewExperiencePageOutput>
}
