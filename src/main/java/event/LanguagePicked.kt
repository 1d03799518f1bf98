package event

import com.soldania.core.data.model.cv.language.Language

/**
 * A language picked in the add-language screen's language dialog.
 */
data class LanguagePicked(val language: Language)
