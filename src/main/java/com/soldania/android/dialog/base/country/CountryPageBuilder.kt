/*
 * Builds the cell rows of a country and language settings page. build runs the caller's block on
 * the root section scope and returns the rows it collected; newSection always returns a
 * CountrySectionScope, so the cast in build and in section has that type to work with. Inside a
 * scope, each add...Section method turns its locales or URL into dropdown data and wraps a single
 * dropdown cell in a titled RAW section. addTitleCell and addCtaCell add one cell straight to the
 * current section and return it. The country dropdown and its menu entries take their flag from
 * the same locale lookup.
 */
package com.soldania.android.dialog.base.country

import app.cell3.StemCellFactory
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownWithListStemCell
import com.soldania.uikit.model.cell.textfield.DropdownMenuItem
import app.res.drawables.DrawableResources
import app.ids2.ViewIds
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes
import java.util.Locale

class CountryPageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * baseId is passed as the scope's index and sectionIndex as its offset, in that order.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) = CountrySectionScope(baseId, sectionIndex)

    // The page's cells, built in one root section of this builder.
    fun build(builder: CountrySectionScope.() -> Unit): List<RowItem> =
        buildCells { (this as CountrySectionScope).builder() }

    
    /**
     * The private helpers wrap the base builder's addCell, sectionTitleCell and buildSection, so
     * the section methods below can use them on this scope type.
     */
    inner class CountrySectionScope(index: Int, offset: Int) : StemCellFactory.CellBuilder(index, true, offset) {
    private fun getResourceProvider() = textSource
    private fun add(cell: RowItem) = addCell(cell)
    private fun sectionTitle(title: String) = sectionTitleCell(title)
    /**
     * The cast gives the nested block this scope's members, such as the add...Dropdown helpers,
     * which take the scope as their last argument.
     */
    private fun section(title: TitleCell, sectionType: SectionType, block: CountrySectionScope.() -> Unit) =
        buildSection(titleCell = title, sectionType = sectionType) { (this as CountrySectionScope).block() }
    // Countries without a dedicated flag fall back to the French one.
    private fun getFlagResource(locale: Locale): Int {
        // Only the country code is compared: Locale("it", "IT") gets flagItaly, while
        // Locale.CANADA or a locale with no country, such as Locale.ENGLISH, gets flagFrance.
        return when {
            locale.country == Locale.FRANCE.country -> DrawableResources.flagFrance
            locale.country == Locale.ITALY.country -> DrawableResources.flagItaly
            locale.country == Locale.US.country -> DrawableResources.flagUs
            else -> DrawableResources.flagFrance
        }
    }
/**
 * The country name is shown in the locale's own language, so Locale.ITALY reads "italiano" style
 * text as "Italia", and the leading icon uses the same flag rule as the menu items.
 */
private fun addCountryDropdown(locale: Locale, items: List<DropdownMenuItem>, s: CountrySectionScope) {
    val cell = TextFieldDropdownWithListStemCell(
        text = locale.getDisplayCountry(locale),
        leadingIcon = ImageData.fromResourceId(s.getFlagResource(locale)),
        dropdownMenuItems = items,
        resId = ViewIds.viewDetail
    )
s.add(cell) }
private fun addLanguageDropdown(language: Locale, allowedLanguages: List<Locale>, items: List<DropdownMenuItem>, s: CountrySectionScope) {
    // The language name is capitalised in its own locale, so Locale.FRENCH gives "français" and
    // then "Français"; the field is disabled when at most one language is allowed.
    val cell = TextFieldDropdownWithListStemCell(
        text = language.getDisplayLanguage(language).replaceFirstChar { if (it.isLowerCase()) it.titlecase(language) else it.toString() },
        isEnabled = allowedLanguages.size > 1,
        dropdownMenuItems = items,
        resId = ViewIds.viewOption
    )
s.add(cell) }
private fun addDarkBlueDropdown(serverUrl: String, s: CountrySectionScope) {
    // The server URL is shown with an empty label and a dark blue trailing icon, and the field is
    // always enabled.
    val cell = TextFieldDropdownStemCell(
        text = serverUrl,
        label = "",
        isEnabled = true,
        leadingIcon = ImageData.fromResourceId(DrawableResources.serverIcon),
        themeTintTrailingIcon = ThemeColor.DARK_BLUE,
        resId = ViewIds.viewSelector
    )
s.add(cell) }
fun addCountrySection(country: Locale, allowedCountries: List<Locale>) { 
        // Keeps only the first locale of each country code.
        val seenCountries = mutableSetOf<String>()
        // Set.add returns true only for a new code, so [fr_FR, en_FR, it_IT] becomes [fr_FR,
        // it_IT]; all locales with an empty country collapse into one entry.
        val uniqueCountries = allowedCountries.filter { seenCountries.add(it.country) }
        val items = uniqueCountries.map { locale ->
            DropdownMenuItem(
                value = locale,
                title = locale.getDisplayCountry(locale),
                leadingImage = ImageData.fromResourceId(getFlagResource(locale))
            )
        }
        // The selected country is shown as it is passed in, whether or not it appears in the menu
        // items.
        section(sectionTitle(getResourceProvider().getString(StringRes.countrySectionTitle)), sectionType = SectionType.RAW) {
            addCountryDropdown(country, items, this)
        }
    }

fun addLanguageSection(language: Locale, allowedLanguages: List<Locale>) { 
        // Unlike the country list, languages are not de-duplicated, so repeated locales give
        // repeated menu items.
        val items = allowedLanguages.map { lang ->
            DropdownMenuItem(
                value = lang,
                title = lang.getDisplayLanguage(lang).replaceFirstChar { if (it.isLowerCase()) it.titlecase(lang) else it.toString() }
            )
        }
        section(sectionTitle(getResourceProvider().getString(StringRes.languageSectionTitle)), sectionType = SectionType.RAW) {
            addLanguageDropdown(language, allowedLanguages, items, this)
        }
    }

fun addReviewAppsSection(serverUrl: String) { 
// The section title is a fixed string, not a string resource, so it is not translated.
section(sectionTitle("Review Apps"), sectionType = SectionType.RAW) {
        addDarkBlueDropdown(serverUrl, this)
    }
}

/**
 * Adds the call-to-action cell to the current section and returns it, so the caller keeps a
 * reference; its accessibility info is the outer builder's default.
 */
fun addCtaCell(): CtaCell {
    val cell = CtaStemCell(
        cta = getResourceProvider().getString(StringRes.countryLanguageCta),
        resId = ViewIds.viewAction,
        accessibilityInfo = this@CountryPageBuilder.defaultInfo
    )
    add(cell)
    return cell
}

fun addTitleCell(): TitleCell {
    val cell = TitleStemCell(
        title = getResourceProvider().getString(StringRes.countryLanguageTitle),
        description = getResourceProvider().getString(StringRes.countryLanguageSubtitle)
    )
    // The wrapper, not the inner TitleStemCell, is added and returned.
    val titleCell = TitleBigStemCell(cell)
    add(titleCell)
    return titleCell
}

}

}
