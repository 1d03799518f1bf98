package app.flows

import app.domain.params.UpdateWorkerLanguage
import com.soldania.core.data.model.worker.ImplementedLanguages
import datasource.WorkerDataSource
import java.util.Locale
import wr.k_2

class WorkerLanguageResolver(
        private val workerRepository: WorkerDataSource
) : UpdateWorkerLanguage {

    /**
     * Locale.language holds only the language code, e.g. "fr" for fr_CA. It is matched against
     * enum names ignoring case.
     */
    fun resolveWorkerLanguage(param: Locale): k_2<*> {
        // Falls back to French when the locale's language is not supported
        val currentLocale = ImplementedLanguages.entries.firstOrNull { it.name.equals(param.language, ignoreCase = true) } ?: ImplementedLanguages.FR
        return workerRepository.updateLanguage(currentLocale)
    }

    override fun invoke(param: Locale): k_2<*> = resolveWorkerLanguage(param)
}
