/*
 * Assembles a domain job offer list page from three injected mappers, one each for sections,
 * filters and the bottom bloc, plus a FabStatus parsed from the save-search button status string.
 */
package app.collections2

import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferListPageSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferListPageOutput] to [JobOfferListPage].
 */
class JobOfferListPageConverter(private val sectionConverter: LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection>, private val filterConverter: LoggedMapper<JobOfferFilterOutput, JobOfferFilter>, private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>) :
    LoggedMapper<JobOfferListPageOutput, JobOfferListPage> {
    override fun format(t: JobOfferListPageOutput): JobOfferListPage {
        // Sections are required and are mapped in order. Filters and the bottom bloc may be null,
        // and then they stay null because ?.map and ?.let skip the call. The button status string
        // must exactly name a FabStatus constant; otherwise valueOf throws and no page is
        // produced.
        return JobOfferListPage(
            t.sections.map(sectionConverter),
            t.filters?.map(filterConverter),
            t.bottomBloc?.let { blocInfoConverter(it) },
            FabStatus.valueOf(t.saveSearchButtonStatus)
        )
    }
}
