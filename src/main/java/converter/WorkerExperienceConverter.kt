/*
 * Builds a core WorkerExperience from a network experience record by copying its plain fields and
 * resolving the job title pointer through PointerValidator and the injected JobTitle mapper.
 */
package converter

import app.pointer.PointerValidator
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.feature.network.data.model.cv.experience.JobTitleOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceOutput
import format.LoggedMapper

class WorkerExperienceConverter(
  private val jobConverter: LoggedMapper<JobTitleOutput, JobTitle>,
) : LoggedMapper<WorkerExperienceOutput, WorkerExperience> {

  override fun format(input: WorkerExperienceOutput): WorkerExperience {

    val pointer = input.jobTitle
    val id = input.objectId
    // The job id comes straight from the pointer, so it is set even when job below ends up null.
    val jobId = pointer.objectId
    val companyName = input.company
    val startDate = input.startDate
    val endDate = input.endDate
    val status = input.status
    // job is null when the validator rejects the pointer or its data is null; otherwise the data
    // is cast to JobTitleOutput, which throws if it holds another type.
    val job = PointerValidator.validPointerOrNull(pointer)
      ?.data?.let { obj -> jobConverter(obj as JobTitleOutput) }
    val isCurrentJob = input.currentJob

    return WorkerExperience(id, jobId, companyName, startDate, endDate, status, job, isCurrentJob)
  }
}
