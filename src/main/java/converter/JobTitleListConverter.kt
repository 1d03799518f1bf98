/*
 * Converts a job title list response into a ConvertedList by running every hit through the
 * injected JobTitle mapper, keeping the order and count of the hits.
 */
package converter

import app.collections.ConvertedList
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.feature.network.data.model.cv.experience.JobTitleListOutput
import com.soldania.feature.network.data.model.cv.experience.JobTitleOutput
import format.LoggedMapper

class JobTitleListConverter(
  private val jobTitleConverter: LoggedMapper<JobTitleOutput, JobTitle>,
) : LoggedMapper<JobTitleListOutput, ConvertedList<JobTitle>> {

  override fun format(input: JobTitleListOutput): ConvertedList<JobTitle> {
    return ConvertedList(input.hits.map(jobTitleConverter))
  }
}
