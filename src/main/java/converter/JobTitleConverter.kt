/*
 * Copies a network job title's id, title and default flag, in that order, into the core JobTitle
 * model.
 */
package converter

import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.feature.network.data.model.cv.experience.JobTitleOutput
import format.LoggedMapper

class JobTitleConverter : LoggedMapper<JobTitleOutput, JobTitle> {

  override fun format(input: JobTitleOutput): JobTitle {
    return JobTitle(input.objectId, input.title, input.`default`)
  }
}
