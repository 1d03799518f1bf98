/*
 * Copies a network language level's id, level and title, in that order, into the domain model with
 * no other change.
 */
package cv.language.mapper

import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.feature.network.data.model.cv.language.LanguageLevelOutput
import format.LoggedMapper

class LanguageLevelConverter : LoggedMapper<LanguageLevelOutput, LanguageLevel> {

    override fun convert(languageLevelOutput: LanguageLevelOutput): LanguageLevel =
            LanguageLevel(languageLevelOutput.objectId, languageLevelOutput.level, languageLevelOutput.title)

}
