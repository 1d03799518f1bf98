package app.drarolix

import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.mission.job.JobOfferDraroLix
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import model.CellModel

public class JobOfferDraroLixSection(dependencies: ObdeRaFactory.Dependencies) :
    ObdeRaFactory(dependencies = dependencies) {
    /**
     * Rows are built with hasIndex = true, and minItems and maxItems are passed through unchanged.
     */
    public inner class RowFactory(minItems: Int, maxItems: Int) : ObdeRaFactory.CellBuilder(
	    minItems = minItems,
	    hasIndex = true,
	    maxItems = maxItems,
    ) {
        public fun createRow(index: Int, treeChild: JobOfferDraroLix): CellModel {
            // The data is a copy of treeChild that carries the row index, and the block info pairs
            // the default composed info with a one-element id list.
            val cell = RowBasicObdeRa(
	            label = treeChild.title,
	            leadingImage = placeholderImage,
	            data = treeChild.copy(index = index),
	            blocInformationPlug = defaultInfo.copy(
                    blocInfoComposed = defaultInfo.blocInfoComposed to listOf(treeChild.id)
                ),
            )
            // The cell is added to this builder and also returned to the caller.
            addCell(cell)
            return cell
        }
    }

    protected override fun newBuilder(minItems: Int, maxItems: Int): RowFactory =
        RowFactory(minItems, maxItems)
}
