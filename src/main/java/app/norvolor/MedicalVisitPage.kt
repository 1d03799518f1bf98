/*
 * Builds the cells of the medical-visit request page: a big title, an info bloc, yes and no radio
 * rows, and a sticky call-to-action. newSection makes every section it creates a
 * MedicalVisitContent, which is what build and the callers of buildCell cast section receivers to.
 * Each build method creates one cell from localized text and defaultInfo accessibility data, then
 * passes it to addCell, so the calling order sets the cell order.
 */
package app.norvolor

import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import app.mireLia.MedicalVisitViewIds
import app.res.drawables.DrawableResources
import app.strings.StringRes
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowRadioStemCell

class MedicalVisitPage(dependencies: Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * Both positions are passed unchanged as CellBuilder's first and third arguments, with true
     * between them.
     */
    override fun newSection(startItemPosition: Int, endItemPosition: Int) = MedicalVisitContent(
        startItemPosition = startItemPosition,
        endItemPosition = endItemPosition
    )

    // The page's cells, built in one root section of this builder.
    fun build(builder: MedicalVisitContent.() -> Unit): List<Any> =
        buildCells { (this as MedicalVisitContent).builder() }

    inner class MedicalVisitContent(
        startItemPosition: Int,
        endItemPosition: Int
    ) : CellBuilder(startItemPosition, true, endItemPosition) {

        /**
         * The TitleStemCell is wrapped in TitleBigStemCell, and the wrapper is the cell that is
         * added and returned.
         */
        fun buildTitleSection(): TitleCell =
            TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.medicalVisitTitle),
                    accessibilityInfo = defaultInfo,
                )
            ).also {
                addCell(it)
            }

        /**
         * One severityLevel value feeds both the cell and the string template of its tag. The tag
         * is "medical_visit_tooltip_request_" followed by the severity's string form, so the two
         * stay in step.
         */
        fun buildInfoCell(): DsBlocCell {
            val severityLevel: Severity = Severity.INFO
            return BlocInfoStemCell(
                severity = severityLevel,
                text = textSource.getString(StringRes.medicalVisitInfo),
                icon = ImageData.fromResourceId(DrawableResources.iconInfo),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.blocInfoComposed to listOf(
                        "medical_visit_tooltip_request_$severityLevel"
                    )
                )
            ).also {
                addCell(it)
            }
        }


        /**
         * Returns nothing; selected becomes isChecked, and the control is tagged "yes".
         */
        fun buildYesOption(selected: Boolean) {
            (
                RowRadioStemCell(
                    label = textSource.getString(StringRes.medicalVisitYes),
                    isChecked = selected,
                    resId = MedicalVisitViewIds.yesOption,
                    accessibilityInfo = defaultInfo.copy(
                        control = defaultInfo.itemListComposed to "yes"
                    )
                )
            ).also {
                addCell(it)
            }
        }

        /**
         * Mirrors buildYesOption with the "no" label, view id and control tag.
         */
        fun buildNoOption(selected: Boolean) {
            (
                RowRadioStemCell(
                    label = textSource.getString(StringRes.medicalVisitNo),
                    isChecked = selected,
                    resId = MedicalVisitViewIds.noOption,
                    accessibilityInfo = defaultInfo.copy(
                        control = defaultInfo.itemListComposed to "no"
                    )
                )
            ).also {
                addCell(it)
            }
        }

        /**
         * loading becomes isInProgress; the cell is added to the current section and also
         * returned.
         */
        fun buildStickyCta(enabled: Boolean, loading: Boolean): StickyCtaStemCell =
            StickyCtaStemCell(
                cta = textSource.getString(StringRes.medicalVisitCta),
                isInProgress = loading,
                isEnabled = enabled,
                resId = MedicalVisitViewIds.stickyCta,
                accessibilityInfo = defaultInfo
            ).also {
                addCell(it)
            }
    }
}
