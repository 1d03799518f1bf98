/*
 * Builds the domain autocomplete list from its network output by running every language and every
 * language level through the injected mappers, keeping the order of both lists.
 */
package cv.language.mapper

import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageAutocompleteList
import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.feature.network.data.model.cv.language.LanguageAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.language.LanguageLevelOutput
import com.soldania.feature.network.data.model.cv.language.LanguageOutput
import format.LoggedMapper

class LanguageAutocompleteListConverter(private val languageConverter: LoggedMapper<LanguageOutput, Language>,
                                        private val languageLevelConverter: LoggedMapper<LanguageLevelOutput, LanguageLevel>) : LoggedMapper<LanguageAutocompleteListOutput, LanguageAutocompleteList> {

    /**
     * Each list is mapped on its own, so an empty input list gives an empty result list and the
     * two lists need not match in size; a failure in either injected mapper propagates out of
     * convert.
     */
    override fun convert(languageAutocompleteListOutput: LanguageAutocompleteListOutput): LanguageAutocompleteList =
            LanguageAutocompleteList(
                    languageAutocompleteListOutput.languageList.map { languageConverter(it) },
                    languageAutocompleteListOutput.languageLevelList.map { languageLevelConverter(it) })
}
