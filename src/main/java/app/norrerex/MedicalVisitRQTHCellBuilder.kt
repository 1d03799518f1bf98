/*
 * Builds the cells of the RQTH medical-visit question page: a big title, an info bloc, yes and no
 * radio rows, and a sticky call-to-action. It extends StemCellFactory and overrides newSection to
 * return ContentBuilder. The cast in build, and the casts callers make inside buildCell, depend on
 * that override. Each create method builds one cell from localized text and defaultInfo
 * accessibility data, then passes it to addCell, so the order of calls decides the order of the
 * cells.
 */
package app.norrerex

import app.cell3.StemCellFactory
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowRadioStemCell
import app.mireLia.MedicalVisitViewIds as DocCaptureResources
import app.res.drawables.DrawableResources
import strings.StringRes
import obdera.TitleBigStemCell as TitleCellItem

class MedicalVisitRQTHCellBuilder(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    companion object {
        @JvmField
        val BASE_VERSION = StemCellFactory.SPACING
    }

    /**
     * Both arguments are forwarded unchanged, with true between them, to CellBuilder. Returning
     * ContentBuilder here is what lets section receivers be cast to it elsewhere.
     */
    override fun newSection(id: Int, version: Int): ContentBuilder {
        return ContentBuilder(id, version)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: ContentBuilder.() -> Unit): List<Any> =
        buildCells { (this as ContentBuilder).builder() }

    inner class ContentBuilder(
        id: Int,
        version: Int
    ) : CellBuilder(id, true, version) {

        /**
         * The TitleStemCell is wrapped in TitleCellItem before addCell, so the wrapper is both the
         * added cell and the returned one.
         */
        fun createTitleCell(): TitleCell {
            return TitleStemCell(
                title = textSource.getString(StringRes.medicalVisitRqthTitle),
                accessibilityInfo = defaultInfo,
            ).let(::TitleCellItem)
                .also { addCell(it) }
        }

        /**
         * The accessibility tag appends the severity's string form to the tooltip prefix, so
         * changing the severity also changes the tag.
         */
        fun createBlocInfoCell(): DsBlocCell {
            return BlocInfoStemCell(
                severity = Severity.INFO,
                text = textSource.getString(StringRes.medicalVisitRqthInfo),
                icon = ImageData.fromResourceId(DrawableResources.iconInfo),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.blocInfoComposed to listOf("medical_visit_tooltip_RQTH_" + Severity.INFO),
                )
            ).also {
                addCell(it)
            }
        }

        /**
         * Returns nothing; the row exists only in the current section. The caller decides whether
         * it is checked, and its accessibility control tag is "no".
         */
        fun createNoRow(isChecked: Boolean) {
            RowRadioStemCell(
                label = textSource.getString(StringRes.answerNo),
                isChecked = isChecked,
                resId = DocCaptureResources.noRowResId,
                accessibilityInfo = defaultInfo.copy(
                    control = defaultInfo.itemListComposed to "no",
                )
            ).also {
                addCell(it)
            }
        }

        fun createYesRow(isChecked: Boolean) {
            RowRadioStemCell(
                label = textSource.getString(StringRes.answerYes),
                isChecked = isChecked,
                resId = DocCaptureResources.yesRowResId,
                accessibilityInfo = defaultInfo.copy(
                    control = defaultInfo.itemListComposed to "yes",
                )
            ).also {
                addCell(it)
            }
        }

        /**
         * isLoading becomes the cell's isInProgress. The cell is added to the current section and
         * also returned.
         */
        fun createStickyCta(isEnabled: Boolean, isLoading: Boolean): StickyCtaStemCell = StickyCtaStemCell(
            cta = textSource.getString(StringRes.medicalVisitRqthCta),
            isInProgress = isLoading,
            isEnabled = isEnabled,
            resId = DocCaptureResources.stickyCtaResId,
            accessibilityInfo = defaultInfo
        ).also { addCell(it) }
    }
}
