/*
 * Converts the review-step experience list, mapping each experience through the injected
 * WorkerExperience mapper and carrying updatedAt over unchanged, so the caller gets the
 * experiences together with that value.
 */
package converter

import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperienceList
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceReviewExperienceListOutput
import format.LoggedMapper

class WorkerExperienceReviewExperienceListConverter(
  private val workerExperienceConverter: LoggedMapper<WorkerExperienceOutput, WorkerExperience>,
) : LoggedMapper<WorkerExperienceReviewExperienceListOutput, WorkerExperienceReviewExperienceList> {

  override fun format(input: WorkerExperienceReviewExperienceListOutput): WorkerExperienceReviewExperienceList {
    // Named arguments tie updatedAt and experiences to the matching constructor parameters
    // whatever their declared order.
    return WorkerExperienceReviewExperienceList(updatedAt = input.updatedAt, experiences = input.experiences.map(workerExperienceConverter))
  }
}
