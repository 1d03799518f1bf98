/*
 * Builds the cell list for the delay-declaration page. build runs a caller-supplied block inside
 * one root section, cast to DelaySectionBuilder so the block can call the page helpers for the
 * title, date field and sticky call-to-action. That cast relies on the newSection override
 * returning DelaySectionBuilder. Each helper adds its cells through the builder's addCell or
 * buildSection.
 */
package app.delay

import app.cell3.StemCellFactory
import app.resources.ids.ViewIds
import app.resources.strings.StringRes
import app.ui.row.TitleCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import obdera.TitleBigStemCell
import java.util.Date

class DelayDeclareScreen(dependencies: Dependencies) : StemCellFactory(dependencies) {
    /**
     * Overridden so the factory's sections are DelaySectionBuilders; the cast inside build depends
     * on this.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): DelaySectionBuilder {
        return DelaySectionBuilder(baseId, sectionIndex)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: DelaySectionBuilder.() -> Unit): List<Any> =
        buildCells { (this as DelaySectionBuilder).builder() }

    inner class DelaySectionBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId,
        true, sectionIndex) {
        /**
         * loading shows progress on the button and enabled controls whether it can be used; the
         * cell is also returned so the caller can keep a reference to it.
         */
        fun addStickyCta(enabled: Boolean, loading: Boolean): StickyCtaStemCell {
            val cta: StickyCtaStemCell = StickyCtaStemCell(
                textSource.getString(StringRes.delayDeclareCta),
                isInProgress = loading,
                isEnabled = enabled,
                resId = ViewIds.delayDeclareCta,
                accessibilityInfo = defaultInfo
            )
            addCell(cta)
            return cta
        }

        fun addDateSection(selectedDate: Date?): Unit {
            // Nests a raw-typed sub-section under the date title; its one dropdown field shows the
            // date formatted by dependencies.timeFormatter, or an empty string when no date is
            // chosen.
            buildSection(
                sectionTitleCell(
                    textSource.getString(StringRes.delayDeclareDateTitle)),
                sectionType = SectionType.RAW) {
                addCell(
                    TextFieldDropdownStemCell(
                        selectedDate?.let { dependencies.timeFormatter.invoke(it) } ?: "",
                        "",
                        resId = ViewIds.delayDeclareDateField,
                        accessibilityInfo = defaultInfo
                    )
                )
            }
            return Unit
        }

        fun addTitleSection(companyName: String?): TitleCell {
            // Wraps a plain title cell in the big title style; when companyName is null, takeIf
            // turns the subtitle into null.
            val titleCell: TitleBigStemCell = TitleBigStemCell(
                TitleStemCell( textSource.getString(StringRes.delayDeclareTitle),
                    // the subtitle is always formatted, but only shown when a company name is present
                    textSource.getFormattedString(StringRes.delayDeclareSubtitle, companyName.orEmpty())
                        .takeIf { companyName != null },
                    accessibilityInfo = defaultInfo
                )
            )
            addCell(titleCell)
            return titleCell
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; its value is taken from SPACING.
         */
        @JvmField
        val SPAN_COUNT: Int = SPACING
    }
}
