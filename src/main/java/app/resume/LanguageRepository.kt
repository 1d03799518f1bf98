/*
 * Handles the language section of a CV through LanguageApi by implementing the generic
 * CvSectionSource methods. fetchSections loads language autocomplete suggestions and
 * fetchSectionCount loads the full page of the worker's languages, each through its own converter.
 * Deletes and saves emit the service response without conversion.
 */
package app.resume

import app.api.LanguageApi
import app.cv.data.CvSectionSource
import app.network.ApiServiceProvider
import com.soldania.core.data.model.cv.language.LanguageAutocompleteList
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.data.model.cv.language.WorkerLanguagePage
import com.soldania.feature.network.data.model.cv.language.LanguageAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageOutput
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageDeleteRequest
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageSetRequest
import format.LoggedMapper
import io.reactivex.Observable

class LanguageRepository(
    private val serviceProvider: ApiServiceProvider,
    private val languageAutocompleteListConverter: LoggedMapper<LanguageAutocompleteListOutput, LanguageAutocompleteList>,
    private val workerLanguagePageConverter: LoggedMapper<WorkerLanguagePageOutput, WorkerLanguagePage>
) : CvSectionSource {

    /**
     * Takes no query, so the whole suggestion list is fetched.
     */
    override fun fetchSections(): Observable<Any> =
        serviceProvider
            .getService(LanguageApi::class.java)
            .getLanguageAutocomplete()
            .map(languageAutocompleteListConverter)

    /**
     * Emits the converted WorkerLanguagePage, not a count value.
     */
    override fun fetchSectionCount(): Observable<Any> =
        serviceProvider
            .getService(LanguageApi::class.java)
            .getAllLanguages()
            .map(workerLanguagePageConverter)

    /**
     * The language list goes into the delete request whole.
     */
    override fun deleteSections(languages: List<WorkerLanguage>): Observable<Any> =
        serviceProvider
            .getService(LanguageApi::class.java)
            .deleteLanguage(WorkerLanguageDeleteRequest(languages))

    /**
     * Each language is wrapped in its own Language entry, keeping list order and duplicates.
     */
    override fun uploadSections(languages: List<WorkerLanguage>): Observable<Any> =
        serviceProvider
            .getService(LanguageApi::class.java)
            .setLanguage(
                WorkerLanguageSetRequest(languages.map { WorkerLanguageSetRequest.Language(it) })
            )
}
