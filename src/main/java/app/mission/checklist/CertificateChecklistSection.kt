/*
 * Builds the cells of a certificate checklist screen through a builder DSL. newSection supplies a
 * CertificateChecklistBuilder, and build, addRawSection and addRawRequirementSection each cast
 * their lambda receiver to that type so callers can reach its add methods. Each add method makes a
 * cell from localized text, appends it to the current builder with addCell and returns it so the
 * caller can change it further.
 */
package app.mission.checklist

import app.cell3.StemCellFactory
import app.resources.StringRes
import cell.CheckboxCell as CheckboxRowCell
import rowcell.CellModel as RowCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell

class CertificateChecklistSection(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    inner class CertificateChecklistBuilder(bindingPosition: Int, viewType: Int) :
        CellBuilder(bindingPosition, true, viewType) {

        fun addTitleCell(): TitleCell {
            return (
                TitleStemCell(
                    textSource.getString(StringRes.certificateListTitle),
                    accessibilityInfo = defaultInfo,
                )
            ).apply {
                addCell(this)
            }
        }

        fun addRawSection(
            sectionBuilder: CertificateChecklistBuilder.() -> Unit,
        ) {
            // The two raw section methods differ only in their title string. Each runs the
            // caller's lambda with this builder type as receiver, so a nested section can again
            // call addCertificateRow and the other add methods.
            buildSection(
                sectionTitleCell(
                    textSource.getString(StringRes.certificateSectionTitle),
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as CertificateChecklistBuilder).sectionBuilder() }

            )
        }

        fun addRawRequirementSection(
            sectionBuilder: CertificateChecklistBuilder.() -> Unit,
        ) {
            buildSection(
                sectionTitleCell(
                    textSource.getString(StringRes.requirementSectionTitle),
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as CertificateChecklistBuilder).sectionBuilder() }
            )
        }

        fun addRowCell(): RowCell {
            val cell = RowBasicStemCell(
                textSource.getString(StringRes.certificateRowText),
            )
            addCell(cell)
            return cell
        }

        fun addCertificateRow(
            rule: MissionCheckListPageCertificateRule,
            isChecked: Boolean,
        ): CheckboxRowCell {
            // Without a single certificate, the names of all listed certificates are combined pairwise
            val title =
                rule.one?.title
                    ?: run {
                        // reduce folds from the left and throws on an empty list, so a rule
                        // without a single certificate needs at least one entry in and. Titles A,
                        // B, C become format(format(A, B), C), and a lone title is used unchanged.
                        rule.and.map { it.title }
                            .reduce { acc, it ->
                                textSource.getFormattedString(StringRes.certificateNamesFormat, acc, it)
                            }
                    }
            // The cell carries the whole rule as its payload and tags its accessibility info with
            // the rule id in a one-element list.
            val item = (
                RowCheckboxStemCell(
                    title,
                    isChecked = isChecked,
                    payload = rule,
                    accessibilityInfo = defaultInfo.copy(
                        defaultInfo.tag to listOf(rule.id),
                    ),
                )
            )
            addCell(item)

            return item
        }
    }

    /**
     * The cast throws ClassCastException if buildCells hands the lambda a builder that newSection
     * did not create.
     */
    fun build(builder: CertificateChecklistBuilder.() -> Unit): List<Any> = buildCells { (this as CertificateChecklistBuilder).builder() }

    override fun newSection(position: Int, viewType: Int): CertificateChecklistBuilder {
        return CertificateChecklistBuilder(bindingPosition = position, viewType = viewType)
    }

}
