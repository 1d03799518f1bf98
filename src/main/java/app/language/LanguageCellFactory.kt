/*
 * Builds the rows of a worker-language list on top of StemCellFactory, where newSection hands out
 * a LanguageCellBuilder. Each builder method creates a cell and registers it through addCell;
 * language rows and the sticky CTA are also returned to the caller. A language row is a delegate
 * wrapping a basic row cell that carries the language as its payload, while an empty-state cell
 * and an add-language CTA cover the other cases.
 */
package app.language

import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.cell3.StemCellFactory
import com.soldania.R
import app.languages.LanguageListItemDelegate
import app.profile.CellStyles

class LanguageCellFactory(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    companion object {

        @JvmField
        val ROW_TYPE = 0
    }

    override fun newSection(
        cellStyle: Int,
        dividerMode: Int
    ): LanguageCellBuilder {
        return LanguageCellBuilder(cellStyle, dividerMode)
    }

    inner class LanguageCellBuilder(
        cellStyle: Int,
        dividerMode: Int
    ) : StemCellFactory.CellBuilder(cellStyle, true, dividerMode) {

        fun bindLanguage(language: WorkerLanguage): LanguageListItemDelegate {
            // Only the exact status TO_VERIFY shows the verify label, and any other or null status
            // leaves it null. A missing language gives an empty label and the placeholder icon.
            val isPending = language.status == "TO_VERIFY"
            return LanguageListItemDelegate(
                RowBasicStemCell(
                    label = language.language?.title.orEmpty(),
                    sublabel = language.languageLevel?.title,
                    status = textSource.getString(R.string.profile_language_verify_label).takeIf { isPending },
                    pictoIcon = language.language?.flag ?: placeholderImage,
                    isClickable = true,
                    payload = language,
                    accessibilityInfo = rowInfo
                )
            ).also(::addCell)
        }

        fun addPlaceholderCell() {
            emptyStateCell(
                title = R.string.profile_language_placeholder_text,
                description = R.string.profile_language_placeholder_label,
            )
        }

        fun addStickyCta(loading: Boolean, enabled: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                    cta = textSource.getString(R.string.profile_language_add_cta),
                    isEnabled = enabled,
                    isInProgress = loading,
                    resId = CellStyles.stickyCta,
                    accessibilityInfo = rowInfo
            ).also(::addCell)
        }
    }
}
