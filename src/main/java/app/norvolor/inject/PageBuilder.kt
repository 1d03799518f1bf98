/*
 * Builds the convocation page's cell list on top of StemCellFactory. newSection makes every
 * section a Cells, so build can cast its root builder and wrap it in a PageScope. The private
 * section helper wraps each nested builder the same way. As a result, every scope method writes
 * into the section currently being built. Rows that need a list position read it from Cells.index.
 */
package app.norvolor.inject

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.time.formatDate
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import java.util.Date
import norvolor.CellIds
import obdera.MapStemCell
import obdera.TitleBigStemCell

/**
 * The medical visit convocation's page (ConvocationPresenter): its title, info block, date and
 * address, map, impediment text, cancel button and footer. Each cell method adds its cell to the
 * current section, so call order is display order.
 */
class PageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * This override is what makes the casts in build and section succeed. If it returned any other
     * CellBuilder, those casts would throw ClassCastException.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) = Cells(baseId, sectionIndex)

    fun build(builder: PageScope.() -> Unit): List<Any> =
        buildCells { PageScope(this as Cells).builder() }

    inner class Cells(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        /**
         * Exposes sectionIndex so rows can put their section number into accessibility
         * descriptions. For example, in section 2 the date row gets ("2","0") and the address row
         * gets ("2","1").
         */
        val index get() = sectionIndex
    }

    /** The presenter's view of one section of the page. */
    inner class PageScope(private val cells: Cells) {

        /**
         * Creates a new PageScope around the nested Cells. Inside builder, cells therefore refers
         * to the nested section, not to this one.
         */
        private fun section(type: SectionType, builder: PageScope.() -> Unit) =
            cells.buildSection(sectionType = type, sectionBuilder = { PageScope(this as Cells).builder() })

        /**
         * A null message is turned into an empty string by orEmpty before reaching
         * createMessageState.
         */
        fun errorSection(message: String?) {
            cells.createMessageState(message.orEmpty())
        }

        fun createLoader() {
            cells.loaderCell()
        }

        /**
         * Adds the title directly to the current cells, without opening a section of its own.
         */
        fun headerSection() {
            cells.addCell(
                TitleBigStemCell(
                    TitleStemCell(
                        title = textSource.getString(StringRes.medicalVisitConvocationTitle),
                        description = textSource.getString(StringRes.medicalVisitConvocationParagraph),
                        accessibilityInfo = rowInfo,
                    ),
                ),
            )
        }

        /**
         * The info block and the impediment title use RAW sections, while dateLocationSection uses
         * DEFAULT.
         */
        fun blocInfoSection(builder: PageScope.() -> Unit) = section(SectionType.RAW, builder)

        fun blocInfo() {
            cells.addCell(
                BlocInfoStemCell(
                    severity = Severity.INFO,
                    text = textSource.getString(StringRes.medicalVisitConvocationInfo),
                    icon = ImageData.fromResourceId(DrawableResources.medicalVisitConvocationPendingImage),
                    accessibilityInfo = rowInfo.copy(cell = rowInfo.blocInfo to emptyList<String>()),
                ),
            )
        }

        fun dateLocationSection(builder: PageScope.() -> Unit) = section(SectionType.DEFAULT, builder)

        /**
         * The date is rendered with the full-date format from dateFormatProvider.getFullDate().
         */
        fun dateCell(date: Date) {
            cells.addCell(
                RowBasicStemCell(
                    label = dateFormatProvider.getFullDate().formatDate(date),
                    sublabel = textSource.getString(StringRes.medicalVisitConvocationDate),
                    resId = CellIds.DATE,
                    accessibilityInfo = rowInfo.copy(cell = rowInfo.itemList to listOf(cells.index.toString(), "0")),
                ),
            )
        }

        /**
         * The address row is the only row here marked isClickable.
         */
        fun addressCell(address: String) {
            cells.addCell(
                RowBasicStemCell(
                    label = address,
                    sublabel = textSource.getString(StringRes.medicalVisitConvocationAddress),
                    resId = CellIds.ADDRESS,
                    isClickable = true,
                    accessibilityInfo = rowInfo.copy(cell = rowInfo.itemList to listOf(cells.index.toString(), "1")),
                ),
            )
        }

        fun mapSection(map: ImageData) {
            // Inside this lambda, cells resolves to the new PageScope's receiver. The map
            // therefore lands in its own RAW section, not in the caller's section.
            section(SectionType.RAW) {
                cells.addCell(MapStemCell(image = map, resId = CellIds.MAP, accessibilityInfo = rowInfo.copy(cell = rowInfo.map to emptyList<String>())))
            }
        }

        fun impedimentTitleSection(builder: PageScope.() -> Unit) = section(SectionType.RAW, builder)

        fun impedimentTitle(text: String) {
            cells.addCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.medicalVisitConvocationImpediment),
                    description = text,
                    accessibilityInfo = rowInfo,
                ),
            )
        }

        /**
         * Adds the cancel CTA directly to the current cells, without a section of its own.
         */
        fun cancelSection() {
            cells.addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.medicalVisitConvocationCancel),
                    resId = CellIds.CTA_CANCEL,
                    accessibilityInfo = rowInfo,
                ),
            )
        }

        fun footerSection() {
            cells.createCtaDummy()
        }
    }
}
