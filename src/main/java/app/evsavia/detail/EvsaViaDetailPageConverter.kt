package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailPage
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailSection
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailSectionOutput
import format.LoggedMapper

class EvsaViaDetailPageConverter(
    private val sectionDetailConverter: LoggedMapper<EvsaViaDetailSectionOutput, EvsaViaDetailSection>
) : LoggedMapper<EvsaViaDetailPageOutput, EvsaViaDetailPage> {

    /**
     * Sections keep their input order with one result per input, so an empty list gives a page
     * with no sections.
     */
    override fun convert(t: EvsaViaDetailPageOutput): EvsaViaDetailPage = EvsaViaDetailPage(
        title = t.title,
        sections = t.sections
            .map { model -> sectionDetailConverter(model) }
    )
}
