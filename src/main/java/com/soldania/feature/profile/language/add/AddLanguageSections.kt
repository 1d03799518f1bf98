/*
 * Builds the cells of the add-language screen on top of StemCellFactory. newSection hands out
 * LanguageSection builders, and the dropdown and CTA methods each create one cell, add it to that
 * section and return it. The dropdown and save cells carry the CellStyles ids that
 * AddLanguageFragment.onClick matches to choose an event, so changing an id here changes which
 * click is recognised. Labels, hints and button text are read from textSource with Main string
 * keys.
 */
package com.soldania.feature.profile.language.add

import app.cell3.StemCellFactory
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import app.profile.CellStyles
import resources.Main
import app.ui.row.TitleCell
import obdera.TitleBigStemCell

class AddLanguageSections(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Overridden so sections produced by the factory expose the language-specific builder methods
     * below.
     */
    override fun newSection(position: Int, layoutFlags: Int): LanguageSection =
        LanguageSection(position, layoutFlags)

    /**
     * Declared inner, so each section is tied to the AddLanguageSections instance that created it.
     */
    inner class LanguageSection(position: Int, layoutFlags: Int) : CellBuilder(position, true, layoutFlags) {

        fun levelDropdownCell(
            title: String,
            showHintInTextField: Boolean,
        ): TextFieldDropdownStemCell {
            val cellId = CellStyles.levelDropdown
            // takeIf turns the hint into null when showHintInTextField is false, so false gives no
            // helper text and true gives the level hint string.
            val hint = textSource.getString(Main.PROFILE_LANGUAGES_ADD_LEVEL_HINT).takeIf {
                showHintInTextField
            }
            val label = textSource.getString(Main.PROFILE_LANGUAGES_ADD_LEVEL_TITLE)
            // Copies the default accessibility info and replaces only its cell entry with the
            // level accessibility key paired with an empty argument list.
            val accessibilityInfo = defaultAccessibilityInfo.copy(
                cell = Main.PROFILE_LANGUAGES_ADD_LEVEL_ACCESSIBILITY to emptyList<String>(),
            )
            val cell = TextFieldDropdownStemCell(
                text = title,
                label = label,
                helperText = hint,
                resId = cellId,
                accessibilityInfo = accessibilityInfo
            )
            // Adds the cell to this section before returning it, so callers keep a reference
            // without adding it again.
            addCell(cell)
            return cell
        }

        fun proficiencyDropdownCell(
            title: String,
            showHintInTextField: Boolean,
        ): TextFieldDropdownStemCell {
            val cellId = CellStyles.proficiencyDropdown
            // Same rule as the level dropdown: the proficiency hint is set only when
            // showHintInTextField is true, otherwise helperText is null.
            val hint = textSource.getString(Main.PROFILE_LANGUAGES_ADD_PROFICIENCY_HINT).takeIf {
                showHintInTextField
            }
            val label = textSource.getString(Main.PROFILE_LANGUAGES_ADD_PROFICIENCY_TITLE)
            val accessibilityInfo = defaultAccessibilityInfo.copy(
                cell = Main.PROFILE_LANGUAGES_ADD_PROFICIENCY_ACCESSIBILITY to emptyList<String>(),
            )
            val cell = TextFieldDropdownStemCell(
                text = title,
                label = label,
                helperText = hint,
                resId = cellId,
                accessibilityInfo = accessibilityInfo
            )
            addCell(cell)
            return cell
        }

        fun stickyCtaCell(
            isCtaEnabled: Boolean,
            showCtaLoading: Boolean,
        ): StickyCtaStemCell {
            // Both loading and enabled states come straight from the arguments, and resId saveCta
            // is what the fragment maps to CtaClick.
            val cell = StickyCtaStemCell(
                cta = textSource.getString(Main.PROFILE_LANGUAGES_ADD_SAVE_BTN_TEXT),
                isInProgress = showCtaLoading,
                isEnabled = isCtaEnabled,
                resId = CellStyles.saveCta,
                accessibilityInfo = defaultAccessibilityInfo
            )
            addCell(cell)
            return cell
        }

        // Wraps a TitleStemCell in TitleBigStemCell and returns it; unlike the other builders
        // here, it makes no addCell call.
        fun titleCell(): TitleCell = TitleBigStemCell(
            TitleStemCell(
                title = textSource.getString(Main.PROFILE_LANGUAGES_ADD_TITLE),
                accessibilityInfo = defaultAccessibilityInfo,
            )
        )
    }
}
