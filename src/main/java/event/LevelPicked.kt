package event

import com.soldania.core.data.model.cv.language.LanguageLevel

/**
 * A level picked in the add-language screen's level dialog.
 */
data class LevelPicked(val level: LanguageLevel)
