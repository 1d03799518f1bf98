/*
 * Builds the cells of a consent detail page. newSection returns ConsentSectionBuilder instances,
 * and addConsentSection picks the title and description for a consent type, wraps them in a
 * TitleStemCell with the default accessibility info, adds it to the section and returns it.
 */
package com.soldania.feature.cookieprefs

import com.soldania.core.data.model.GdprConsentType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import app.cell3.StemCellFactory
import app.ui.row.TitleCell
import strings.StringRes

class CookiePreferencesPageBuilder(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {
    inner class ConsentSectionBuilder(
        baseIndent: Int,
        baseInset: Int
    ) : CellBuilder(baseIndent, true, baseInset) {
        fun addConsentSection(type: GdprConsentType): TitleCell {
            // Because there is no else branch, this when compiles only while it covers every
            // GdprConsentType, so a new type needs its own string pair here.
            val (titleRes, descriptionRes) = when (type) {
                GdprConsentType.ESSENTIALS -> StringRes.essentialsTitle to StringRes.essentialsDescription
                GdprConsentType.FUNCTIONAL -> StringRes.functionalTitle to StringRes.functionalDescription
                GdprConsentType.MARKETING_AND_ANALYTICS ->
                    StringRes.marketingAndAnalyticsTitle to StringRes.marketingAndAnalyticsDescription
                GdprConsentType.ADVERTISING -> StringRes.advertisingTitle to StringRes.advertisingDescription
            }
            val item = TitleStemCell(
                textSource.getString(titleRes),
                textSource.getString(descriptionRes),
                accessibilityInfo = defaultInfo
            )
            // The cell that is added is also returned, so the caller holds the same instance that
            // is now in the section.
            addCell(item)
            return item
        }
    }

    /**
     * Sections created by this factory are ConsentSectionBuilder, the type the dialog casts to.
     */
    override fun newSection(baseIndent: Int, baseInset: Int) =
        ConsentSectionBuilder(baseIndent, baseInset)
}
