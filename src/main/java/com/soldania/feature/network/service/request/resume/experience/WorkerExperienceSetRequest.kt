package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Request body sent to the server. With generateAdapter = true, Moshi reads and writes it through
 * WorkerExperienceSetRequestJsonAdapter. Parcelize lets it be passed in a Bundle.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerExperienceSetRequest(@Json(name = "experiences") val experiences: List<Experience>,
                                      @Json(name = "skipGenerator") val skipGenerator: Boolean) : Parcelable {

    /**
     * id and both dates may be null. jobTitleId, companyName and currentJob must be present
     * and non-null in JSON, or reading fails.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Experience(@Json(name = "id") val id: String?,
                          @Json(name = "quataVioId") val jobTitleId: String,
                          @Json(name = "companyName") val companyName: String,
                          @Json(name = "startDate") val startDate: Date?,
                          @Json(name = "endDate") val endDate: Date?,
                          @Json(name = "currentJob") val currentJob: Boolean) : Parcelable {

        /**
         * Copies jobId into jobTitleId and isCurrentJob into currentJob.
         */
        companion object {
            // A blank id is sent as null
            fun fromWorkerExperience(experience: WorkerExperience) =
                    Experience(
                            id = experience.id.let { if (it.isBlank()) null else it },
                            jobTitleId = experience.jobId,
                            companyName = experience.companyName,
                            startDate = experience.startDate,
                            endDate = experience.endDate,
                            currentJob = experience.currentJob
                    )
        }
    }
}
