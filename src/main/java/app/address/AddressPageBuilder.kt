/*
 * Builds the list rows for address predictions. A caller passes a block to build, which runs on an
 * AddressSection. Each addPredictionRow call makes one clickable row for one prediction, adds it
 * to the section and returns it. The row carries that prediction with its position stored, so the
 * row's payload tells which list position it held.
 */
package app.address

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import onboarding.StringIds

class AddressPageBuilder:
  StemCellFactory {

  constructor(deps: StemCellFactory.Dependencies): super(deps)

  private val image = ImageData.ofResourceId(DrawableResources.addressIcon)

  override
  fun newSection(i1: Int, i2: Int) = AddressSection(i1, i2)

  /**
   * The cast holds because newSection, which this factory overrides, always creates an
   * AddressSection.
   */
  fun build(builder: AddressSection.() -> Unit): List<RowItem> = buildCells { (this as AddressSection).builder() }

  inner class AddressSection(compress: Int, index: Int) : StemCellFactory.CellBuilder(compress, true, index) {

    /**
     * The index is stored both in the payload copy and in the accessibility text. For example,
     * index 2 gives the text "2", so a tap handler can read the row's position from its payload.
     */
    fun addPredictionRow(index: Int, prediction: WorkerAddressAutocomplete): RowItem {
      val cell = RowBasicStemCell(
        label = prediction.address,
        pictoIcon = image,
        accessibilityInfo = defaultInfo.copy(
          cell = StringIds.predictionPosition to listOf("$index")
        ),
        payload = prediction.copy(index = index),
        isEnabled = true,
        isClickable = true
      )
      addCell(cell)
      return cell
    }

  }

}
