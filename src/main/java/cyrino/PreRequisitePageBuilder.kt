/*
 * Builds the prerequisite tab page from three titled raw sections: a markdown text row, a chip
 * group of required certificates and a single chip. Each public add method always requests its
 * section through addSection. The lambda adds a cell only when its input is present, so a null
 * text, a null title or an empty certificate list gives a titled section with no cell. Chip groups
 * carry one accessibility entry per chip, keyed by the chip's position.
 */
package cyrino

import cells.TextCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import ids.Composer
import app.joboffers.FilterStringIds
import models.CellModel
import rows.PageBuilder
import stem.StemFactory
import obdera.ChipGroupStemCell
import strings.StringRes

class PreRequisitePageBuilder(dependencies: StemFactory.Dependencies) : StemFactory(dependencies) {

    inner class PreRequisiteSectionBuilder : StemFactory.Builder {

        constructor(baseId: Int, sectionIndex: Int) : super(baseId, isPadded = true, sectionIndex = sectionIndex)
        /**
         * Maps each certificate to a chip whose accessibility argument is its zero-based index.
         * For example, ["A", "B"] gives the chips "0" and "1". All chips share one group cell and
         * one id.
         */
        private fun buildChipSection(chips: List<String>): PageBuilder {
            val cellId = FilterStringIds.CHIPS_ID
            val chipGroup = ChipGroupStemCell(
                chips = chips.mapIndexed { index, chip ->
                    ChipStemCell(
                        text = chip,
                        // Accessibility label formatted with the chip's position
                        accessibilityInfo = defaultInfo.copy(Composer.CERTIFICATE_ID to listOf(index.toString()))
                    )
                },
                id = cellId,
            )
            addCell(chipGroup)
            return chipGroup
        }

        fun addCertificates(requiredCertificates: List<String>) =
            addSection(StringRes.CERTIFICATES_TITLE) {
                // An empty list skips the chip group, but the section title is still requested.
                if (requiredCertificates.isNotEmpty()) {
                    buildChipSection(requiredCertificates)
                }
            }

        /**
         * Wraps the title in a one-element chip group, the same shape as the certificate group,
         * with the index argument fixed at "0".
         */
        private fun buildSingleChip(title: String): PageBuilder {
            val cellId = FilterStringIds.SINGLE_CHIP_ID
            val chipGroup = ChipGroupStemCell(
                chips = listOf(
                    ChipStemCell(
                        text = title,
                        accessibilityInfo = defaultInfo.copy(Composer.SINGLE_CHIP_ID to listOf(0.toString()))
                    )
                ),
                id = cellId,
            )
            addCell(chipGroup)
            return chipGroup
        }
        fun addChipItem(title: String?) = addSection(StringRes.CHIPS_TITLE) {
            if (title != null) {
                buildSingleChip(title)
            }
        }

        /**
         * Follows the same pattern as the mission text rows: markdown rendering, the text
         * accessibility key with no arguments, and addCell before returning.
         */
        private fun buildTextCell(content: String): CellModel {
            val cellId = FilterStringIds.TEXT_CELL_ID
            val spannedContent = renderMarkdown(content)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.TEXT_ID to emptyList())
            )
            val textCell = TextCell(cell)
            addCell(textCell)
            return textCell
        }

        fun addTextItem(prerequisites: String?) =
            addSection(StringRes.TEXT_TITLE) {
                if (prerequisites != null) {
                    buildTextCell(prerequisites)
                }
            }

        /**
         * Does the same title lookup as the other page builders. The receiver type lets the
         * lambdas above call the private cell builders.
         */
        private fun addSection(titleResId: Int, builder: PreRequisiteSectionBuilder.() -> Unit) {
            val title = text(textSource.getString(titleResId))

            buildSection(
                title = title,
                type = SectionType.RAW,
                builder = builder,
            )
        }
    }

    override fun createBuilder(baseId: Int, sectionIndex: Int): PreRequisiteSectionBuilder =
        PreRequisiteSectionBuilder(baseId, sectionIndex)

}
