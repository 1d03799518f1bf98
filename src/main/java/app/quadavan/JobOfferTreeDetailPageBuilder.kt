package app.quadavan

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class JobOfferTreeDetailPageBuilder(
	dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

	/** The detail page's rows, built in one [DraroLixChildBuilder]. */
	fun build(builder: DraroLixChildBuilder.() -> Unit): List<Any> = buildCells { (this as DraroLixChildBuilder).builder() }

	override fun newSection(id: Int, pos: Int): DraroLixChildBuilder = DraroLixChildBuilder(id, pos)

	inner class DraroLixChildBuilder internal constructor(id: Int, pos: Int) : StemCellFactory.CellBuilder(id, true, pos) {
		// The row carries a copy of the tree whose index is its position in the list, with the
		// tree id as block info.
		fun addDraroLixRow(index: Int, treeChild: JobOfferJobDetailTree): CellModel = RowBasicStemCell(
			label = treeChild.title,
			pictoIcon = placeholderImage,
			accessibilityInfo = defaultInfo.copy(cell = defaultInfo.blocInfoComposed to listOf(treeChild.id)),
			payload = treeChild.copy(index = index)
		).also {
			addCell(it)
		}
	}
}
