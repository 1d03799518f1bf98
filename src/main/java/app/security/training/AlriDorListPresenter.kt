package app.security.training

import app.cell.model.CellModel
import app.cell.training.AlriDorCellWrapper
import app.collections.CollectionsKt2
import app.core.value.PairFactory
import app.listing.PaginatedListingPresenter
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.secutraining.AlriDor
import com.soldania.core.data.model.secutraining.AlriDorListAlriDor
import com.soldania.core.data.model.secutraining.AlriDorListAlriDor.Status
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class AlriDorListPresenter(dependencies: PaginatedListingPresenter.Dependencies) : PaginatedListingPresenter(dependencies) {

    override fun newSection(idx: Int, sectionIdx: Int): TrainingCell {
        return this.TrainingCell(idx, sectionIdx)
    }

    inner class TrainingCell(sectionIdx: Int, listIdx: Int) : PaginatedListingPresenter.LoadableItemBuilder(sectionIdx, true, listIdx) {

        fun bindSecurityCell(position: Int, alriDor: AlriDorListAlriDor): CellModel {
            val training: AlriDor? = alriDor.quiz
            // A training with a quiz gets the training icon; one without gets the instruction
            // icon.
            val icon: Int = if (training != null) DrawableResources.iconAlriDor else DrawableResources.iconSecurityInstruction
            // Exhaustive over Status, so a new status will not compile until it gets a color here.
            // Statuses still waiting for action get no color.
            val color: ThemeColor? = when (alriDor.status) {
            Status.INSTRUCTION_ACKNOWLEDGEABLE, Status.NEED_TO_PASS -> null
            Status.INSTRUCTION_ACKNOWLEDGED -> ThemeColor.GREEN
            Status.EXPIRED -> ThemeColor.ORANGE
            Status.FAILED -> ThemeColor.RED
            Status.BLOCKED -> ThemeColor.RED
            Status.SUCCESS -> ThemeColor.GREEN
            }
            // Only EXPIRED gets fixed text; scored statuses show the score, others none.
            val subtitle: String? = when (alriDor.status) {
            Status.INSTRUCTION_ACKNOWLEDGEABLE, Status.INSTRUCTION_ACKNOWLEDGED, Status.NEED_TO_PASS -> null
            Status.EXPIRED -> {
                this@AlriDorListPresenter.getResources().getString(StringRes.alriDorExpired)
            }
            Status.FAILED, Status.BLOCKED, Status.SUCCESS -> {
                // A missing score counts as 0. For 7 of 10, 7 picks the plural form and 10 fills
                // the text.
                val step: Int = training?.score?.score ?: 0
                val total: Int = training?.score?.total ?: 0
                // The score text is only shown when the training has a score
                this@AlriDorListPresenter.getResources().getQuantityString(StringRes.alriDorScore, step, total)
                        .takeIf { training?.score != null }
            }
            }
            val titleText: String = alriDor.title
            val outline: String? = alriDor.subtitle
            val actionImage: ImageData = ImageData.Companion.fromResId(icon)
            val loadingImage: ImageData = this@AlriDorListPresenter.imageLoadingPlaceholder
            // Accessibility info adds the section index and row position to the item list, and the
            // status name to the status entry.
            val secondaryInfo: RowBasicAccessibilityInfo = this@AlriDorListPresenter.setEmpty().copy(
                    itemList = PairFactory.pairOf(this@AlriDorListPresenter.setEmpty().getItemList(), CollectionsKt2.listOf(arrayOf<String>(this.getSectionIdx().toString(), position.toString()))),
                    statusComposed = PairFactory.pairOf(this@AlriDorListPresenter.setEmpty().getStatusComposed().getKey(), alriDor.status.name)
            )
            val cell = RowBasicObdeRa(titleText, outline, subtitle,
                    null, true, color, null, null, null, null, null, actionImage, null, false,
                    false, null, false, loadingImage, false, false, null, false, null, false,
                    0, alriDor, secondaryInfo)
            val cellModel = AlriDorCellWrapper(cell)
            // The wrapper is registered with this section and also returned to the caller.
            addItem(cellModel)
            return cellModel
        }
    }

    companion object {

        /**
         * Reuses the parent's view type and exposes it to Java as a static field.
         */
        @JvmField
        val VIEW_TYPE: Int = PaginatedListingPresenter.VIEW_TYPE
    }
}
