/*
 * Converts an experience page response into a WorkerExperiencePage, mapping every section with the
 * injected section mapper and turning the referral consent flag into a plain boolean.
 */
package converter

import com.soldania.core.data.model.cv.experience.WorkerExperiencePage
import com.soldania.core.data.model.cv.experience.WorkerExperiencePageSection
import com.soldania.feature.network.data.model.cv.experience.WorkerExperiencePageOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperiencePageSectionOutput
import format.LoggedMapper

class WorkerExperiencePageConverter(
  private val sectionConverter: LoggedMapper<WorkerExperiencePageSectionOutput, WorkerExperiencePageSection>,
) : LoggedMapper<WorkerExperiencePageOutput, WorkerExperiencePage> {

  override fun format(input: WorkerExperiencePageOutput): WorkerExperiencePage {
    // needToAskReferralConsent may be null, and comparing it with true turns both null and false
    // into false.
    return WorkerExperiencePage(input.sections.map(sectionConverter), input.needToAskReferralConsent == true)
  }
}
