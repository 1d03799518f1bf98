/*
 * Builds the absence showcase page out of stem cells on top of StemCellFactory. newSection hands
 * out the inner CellBuilder, and each of its build methods creates one cell from string and
 * drawable resources and passes it to addCell. The view model calls title, CTA and illustration in
 * that order for the page body. It builds the combined primary and secondary CTA separately, from
 * the loading state.
 */
package app.absence

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.resources.ids.ViewIds
import app.strings.StringRes
import app.ui.row.CtaCell
import row.CtaWithSecondaryCtaCell as DetailHint
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class AbsencePageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * Returns the absence-specific builder, which the view model casts the section builder to; a
     * different builder type here would make those casts throw.
     */
    override fun newSection(page: Int, relative: Int): CellBuilder {
        return CellBuilder(page, relative)
    }

    inner class CellBuilder(page: Int, relative: Int) :
        StemCellFactory.CellBuilder(page, true, relative) {

        fun buildTitle(): TitleCell {
            val title = TitleStemCell(
                title = textSource.getString(StringRes.absenceShowcaseTitle),
                description = textSource.getString(StringRes.absenceShowcaseSubtitle),
                accessibilityInfo = defaultInfo
            )
            // Wraps the plain title cell in the big-title variant and registers that wrapper, not
            // the inner TitleStemCell.
            return TitleBigStemCell(title).also { addCell(it) }
        }

        fun buildIllustration() {
            addCell(
                PageIllustrationStemCell(
                    pageIllustration = ImageData.fromResourceId(DrawableResources.absenceIllustration),
                    aspectRatio = 1.44f,
                    isClickable = false,
                    // Keeps the default info but drops its extra content entries
                    accessibilityInfo = defaultInfo.copy(
                        cell = defaultInfo.cell.first to emptyList<Any>()
                    )
                )
            )
        }

        fun buildCta(): CtaCell {
            val cta = CtaStemCell(
                resId = ViewIds.ctaCell,
                cta = textSource.getString(StringRes.absenceShowcaseCta),
                ctaType = CtaType.SECONDARY_BLUE,
                hasAction = false,
                accessibilityInfo = defaultInfo
            )
            // Registers the cell and returns that same instance; hasAction is false, so the cell
            // is built without an action.
            return cta.also(::addCell)
        }

        /**
         * showCta1 enables both buttons together and wasCta1Less1 only drives the progress state;
         * for example, while a send is running the view model passes false and true, giving two
         * disabled buttons shown in progress.
         */
        fun buildCtaWithSecondary(
            showCta1: Boolean,
            wasCta1Less1: Boolean
        ): DetailHint {
            return CtaWithSecondaryCtaStemCell(
                resId = ViewIds.ctaWithSecondaryCell,
                cta = textSource.getString(StringRes.absenceShowcasePrimaryCta),
                secondaryCta = textSource.getString(StringRes.absenceShowcaseSecondaryCta),
                isInProgress = wasCta1Less1,
                isSecondaryEnabled = showCta1,
                isEnabled = showCta1,
                accessibilityInfo = defaultInfo
            ).also(::addCell)
        }
    }
}
