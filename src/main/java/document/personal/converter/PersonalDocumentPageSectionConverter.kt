/*
 * Maps a network page section to the core model, keeping its id, title and grouped flag and
 * converting its content entries one by one with the injected personal document mapper.
 */
package document.personal.converter

import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentOutput
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentPageSectionOutput
import format.LoggedMapper

class PersonalDocumentPageSectionConverter(
    private val personalDocumentConverter: LoggedMapper<PersonalDocumentOutput, PersonalDocument>
) : LoggedMapper<PersonalDocumentPageSectionOutput, PersonalDocumentPageSection> {

    override fun map(t: PersonalDocumentPageSectionOutput): PersonalDocumentPageSection {
        return PersonalDocumentPageSection(
            id = t.objectId,
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map(personalDocumentConverter::invoke),
            isGrouped = t.grouped
        )
    }
}
