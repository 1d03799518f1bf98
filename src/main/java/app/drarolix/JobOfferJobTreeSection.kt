package app.drarolix

import app.cell3.StemCellFactory
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import rowcell.CellModel

public class JobOfferJobTreeSection(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies = dependencies) {
    /** The tree page's rows, built in one [RowFactory]. */
    public fun build(builder: RowFactory.() -> Unit): List<Any> = buildCells { (this as RowFactory).builder() }

    /**
     * Rows are built with hasIndex = true, and minItems and maxItems are passed through unchanged.
     */
    public inner class RowFactory(minItems: Int, maxItems: Int) : StemCellFactory.CellBuilder(
	    minItems,
	    true,
	    maxItems,
    ) {
        /** The load failed: the error message state, whose retry row reloads the tree. */
        public fun addErrorState(message: CharSequence) {
            createMessageState(message)
        }

        /** Loading: a loader cell in place of the categories. */
        public fun addLoadingState() {
            loaderCell()
        }

        public fun addJobTreeCell(index: Int, treeChild: JobOfferJobTree): CellModel {
            // The data is a copy of treeChild that carries the row index, and the block info pairs
            // the default composed info with a one-element id list.
            val cell = RowBasicStemCell(
	            label = treeChild.title,
	            pictoIcon = placeholderImage,
	            payload = treeChild.copy(index = index),
	            accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.blocInfoComposed to listOf(treeChild.id)
                ),
            )
            // The cell is added to this builder and also returned to the caller.
            addCell(cell)
            return cell
        }
    }

    protected override fun newSection(minItems: Int, maxItems: Int): RowFactory =
        RowFactory(minItems, maxItems)
}
