/*
 * Turns a personal documents page from the network into the app's model, passing its info bloc and
 * each section through the injected converters.
 */
package document.personal.converter

import com.soldania.core.data.model.document.personal.PersonalDocumentPage
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentPageOutput
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentPageSectionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

class PersonalDocumentPageConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val personalDocumentPageSectionConverter: LoggedMapper<PersonalDocumentPageSectionOutput, PersonalDocumentPageSection>
) : LoggedMapper<PersonalDocumentPageOutput, PersonalDocumentPage> {

    /**
     * A missing info bloc stays null; sections keep their order, one model section per output
     * section, so an empty list gives a page with no sections.
     */
    override fun map(t: PersonalDocumentPageOutput): PersonalDocumentPage {
        return PersonalDocumentPage(
            blocInfo = t.blocInfo?.let(blocInfoConverter::invoke),
            sections = t.sections.map(personalDocumentPageSectionConverter::invoke)
        )
    }
}
