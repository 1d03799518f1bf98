/*
 * Converts one experience page section into a WorkerExperiencePageSection by mapping each entry of
 * sectionContent with the injected WorkerExperience mapper, keeping order and count, so an empty
 * section stays empty.
 */
package converter

import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperiencePageSection
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperiencePageSectionOutput
import format.LoggedMapper

class WorkerExperiencePageSectionConverter(
  private val workerExperienceConverter: LoggedMapper<WorkerExperienceOutput, WorkerExperience>,
) : LoggedMapper<WorkerExperiencePageSectionOutput, WorkerExperiencePageSection> {

  override fun format(input: WorkerExperiencePageSectionOutput): WorkerExperiencePageSection {
    return WorkerExperiencePageSection(input.sectionContent.map(workerExperienceConverter))
  }
}
