/*
 * Turns job tree nodes into basic rows for the detail page. It uses a JobTreeChildBuilder section
 * that newSection creates, and build runs the caller's block on it after a cast.
 */
package app.quadavan

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class JobOfferTreeDetailPageBuilder(
	dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

	/** The detail page's rows, built in one [JobTreeChildBuilder]. */
	fun build(builder: JobTreeChildBuilder.() -> Unit): List<Any> = buildCells { (this as JobTreeChildBuilder).builder() }

	override fun newSection(id: Int, pos: Int): JobTreeChildBuilder = JobTreeChildBuilder(id, pos)

	inner class JobTreeChildBuilder internal constructor(id: Int, pos: Int) : StemCellFactory.CellBuilder(id, true, pos) {
		// The payload is a copy of the node with index set to the row position passed in, so the
		// caller's node object itself is left as it was.
		fun addJobTreeRow(index: Int, treeChild: JobOfferJobDetailTree): CellModel = RowBasicStemCell(
			label = treeChild.title,
			pictoIcon = placeholderImage,
			accessibilityInfo = defaultInfo.copy(cell = defaultInfo.blocInfoComposed to listOf(treeChild.id)),
			payload = treeChild.copy(index = index)
		).also {
			addCell(it)
		}
	}
}
