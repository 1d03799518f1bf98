/*
 * Turns a job offer detail into the content of one tab. The builder made by createBuilder reads
 * the selected tab, takes the matching fields from the detail and hands them to one of three
 * injected page builders. That page builder fills a page through a section lambda, and the
 * finished page goes to addPage on this builder. Each addTabContent call adds content for one tab
 * only.
 */
package cyrino

import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.feature.joboffer.details.JobOfferDetailsViewModel
import stem.StemFactory

class JobOfferTabPageBuilder(
    dependencies: StemFactory.Dependencies,
    tabMissionPageBuilder: MissionTabPageBuilder,
    tabPreRequisitePageBuilder: PreRequisitePageBuilder,
    tabSalaryPageBuilder: SalaryPageBuilder
) : StemFactory(dependencies) {

    private val missionPageBuilder = tabMissionPageBuilder
    private val preRequisitePageBuilder = tabPreRequisitePageBuilder
    private val salaryPageBuilder = tabSalaryPageBuilder

    /**
     * Declared inner so that its private section helpers can reach the three page builders held by
     * the enclosing factory.
     */
    inner class CyriNoBuilder : StemFactory.Builder {

        constructor(baseId: Int, sectionIndex: Int) : super(baseId, isPadded = true, sectionIndex = sectionIndex)

        /**
         * Adds the introduction under the second title, then the about text under the first title.
         * Legal information gets a third section only when it is not null.
         */
        private fun addMissionSection(
            intro: String,
            about: String,
            legalInfos: String?
        ) = addPage(missionPageBuilder.buildPage {
            addSecondText(intro)
            addFirstText(about)
            legalInfos?.let { addThirdText(it) }
        }
        )

        private fun addPreRequisiteSection(
            prerequisites: String?,
            requiredCertificates: List<String>,
            title: String?
        ) = addPage(preRequisitePageBuilder.buildPage {
            addTextItem(prerequisites)
            addCertificates(requiredCertificates)
            addChipItem(title)
        })

        private fun addSalarySection(
            bonuses: String?,
            salary: String
        ) = addPage(salaryPageBuilder.buildPage {
            bonuses?.let { addBonuses(it) }
            addSalary(salary)
        }
        )

        fun addTabContent(
            tab: JobOfferDetailsViewModel.Companion.Tab,
            jobOfferDetails: JobOfferDetail,
        ) {
            when (tab) {
                JobOfferDetailsViewModel.Companion.Tab.MISSION -> addMissionSection(
                    jobOfferDetails.introduction,
                    jobOfferDetails.about,
                    jobOfferDetails.legalInfos
                )

                // The offer title becomes the single chip. A null prerequisite text or a null
                // title leaves that section without a cell.
                JobOfferDetailsViewModel.Companion.Tab.PREREQUISITE -> addPreRequisiteSection(
                    jobOfferDetails.prerequisites,
                    jobOfferDetails.requiredCertificates,
                    jobOfferDetails.jobOffer.title
                )

                JobOfferDetailsViewModel.Companion.Tab.SALARY -> addSalarySection(
                    jobOfferDetails.bonuses,
                    jobOfferDetails.jobOffer.salary
                )
            }
        }

    }

    override fun createBuilder(baseId: Int, sectionIndex: Int): CyriNoBuilder =
        CyriNoBuilder(baseId, sectionIndex)

}
