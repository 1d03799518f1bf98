package app.language

import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.cell3.ObdeRaFactory
import app.content.CellContent
import app.languages.LanguageListItemDelegate
import app.list.ListItemDelegate
import app.profile.CellStyles
import app.text.asText

class LanguageCellFactory(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    companion object {

        /**
         * JvmField exposes this as a static field for Java callers. It has the same value as the
         * base ROW_TYPE.
         */
        @JvmField
        val ROW_TYPE = ObdeRaFactory.ROW_TYPE
    }

    override fun newSection(
        cellStyle: Int,
        dividerMode: Int
    ): LanguageCellBuilder {
        return LanguageCellBuilder(cellStyle, dividerMode)
    }

    /**
     * Inner, so it reaches the enclosing factory's members.
     */
    inner class LanguageCellBuilder(
        cellStyle: Int,
        dividerMode: Int
    ) : ObdeRaFactory.CellBuilder(cellStyle, true, dividerMode) {

        /**
         * Builds the row, appends it to this section and returns the same delegate.
         */
        fun bindLanguage(language: WorkerLanguage): ListItemDelegate {
            // Only the exact status "TO_VERIFY" counts as pending. Any other value, null included,
            // shows no verify label.
            val isPending = language.status == "TO_VERIFY"
            return LanguageListItemDelegate(
                RowBasicObdeRa(
                    title = language.language?.title.asText(),
                    description = language.languageLevel?.title,
                    descriptionLabel = textSource().getString(R.string.profile_language_verify_label).takeIf { isPending },
                    startIcon1 = language.language?.flag,
                    startIcon1Placeholder = placeholderImage(),
                    data = language,
                    accessibilityInfo = sharedInfo().copy(blocInfoParams = Pair(
                        sharedInfo().blocInfoComposed,
                        listOf(language.id)
                    ), statusParams = Pair(sharedInfo().statusComposed.label, language.status))
                )
            ).also(::addCell)
        }

        fun addPlaceholderCell() {
            addMessageCell(
                CellContent.sectionFooter(),
                description = R.string.profile_language_placeholder_text,
                descriptionLabel = R.string.profile_language_placeholder_label,
            )
        }

        /**
         * The cell is appended to the section and also returned, so the caller can keep a
         * reference to it.
         */
        fun addStickyCta(loading: Boolean, enabled: Boolean): StickyCtaObdeRa {
            return StickyCtaObdeRa(
                    title = textSource().getString(R.string.profile_language_add_cta),
                    enabled = enabled,
                    loading = loading,
                    style = CellStyles.stickyCta,
                    accessibilityInfo = sharedInfo()
            ).also(::addCell)
        }
    }
}
