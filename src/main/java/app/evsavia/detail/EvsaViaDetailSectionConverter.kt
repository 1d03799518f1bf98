package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailSection
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailOutput
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailSectionOutput
import format.LoggedMapper

class EvsaViaDetailSectionConverter(
    private val detailConverter: LoggedMapper<EvsaViaDetailOutput, EvsaViaDetail>
) : LoggedMapper<EvsaViaDetailSectionOutput, EvsaViaDetailSection> {

    /**
     * Content entries are mapped in order by detailConverter. Section title and subtitle are
     * copied through unchanged.
     */
    override fun convert(t: EvsaViaDetailSectionOutput): EvsaViaDetailSection =
        EvsaViaDetailSection(
            sectionContent = t.sectionContent.map { detailConverter(it) },
            sectionTitle = t.sectionTitle,
            sectionSubtitle = t.sectionSubtitle
        )
}
