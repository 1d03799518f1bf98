/*
 * Builds the cookie policy page as a list of cells: a title block whose body text embeds a privacy
 * link, followed by a row with a main and a secondary call-to-action. newSection supplies
 * CookiePolicyCells as the section type, and the ViewModel relies on this when it casts the
 * buildCells receiver. Each build method appends its cell through addCell, so cells appear in the
 * order the methods are called.
 */
package app.feature.cookie

import app.cell3.StemCellFactory
import javax.inject.Provider as ValueProvider
import app.ids2.ViewIds
import row.CtaWithSecondaryCtaCell as DetailHint
import app.ui.row.TitleCell
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import kotlinx.collections.immutable.immutableListOf
import com.soldania.R.string as StringRes
import obdera.TitleBigStemCell

class CookiePolicyPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val config: ValueProvider<SoldaniaConfig>,
) : StemCellFactory(dependencies) {

    override fun newSection(viewTypeBase: Int, color: Int): CookiePolicyCells {
        return CookiePolicyCells(viewTypeBase, color)
    }

    inner class CookiePolicyCells(baseViewType: Int, color: Int) :
        StemCellFactory.CellBuilder(baseViewType, true, color) {

        fun buildTitleCell(): TitleCell {
            // The same link string is put into the body text and given to LabelLinks beside
            // the privacy link, so the link label always matches the text shown. The URL is read
            // from config each time this cell is built.
            val title = textSource.getString(StringRes.cookie_policy_link)
            // LabelLinks pairs labels and URLs by position, so the one label here maps to the one
            // privacy URL; the same label is also the single format argument of the body text.
            return TitleBigStemCell(
                TitleStemCell(
                    textSource.getString(StringRes.cookie_policy_title),
                    textSource.getFormattedString(
                        StringRes.cookie_policy_text,
                        *arrayOf(title)
                    ),
                    LabelLinks(
                        immutableListOf(
                            title
                        ), immutableListOf(
                        config.get().links.privacy,
                    )
                    ),
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * isEnabled and isInProgress are set independently here, and the caller decides how
         * sending state combines them. The string resources and resId stay fixed, so only these
         * two flags vary between rebuilds.
         */
        fun buildCtaCell(isValid: Boolean, isLoading: Boolean): DetailHint {
            return CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(StringRes.cookie_policy_cta),
                secondaryCta = textSource.getString(StringRes.cookie_policy_secondary_cta),
                isInProgress = isLoading,
                isEnabled = isValid,
                resId = ViewIds.viewNote,
                accessibilityInfo = defaultInfo,
            ).also { addCell(it) }
        }
    }
}
