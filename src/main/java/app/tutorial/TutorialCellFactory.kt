/*
 * Builds the cells of a tutorial modal section on top of StemCellFactory. newSection returns a
 * TutorialCellScope. Each method of that scope turns a tutorial config object into a UI cell,
 * resolving string resource ids through textSource. It then registers the new cell with addCell
 * and returns it.
 */
package app.tutorial

import app.cell3.StemCellFactory
import app.ids2.ViewIds
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.CoinInfoCell
import com.soldania.uikit.model.cell.stem.CoinInfoStemCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class TutorialCellFactory(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Overridden so that sections made by this factory get the tutorial-specific builder scope.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): TutorialCellScope =
        TutorialCellScope(baseId, sectionIndex)

    inner class TutorialCellScope(baseId: Int, sectionIndex: Int) :
        CellBuilder(baseId, true, sectionIndex) {

        // The description stays null when descriptionRes is null. The TitleStemCell is wrapped in
        // TitleBigStemCell, and the wrapper, not the inner cell, is the one registered and
        // returned.
        fun createTitleCell(titleConfig: TutorialTitleConfig): TitleCell {
            val cell = TitleStemCell(
                title = textSource.getString(titleConfig.titleRes),
                description = titleConfig.descriptionRes?.let { textSource.getString(it) },
                isCentered = titleConfig.hasTitleCentered,
                accessibilityInfo = defaultInfo,
            )
            return TitleBigStemCell(cell).also { addCell(it) }
        }

        fun createCoinInfoCell(coinConfig: TutorialCoinConfig): CoinInfoCell {
            // Local converter from config to cell config. The when is exhaustive over the sealed
            // interface, so a new CoinConfig variant will not compile until it is mapped here.
            fun TutorialCoinConfig.CoinConfig.toConfig(): CoinInfoCell.Config =
                when (this) {
                    is TutorialCoinConfig.CoinConfig.LabelConfig -> CoinInfoCell.Config.LabelConfig(
                        label = textSource.getString(label),
                        sublabel = textSource.getString(sublabel),
                    )
                    is TutorialCoinConfig.CoinConfig.IconConfig -> CoinInfoCell.Config.IconConfig(
                        icon = icon,
                        sublabel = textSource.getString(sublabel),
                    )
                }

            // Each side is converted independently, so a cell can mix a label on one side with an
            // icon on the other.
            val cell = CoinInfoStemCell(
                leftConfig = coinConfig.leftConfig.toConfig(),
                rightConfig = coinConfig.rightConfig.toConfig(),
                resId = ViewIds.viewSectionTitle,
            )
            return cell.also { addCell(it) }
        }

        // The cell type is chosen by secondaryRes. For example, null gives a single CtaStemCell,
        // and any id gives a CtaWithSecondaryCtaStemCell. Both share ctaRes and the body view id.
        fun createCtaCell(ctaConfig: TutorialCtaConfig): RowItem =
            when (ctaConfig.secondaryRes) {
                null -> CtaStemCell(
                    cta = textSource.getString(ctaConfig.ctaRes),
                    resId = ViewIds.viewSectionBody,
                    accessibilityInfo = defaultInfo,
                )
                else -> CtaWithSecondaryCtaStemCell(
                    cta = textSource.getString(ctaConfig.ctaRes),
                    secondaryCta = textSource.getString(ctaConfig.secondaryRes),
                    resId = ViewIds.viewSectionBody,
                    accessibilityInfo = defaultInfo,
                )
            }.also { addCell(it) }
    }
}
