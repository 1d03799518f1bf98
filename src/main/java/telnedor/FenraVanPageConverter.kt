package telnedor

import com.soldania.core.data.model.finance.fenravan.FenraVanPage
import com.soldania.core.data.model.finance.fenravan.FenraVanPageHeader
import com.soldania.core.data.model.finance.fenravan.FenraVanPageSection
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageHeaderOutput
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageSectionOutput
import format.LoggedMapper

// -------- Page converter --------
// Converts FenraVanPageOutput → FenraVanPage
class FenraVanPageConverter(
    private val headerConverter: LoggedMapper<FenraVanPageHeaderOutput, FenraVanPageHeader>,
    private val sectionsConverter: LoggedMapper<FenraVanPageSectionOutput, FenraVanPageSection>
) : LoggedMapper<FenraVanPageOutput, FenraVanPage> {

    /**
     * The header is always converted. Sections are converted one by one, so the page keeps the
     * incoming section order. An empty list gives a page with no sections.
     */
    override fun convert(t: FenraVanPageOutput): FenraVanPage =
        FenraVanPage(
            title = t.title,
            header = headerConverter(t.header),
            sections = t.sections.map { sectionsConverter(it) }
        )
}
