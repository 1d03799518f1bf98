/*
 * Extends StemCellFactory with a section scope that turns ReviewApp items into clickable rows
 * showing a country flag. newSection overrides the factory hook so that sections are made as
 * ReviewAppSectionScope, which callers cast to in order to reach addReviewAppCell.
 */
package app.review.ui

import rowcell.CellModel
import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.system.ReviewApp
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import java.util.Locale

class ReviewAppPageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    inner class ReviewAppSectionScope(
        sectionIndex: Int,
        baseId: Int,
    ) : CellBuilder(baseId, true, sectionIndex) {

        // Unknown country codes fall back to the French flag.
        private fun resolveFlag(countryCode: String): Int {
            // Upper-casing lets a lower-case code such as "it" match the "IT" code of
            // Locale.ITALY.
            return when (countryCode.uppercase()) {
                Locale.FRANCE.country -> DrawableResources.flagFrance
                Locale.ITALY.country -> DrawableResources.flagItaly
                Locale.US.country -> DrawableResources.flagUs
                else -> DrawableResources.flagFrance
            }
        }

        /**
         * The ReviewApp is kept as the row's payload, so whoever handles a click can get back the
         * app the row was built from; the cell is returned after being added.
         */
        fun addReviewAppCell(reviewApp: ReviewApp): CellModel {
            val flagId = resolveFlag(reviewApp.countryCode)
            val icon = ImageData.fromResource(flagId)
            val cell = RowBasicStemCell(
                label = reviewApp.name,
                pictoVisible = true,
                pictoIcon = icon,
                isClickable = true,
                payload = reviewApp,
            )
            addCell(cell)
            return cell
        }
    }

    /**
     * Passes the seed as baseId and the index as sectionIndex, the reverse of this method's
     * parameter order.
     */
    override fun newSection(stableIdSeed: Int, index: Int): ReviewAppSectionScope =
        ReviewAppSectionScope(index, stableIdSeed)
}
