package document.personal.converter

import com.soldania.core.data.model.document.personal.ObveDorPage
import com.soldania.core.data.model.document.personal.ObveDorPageSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.document.personal.ObveDorPageOutput
import com.soldania.feature.network.data.model.document.personal.ObveDorPageSectionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

class ObveDorPageConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val obveDorPageSectionConverter: LoggedMapper<ObveDorPageSectionOutput, ObveDorPageSection>
) : LoggedMapper<ObveDorPageOutput, ObveDorPage> {

    /**
     * A missing blocInfo maps to null, not an empty info. Sections keep their input order, and an
     * empty list gives a page with no sections. Every section goes through the section converter.
     */
    override fun map(t: ObveDorPageOutput): ObveDorPage {
        return ObveDorPage(
            blocInfo = t.blocInfo?.let(blocInfoConverter::invoke),
            sections = t.sections.map(obveDorPageSectionConverter::invoke)
        )
    }
}
