/*
 * Builds the contact home page's cells on top of StemCellFactory. newSection makes every section a
 * ContactHomeSection, and build runs the caller's lambda against that section. The lambda can add
 * a loader row, a titled card section, a contact card or a call-to-action button. Each add method
 * appends its cell and also returns it to the caller.
 */
package app.contacthome

import app.ui.row.CtaCell
import app.cell3.StemCellFactory
import com.soldania.core.data.model.chat.ContactHour
import com.soldania.feature.chatbot.contact.home.model.ContactHomePageCardCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import app.ui.mapping.StringResources
import strings.StringRes

class ContactHomePageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Every section the base factory creates comes from here, and the casts to ContactHomeSection
     * in build and contactHomeSection rely on that.
     */
    override fun newSection(id: kotlin.Int, index: kotlin.Int): ContactHomeSection {
        return ContactHomeSection(id, index)
    }

    /** Builds the page's rows in one [ContactHomeSection]. */
    fun build(builder: ContactHomeSection.() -> kotlin.Unit) = buildCells { (this as ContactHomeSection).builder() }

    /** The contact home's rows: the loading placeholder, the contact card and its call to action. */
    inner class ContactHomeSection(
        id: kotlin.Int,
        index: kotlin.Int,
    ) : CellBuilder(id, true, index) {

        /**
         * Nests the rows under a card-type section headed by a TitleStemCell. The nested builder
         * is cast back to ContactHomeSection so the add methods stay callable inside the lambda.
         */
        fun contactHomeSection(title: String, sectionBuilder: ContactHomeSection.() -> kotlin.Unit) {
            val cell = TitleStemCell(title, accessibilityInfo = defaultInfo)
            buildSection(
                titleCell = cell,
                sectionType = SectionType.CARD,
                sectionBuilder = { (this as ContactHomeSection).sectionBuilder() },
            )
        }

        /**
         * The card takes its title, text and status from the ContactHour, which it also keeps as
         * payload. The status enum's name is added to the default accessibility info under the
         * accessibility-status key.
         */
        fun addContactCard(contact: ContactHour): ContactHomePageCardCell {
            val cell = ContactHomePageCardCell(
                payload = contact,
                title = contact.title,
                text = contact.subtitle,
                status = contact.status,
                accessibilityInfo = defaultInfo.copy(StringResources.accessibilityStatus to listOf(contact.status.name)),
            )
            addCell(cell)
            return cell
        }

        fun addPlaceholder() {
            loaderCell()
        }

        /**
         * The button label is resolved from the contactCallToAction string resource through
         * textSource.
         */
        fun addCallToAction(): CtaCell {
            val cell = CtaStemCell(
                cta = textSource.getString(StringRes.contactCallToAction),
            )
            addCell(cell)
            return cell
        }
    }
}
