package app.tutorial

import app.cell3.ObdeRaFactory
import app.ids2.ViewIds
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.CoinInfoCell
import com.soldania.uikit.model.cell.stem.CoinInfoObdeRa
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

class TutorialCellFactory(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int): TutorialCellScope =
        TutorialCellScope(baseId, sectionIndex)

    /**
     * Every section built by this scope has a divider.
     */
    inner class TutorialCellScope(baseId: Int, sectionIndex: Int) :
        CellBuilder(baseId, hasDivider = true, sectionIndex) {

        fun createTitleCell(titleConfig: TutorialTitleConfig): TitleCell {
            val cell = TitleObdeRa(
                title = resources.getString(titleConfig.titleRes),
                description = titleConfig.descriptionRes?.let { resources.getString(it) },
                title_isCentered = titleConfig.hasTitleCentered,
                accessibilityInfo = defaultInfo,
            )
            // The plain title cell is wrapped in TitleBigObdeRa. The wrapper, not the inner
            // cell, is added to the section and returned.
            return TitleBigObdeRa(cell).also { addCell(it) }
        }

        fun createCoinInfoCell(coinConfig: TutorialCoinConfig): CoinInfoCell {
            // Resolves the string resource ids right away with the current resources. Icons are
            // passed on as they are.
            fun TutorialCoinConfig.CoinConfig.toConfig(): CoinInfoCell.Config =
                when (this) {
                    is TutorialCoinConfig.CoinConfig.LabelConfig -> CoinInfoCell.Config.LabelConfig(
                        label = resources.getString(label),
                        sublabel = resources.getString(sublabel),
                    )
                    is TutorialCoinConfig.CoinConfig.IconConfig -> CoinInfoCell.Config.IconConfig(
                        iconData = icon,
                        sublabel = resources.getString(sublabel),
                    )
                }

            // The coin cell takes the viewSectionTitle identifier and has no accessibilityInfo,
            // unlike the title and CTA cells.
            val cell = CoinInfoObdeRa(
                leftConfig = coinConfig.leftConfig.toConfig(),
                rightConfig = coinConfig.rightConfig.toConfig(),
                identifier = ViewIds.viewSectionTitle,
            )
            return cell.also { addCell(it) }
        }

        // The kind of cell depends only on secondaryRes: null gives a single CTA, and any value
        // adds a secondary button. Either way the cell is added to the section before it is
        // returned.
        fun createCtaCell(ctaConfig: TutorialCtaConfig): RowItem =
            when (ctaConfig.secondaryRes) {
                null -> CtaObdeRa(
                    cta = resources.getString(ctaConfig.ctaRes),
                    identifier = ViewIds.viewSectionBody,
                    accessibilityInfo = defaultInfo,
                )
                else -> CtaWithSecondaryCtaObdeRa(
                    cta = resources.getString(ctaConfig.ctaRes),
                    secondaryCta = resources.getString(ctaConfig.secondaryRes),
                    identifier = ViewIds.viewSectionBody,
                    accessibilityInfo = defaultInfo,
                )
            }.also { addCell(it) }
    }
}
