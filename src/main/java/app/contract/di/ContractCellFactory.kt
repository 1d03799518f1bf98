/*
 * Builds the contract page's row items by extending StemCellFactory with a section builder that
 * adds a placeholder, contract cards, titled sections, spacers and big titles. newSection returns
 * ContractSectionBuilder, which lets build and addContractSection cast their receivers to that
 * type before running the caller's blocks, and nested sections go through the same cast.
 */
package app.contract.di

import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.Dependencies
import app.extensions.AnimationResources
import app.res.StringRes
import app.ui.row.RowItem
import app.core.value.PairFactory
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.core.data.model.contract.home.ContractSection.ContractSectionAction
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.card.ContractCardCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import app.ui.row.TitleCell
import obdera.TitleBigStemCell

class ContractCellFactory(
    dependencies: Dependencies
) : StemCellFactory(dependencies) {
  /**
   * The casts in build and addContractSection rely on this override, because a receiver of another
   * CellBuilder type would make them throw ClassCastException.
   */
  override fun newSection(baseId: Int, sectionIndex: Int): ContractSectionBuilder {
    return ContractSectionBuilder(baseId, sectionIndex)
  }

  // The page's cells, built in one root section of this builder.
  fun build(builder: ContractSectionBuilder.() -> Unit): List<RowItem> =
      buildCells { (this as ContractSectionBuilder).builder() }

  inner class ContractSectionBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
    fun addPlaceholder() {
      // The placeholder is built without a call to action.
      emptyStateCell(AnimationResources.rippleAnimation(), StringRes.contractPlaceholder, hasCta = false)
    }

    fun addContractCard(position: Int, contract: ContractCell): ContractCardCell {
      return contractCardCell(position, contract)
    }

    fun addContractSection(section: ContractSection, builderBlock: ContractSectionBuilder.() -> Unit) {
      // Any action other than SEE_HISTORY leaves the header status null, so no history label is
      // shown.
      val seeHistory = section.action == ContractSectionAction.SEE_HISTORY

      // A null title becomes an empty string, and both accessibility pairs carry the section index
      // as text, so index 2 yields "2".
      val sectionHeaderCell = TitleStemCell(
          title = section.sectionTitle.orEmpty(),
          status = textSource.getString(StringRes.contractSeeHistory).takeIf { seeHistory },
          payload = section,
          accessibilityInfo = defaultInfo.copy(
              pictoComposed = PairFactory.pairOf(defaultInfo.listHeader, sectionIndex.toString()),
              badgeComposed = PairFactory.pairOf(defaultInfo.listHeaderAction, sectionIndex.toString())
          ))

      // The caller's block runs against this builder type through the cast, so it can use the add
      // methods above.
      buildSection(
          sectionHeaderCell,
          sectionType = SectionType.RAW,
          dividerType = DividerType.DEFAULT,
          sectionBuilder = { (this as ContractSectionBuilder).builderBlock() }
      )
    }

    fun addSpacer() {
      addCell(TitleStemCell(title = textSource.getString(StringRes.contractSpacer), accessibilityInfo = defaultInfo))
    }

    fun addWrappedTitle(title: String): TitleCell {
      val titleCell = TitleStemCell(title = title, accessibilityInfo = defaultInfo)
      // The wrapper, not titleCell, is added and returned, so callers get the big cell as a
      // TitleCell.
      val bigTitleCell = TitleBigStemCell(titleCell)
      addCell(bigTitleCell)
      return bigTitleCell
    }
  }
}
