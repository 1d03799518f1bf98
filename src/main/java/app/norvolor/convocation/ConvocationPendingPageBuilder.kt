/*
 * Builds the cells of a pending-convocation page: a big title with a description, a warning info
 * bloc with an image, and a sticky call-to-action button. build runs the caller's lambda inside a
 * root section, and each add method creates one cell from string and drawable resources, appends
 * it with addCell and returns it. Cells appear in the order the add methods are called.
 */
package app.norvolor.convocation

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.mireLia.MedicalVisitViewIds as ViewIds
import app.res.strings.StringRes
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class ConvocationPendingPageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Sections are created as PageSectionBuilder, which the cast in build relies on.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) = PageSectionBuilder(baseId, sectionIndex)

    // The page's cells, built in one root section of this builder.
    fun build(builder: PageSectionBuilder.() -> Unit): List<Any> =
        buildCells { (this as PageSectionBuilder).builder() }

    inner class PageSectionBuilder(
        baseId: Int,
        sectionId: Int,
    ) : CellBuilder(baseId, true, sectionId) {

        fun addTitle(): TitleCell {
            val cell = TitleBigStemCell(
                wrapped = TitleStemCell(
                    title = textSource.getString(StringRes.medicalVisitConvocationPendingTitle),
                    description = textSource.getString(StringRes.medicalVisitConvocationPendingParagraph),
                    accessibilityInfo = defaultInfo,
                ),
            )
            addCell(cell)
            return cell
        }

        fun addBlocInfo(): DsBlocCell {
            val cell = BlocInfoStemCell(
                severity = Severity.WARNING,
                text = textSource.getString(StringRes.medicalVisitConvocationPendingInfo),
                icon = ImageData.fromResourceId(DrawableResources.medicalVisitConvocationPendingImage),
                accessibilityInfo = defaultInfo,
            )
            addCell(cell)
            return cell
        }

        /**
         * loading maps to isInProgress and enabled to isEnabled. The flags are passed on
         * independently, so a caller may set both at once.
         */
        fun addStickyCta(
            loading: Boolean,
            enabled: Boolean,
        ): StickyCtaStemCell {
            val cell = StickyCtaStemCell(
                cta = textSource.getString(StringRes.medicalVisitConvocationPendingCta),
                isEnabled = enabled,
                isInProgress = loading,
                resId = ViewIds.medicalVisitConvocationPendingCta,
                accessibilityInfo = defaultInfo,
            )
            addCell(cell)
            return cell
        }
    }
}
