package worker

import com.soldania.core.data.model.cv.language.LanguageAutocompleteList
import io.reactivex.rxjava3.core.Observable

/**
 * The worker's data that the add-language screen reads: the languages and levels to pick from.
 */
interface WorkerSource {
    fun languageAutocomplete(): Observable<LanguageAutocompleteList>
}
