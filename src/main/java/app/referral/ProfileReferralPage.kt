/*
 * Builds the referral page as cells: the factory hands out a ReferralPageBuilder for each section,
 * and each builder call creates one cell from fixed string and style resources and adds it through
 * addCell. The title and sticky CTA calls also return the cell they added, while the copy button
 * and referrer tooltip calls return nothing.
 */
package app.referral

import app.cell3.StemCellFactory
import app.profile.CellStyles
import app.res.drawables.DrawableResources
import app.ui.row.TitleCell
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.profile.referral.model.ProfileReferralPageCell.CopyButtonCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import resources.StringRes
import obdera.TitleBigStemCell

class ProfileReferralPage : StemCellFactory {

    constructor(dependencies: Dependencies) : super(dependencies)

    /**
     * Each new section is a ReferralPageBuilder, which gives callers the referral methods below;
     * layout and key pass straight through.
     */
    override fun newSection(layout: Int, key: Int): ReferralPageBuilder =
        ReferralPageBuilder(layout, key)

    /**
     * The true flag passed to CellBuilder is the same for every referral section, so callers
     * choose only the layout and the key.
     */
    inner class ReferralPageBuilder(layout: Int,key: Int) : CellBuilder(layout,true,key) {
        fun copyReferralCode(code: String) {
            addCell(CopyButtonCell(CellStyles.copyCodeButton, code))
        }
        fun addTitleCell(): TitleCell {
            val toCell = TitleStemCell(
                textSource.getString(StringRes.referralTitle),
                textSource.getString(StringRes.referralSubtitle),
                accessibilityInfo =  defaultInfo
            )
            // The title and subtitle cell is wrapped in TitleBigStemCell, and that wrapper, not
            // the inner cell, is both added and returned.
            return TitleBigStemCell(toCell).also(::addCell)
        }

        fun showReferrerTooltip(referrer: String) {
            // Added as an info bloc; id, empty subtitle and SUCCESS severity are fixed,
            // and only the referrer varies.
            blocInfoCell(
                DSBlocInfo(
                    id = "REFERRAL_TOOLTIP",
                    subtitle = "",
                    title = textSource.getFormattedString(StringRes.referredByTooltip, referrer),
                    severity = "SUCCESS",
                    pictureRes = DrawableResources.statusInfo,
                    action = null
                )
            )
        }

        // Label, style and accessibility info are fixed, and only the enabled and in-progress
        // flags change from call to call.
        fun addStickyCtaCell(isEnabled: Boolean, isInProgress: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                textSource.getString(StringRes.referralCta),
                isInProgress = isInProgress,
                isEnabled = isEnabled,
                resId = CellStyles.stickyCtaButton,
                accessibilityInfo = defaultInfo
            ).also(::addCell)
        }
    }

}
