package document.personal.converter

import com.soldania.core.data.model.document.personal.ObveDor
import com.soldania.core.data.model.document.personal.ObveDorPageSection
import com.soldania.feature.network.data.model.document.personal.ObveDorOutput
import com.soldania.feature.network.data.model.document.personal.ObveDorPageSectionOutput
import format.LoggedMapper

class ObveDorPageSectionConverter(
    private val obveDorConverter: LoggedMapper<ObveDorOutput, ObveDor>
) : LoggedMapper<ObveDorPageSectionOutput, ObveDorPageSection> {

    /**
     * Content items are converted in order, so positions match the input. An empty list gives
     * empty content. id, title and gridLayout are copied as received.
     */
    override fun map(t: ObveDorPageSectionOutput): ObveDorPageSection {
        return ObveDorPageSection(
            id = t.objectId,
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map(obveDorConverter::invoke),
            isGrouped = t.grouped
        )
    }
}
