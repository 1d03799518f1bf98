/*
 * Maps a worker's language entry from network to domain form, passing the nested language and
 * level to the injected mappers and copying id and status as they are.
 */
package cv.language.mapper

import app.pointer.validPointerOrNull
import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.feature.network.data.model.cv.language.LanguageLevelOutput
import com.soldania.feature.network.data.model.cv.language.LanguageOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguageOutput
import format.LoggedMapper

class WorkerLanguageConverter(private val languageConverter: LoggedMapper<LanguageOutput, Language>,
                              private val languageLevelConverter: LoggedMapper<LanguageLevelOutput, LanguageLevel>) : LoggedMapper<WorkerLanguageOutput, WorkerLanguage> {
	
    override
	fun convert(workerLanguageOutput: WorkerLanguageOutput): WorkerLanguage {
	
		val languagePointer = workerLanguageOutput.language
		val id = workerLanguageOutput.objectId
		// The id is read from the pointer even when its data is absent, so the domain entry still
		// references the language.
		val pointerId = languagePointer.objectId
		val pointerStatus = workerLanguageOutput.status
		val levelOutput = workerLanguageOutput.level
		
        // A missing level stays null instead of reaching the level mapper.
        val level: LanguageLevel? = levelOutput?.let {
            languageLevelConverter(it)
        }

        // The language object is converted only when validPointerOrNull returns a pointer whose
        // data is present; otherwise the entry carries null plus the pointer id.
        return WorkerLanguage(id, pointerId, pointerStatus, 
	        languagePointer.validPointerOrNull()?.data?.let { languageConverter(it) }, level)
    }
}
