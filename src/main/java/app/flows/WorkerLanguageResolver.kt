/*
 * Maps a Locale to a supported worker language and stores it through the worker data source,
 * returning that call's Observable.
 */
package app.flows

import app.language.SetWorkerLanguageUseCase
import com.soldania.core.data.model.worker.ImplementedLanguages
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

class WorkerLanguageResolver(
        private val workerRepository: WorkerDataSource
) : SetWorkerLanguageUseCase {

    fun resolveWorkerLanguage(param: Locale): Observable<*> {
        // Falls back to French when the locale's language is not supported
        val currentLocale = ImplementedLanguages.entries.firstOrNull { it.name.equals(param.language, ignoreCase = true) } ?: ImplementedLanguages.FR
        return workerRepository.setLocale(currentLocale)
    }

    override fun invoke(param: Locale): Observable<*> = resolveWorkerLanguage(param)
}
