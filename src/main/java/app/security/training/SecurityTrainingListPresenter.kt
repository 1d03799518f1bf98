/*
 * Turns the security trainings of a list page into row cells. Each row's icon depends on whether
 * the training has a quiz. Its chip color and chip text depend on the status. Its accessibility
 * info carries the section index, the position and the status name. Each cell is wrapped in
 * SecurityTrainingCellWrapper, appended to the current section, and returned. The list view model
 * drives it through buildCells and casts each builder to TrainingCell.
 */
package app.security.training

import rowcell.CellModel
import app.cell.training.SecurityTrainingCellWrapper
import app.core.value.PairFactory
import app.cell3.StemCellFactory as PaginatedListingPresenter
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining.Status
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class SecurityTrainingListPresenter(dependencies: PaginatedListingPresenter.Dependencies) : PaginatedListingPresenter(dependencies) {

    /**
     * Returning TrainingCell here is what makes the view model's casts to TrainingCell succeed.
     */
    override fun newSection(idx: Int, sectionIdx: Int): TrainingCell {
        return this.TrainingCell(idx, sectionIdx)
    }

    inner class TrainingCell(sectionIdx: Int, listIdx: Int) : PaginatedListingPresenter.CellBuilder(sectionIdx, true, listIdx) {

        fun bindSecurityCell(position: Int, securityTraining: SecurityTrainingListSecurityTraining): CellModel {
            val training: SecurityTraining? = securityTraining.quiz
            // A training with a quiz gets the training icon. An instruction-only training gets the
            // instruction icon.
            val icon: Int = if (training != null) DrawableResources.iconSecurityTraining else DrawableResources.iconSecurityInstruction
            // Statuses that still need an action get no color. Acknowledged and success are green,
            // expired is orange, and failed and blocked are red.
            val color: ThemeColor? = when (securityTraining.status) {
            Status.INSTRUCTION_ACKNOWLEDGEABLE, Status.NEED_TO_PASS -> null
            Status.INSTRUCTION_ACKNOWLEDGED -> ThemeColor.GREEN
            Status.EXPIRED -> ThemeColor.ORANGE
            Status.FAILED -> ThemeColor.RED
            Status.BLOCKED -> ThemeColor.RED
            Status.SUCCESS -> ThemeColor.GREEN
            }
            // Only expired and scored statuses get chip text. The others leave the chip empty.
            val subtitle: String? = when (securityTraining.status) {
            Status.INSTRUCTION_ACKNOWLEDGEABLE, Status.INSTRUCTION_ACKNOWLEDGED, Status.NEED_TO_PASS -> null
            Status.EXPIRED -> {
                this@SecurityTrainingListPresenter.hostContext.resources.getString(StringRes.securityTrainingExpired)
            }
            Status.FAILED, Status.BLOCKED, Status.SUCCESS -> {
                // A missing score counts as 0 of 0, but the text is then dropped by takeIf. For
                // score 3 of 5, the plural form is picked by 3 and formatted with 5.
                val step: Int = training?.score?.score ?: 0
                val total: Int = training?.score?.total ?: 0
                // The score text is only shown when the training has a score
                this@SecurityTrainingListPresenter.hostContext.resources.getQuantityString(StringRes.securityTrainingScore, step, total)
                        .takeIf { training?.score != null }
            }
            }
            val titleText: String = securityTraining.title
            val outline: String? = securityTraining.subtitle
            val actionImage: ImageData = ImageData.fromResourceId(icon)
            val loadingImage: ImageData = this@SecurityTrainingListPresenter.placeholderImage
            // Copies the shared row info and sets two fields. The cell pair holds [section index,
            // position], so section 1 row 2 gives ["1", "2"]. The status pair pairs the status
            // label with the enum name.
            val secondaryInfo: RowBasicAccessibilityInfo = this@SecurityTrainingListPresenter.rowInfo.copy(
                    cell = PairFactory.pairOf(this@SecurityTrainingListPresenter.rowInfo.itemListComposed, listOf(this.sectionIndex.toString(), position.toString())),
                    statusComposed = PairFactory.pairOf(this@SecurityTrainingListPresenter.rowInfo.statusComposed.first, securityTraining.status.name)
            )
            // The placeholder image fills the action icon, and the list item itself is kept as
            // payload.
            val cell = RowBasicStemCell(label = titleText, sublabel = outline, chipText = subtitle,
                    isTag = true, themeColor = color, pictoIcon = actionImage, actionIcon = loadingImage,
                    payload = securityTraining, accessibilityInfo = secondaryInfo)
            // The wrapped cell, not the raw row, is what is added and returned.
            val cellModel = SecurityTrainingCellWrapper(cell)
            addCell(cellModel)
            return cellModel
        }
    }

    companion object {

        /**
         * The view type reuses the factory's SPACING value.
         */
        @JvmField
        val VIEW_TYPE: Int = PaginatedListingPresenter.SPACING
    }
}
