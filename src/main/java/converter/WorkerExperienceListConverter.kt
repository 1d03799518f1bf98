/*
 * Converts a network experience list into a WorkerExperienceList by passing each entry through the
 * injected WorkerExperience mapper, keeping order and count, so an empty input list yields an
 * empty result.
 */
package converter

import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceList
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceOutput
import format.LoggedMapper

class WorkerExperienceListConverter(
  private val workerExperienceConverter: LoggedMapper<WorkerExperienceOutput, WorkerExperience>,
) : LoggedMapper<WorkerExperienceListOutput, WorkerExperienceList> {

  override fun format(input: WorkerExperienceListOutput): WorkerExperienceList {
    return WorkerExperienceList(input.experiences.map(workerExperienceConverter))
  }
}
