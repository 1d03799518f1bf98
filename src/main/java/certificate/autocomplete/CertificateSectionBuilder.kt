/*
 * Builds cell lists for the certificate picker on top of StemCellFactory. build casts its section
 * receiver to CertificateRowsSection, so it relies on the sections coming from the newSection
 * override. Inside the caller's block, addTitleSection opens a raw section headed by a big title
 * cell, and createRow appends one checkbox row per certificate with the Certificate as its
 * payload. build returns whatever buildCells collects.
 */
package certificate.autocomplete

import app.cell3.StemCellFactory
import app.resources.StringRes
import cell.CheckboxCell
import cell.Cell
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import obdera.TitleBigStemCell

class CertificateSectionBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {


    override fun newSection(primary: Int, secondary: Int): CertificateRowsSection {
        return CertificateRowsSection(primary, secondary)
    }

    /**
     * Changing newSection to return another section type would make this cast throw
     * ClassCastException.
     */
    fun build(builder: CertificateRowsSection.() -> Unit): List<Any> = buildCells { (this as CertificateRowsSection).builder() }

    inner class CertificateRowsSection(primary: Int, secondary: Int) : CellBuilder(primary, true, secondary) {

        /**
         * enabled defaults to true, and type is only used in the accessibility info.
         */
        fun createRow(certificate: Certificate, selected: Boolean, enabled: Boolean = true, type: Int): CheckboxCell {
            return createCheckboxRow(certificate, selected, enabled, type)
        }

        private fun createCheckboxRow(certificate: Certificate, selected: Boolean, enabled: Boolean, type: Int): CheckboxCell {
            val title = certificate.title
            // Accessibility describes the cell as a list item tagged with the section index and
            // type, and the control by the certificate id. For example, sectionIndex 2 and type 1
            // give the list "2", "1".
            val row = RowCheckboxStemCell(
                    label = title,
                    isChecked = selected,
                    isClickable = true,
                    isEnabled = enabled,
                    payload = certificate,
                    accessibilityInfo = defaultInfo.copy(
                        cell = defaultInfo.itemListComposed to listOf(sectionIndex.toString(), type.toString()),
                        control = defaultInfo.radioComposed to certificate.id,
                    ),
            )
            // The row is added to the current section and also returned, so the caller can keep a
            // reference to it.
            addCell(row)
            return row
        }

        /**
         * The title string comes from textSource, and both title cells use defaultInfo unchanged
         * for accessibility.
         */
        fun addTitleSection(
            certificateTitle: String,
            multiSelect: Boolean,
            sectionBuilder: Section.() -> Unit,
        ) {
            // multiSelect only chooses between the multiple and single title strings.
            // certificateTitle shows under either one.
            // A raw section, without dividers: its title, then its rows.
            buildSection(
                sectionType = SectionType.RAW,
                dividerType = null,
                titleCell = TitleBigStemCell(
                    TitleStemCell(
                        title = textSource.getString(
                            if (multiSelect) StringRes.certificate_section_title_multiple else StringRes.certificate_section_title_single,
                        ),
                        description = certificateTitle,
                        accessibilityInfo = defaultInfo,
                    ),
                ),
                sectionBuilder = sectionBuilder,
            )
        }
    }
}
