package app.contract.di

import app.cell.CellFactory
import app.cell.CellFactory.Dependencies
import app.extensions.AnimationResources
import app.res.StringRes
import app.text.TextUtils
import app.core.value.PairFactory
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.core.data.model.contract.home.ContractSection.ContractSectionAction
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.card.ContractCardCell
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa

class ContractCellFactory(
    dependencies: Dependencies
) : CellFactory(dependencies) {
  override fun newSection(baseId: Int, sectionIndex: Int): ContractSectionBuilder {
    return ContractSectionBuilder(baseId, sectionIndex)
  }

  inner class ContractSectionBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
    fun addPlaceholder() {
      // The placeholder is a ripple animation with text and never draws a divider.
      addCellWithText(AnimationResources.instance.rippleAnimation(), StringRes.contractPlaceholder, hasDivider = false)
    }

    fun addContractCard(position: Int, contract: ContractCell): ContractCardCell {
      return createContractCard(position, contract)
    }

    fun addContractSection(section: ContractSection, builderBlock: ContractSectionBuilder.() -> Unit) {
      // Only SEE_HISTORY shows the action label; any other action gives a null, hidden label.
      val seeHistory = section.action == ContractSectionAction.SEE_HISTORY

      // Picto and badge keys are paired with the position as text, so headers at different
      // positions get different pairs.
      val sectionHeaderCell = TitleObdeRa(
          title = TextUtils.orEmpty(section.sectionTitle),
          actionLabel = textSource.getString(StringRes.contractSeeHistory).takeIf { seeHistory },
          actionLabelVisible = seeHistory,
          extras = section,
          basicRowInfo = defaultInfo.copy(
              pictoComposed = PairFactory.pairOf(defaultInfo.listHeader, position.toString()),
              badgeComposed = PairFactory.pairOf(defaultInfo.listHeaderAction, position.toString())
          ))

      // The caller's block fills the body on this builder; the header cell is passed to
      // buildSection with it.
      buildSection(
          sectionHeaderCell,
          sectionType = SectionType.RAW,
          dividerType = DividerType.DEFAULT,
          add = builderBlock
      )
    }

    fun addSpacer() {
      // The spacer is a text cell that cannot be selected and has no divider.
      addCellWithText(textRes = StringRes.contractSpacer, isSelectable = false, hasDivider = false)
    }

    fun addWrappedTitle(title: String): TitleCell {
      val titleCell = TitleObdeRa(title = title, basicRowInfo = defaultInfo)
      // This title is always wrapped; the wrapper, not the inner cell, is added and returned.
      val bigTitleCell = TitleBigObdeRa(titleCell)
      addCell(bigTitleCell)
      return bigTitleCell
    }
  }
}
