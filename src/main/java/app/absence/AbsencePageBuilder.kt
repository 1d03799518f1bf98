package app.absence

import app.cell3.ObdeRaFactory
import app.res.drawables.DrawableResources
import app.resources.ids.ViewIds
import app.strings.StringRes
import app.ui.row.CtaCell
import app.ui.row.DetailHint
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.PageIllustrationObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

/**
 * Builds the cells of the absence showcase page. Every builder call adds its cell to the current
 * section.
 */
class AbsencePageBuilder(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    override fun newSection(page: Int, relative: Int): CellBuilder {
        return CellBuilder(page, relative)
    }

    inner class CellBuilder(page: Int, relative: Int) :
        ObdeRaFactory.CellBuilder(page, true, relative) {

        fun buildTitle(): TitleCell {
            val title = TitleObdeRa(
                title = textSource.getString(StringRes.absenceShowcaseTitle),
                subtitle = textSource.getString(StringRes.absenceShowcaseSubtitle),
                accessibilityInfo = defaultInfo
            )
            // The title is wrapped in the big variant. The wrapper, not the plain title, is added
            // and returned.
            return TitleBigObdeRa(title).also { addCell(it) }
        }

        fun buildIllustration() {
            addCell(
                PageIllustrationObdeRa(
                    image = ImageData.ofResourceId(DrawableResources.absenceIllustration),
                    proportionW = 1.44f,
                    clickable = false,
                    // Keeps the default info but drops its extra content entries
                    accessibilityInfo = defaultInfo.copy(
                        content = defaultInfo.contentDescription to emptyList()
                    )
                )
            )
        }

        fun buildCta(): CtaCell {
            val cta = CtaObdeRa(
                id = ViewIds.ctaCell,
                label = textSource.getString(StringRes.absenceShowcaseCta),
                ctaType = CtaType.SECONDARY_BLUE,
                hideArrowIcon = true,
                accessibilityInfo = defaultInfo
            )
            // The cell is added to the section and also returned.
            return cta.also(::addCell)
        }

        /**
         * showCta1 drives both arrows, and wasCta1Less1 marks the secondary CTA as selected.
         * Example from the view model: enabled and not submitting gives both arrows and no
         * selection; submitting gives no arrows and the secondary selected.
         */
        fun buildCtaWithSecondary(
            showCta1: Boolean,
            wasCta1Less1: Boolean
        ): DetailHint {
            return CtaWithSecondaryCtaObdeRa(
                id = ViewIds.ctaWithSecondaryCell,
                primaryLabel = textSource.getString(StringRes.absenceShowcasePrimaryCta),
                secondaryLabel = textSource.getString(StringRes.absenceShowcaseSecondaryCta),
                secondarySelected = wasCta1Less1,
                arrowSec = showCta1,
                arrowPrim = showCta1,
                accessibilityInfo = defaultInfo
            ).also(::addCell)
        }
    }
}
