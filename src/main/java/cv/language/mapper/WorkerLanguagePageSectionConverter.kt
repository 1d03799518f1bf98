/*
 * Converts one language page section, copying its title and mapping each worker language entry
 * through the injected converter, linking page-level mapping to the per-entry converter.
 */
package cv.language.mapper

import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.data.model.cv.language.WorkerLanguagePageSection
import com.soldania.feature.network.data.model.cv.language.WorkerLanguageOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageSectionOutput
import format.LoggedMapper

class WorkerLanguagePageSectionConverter(private val workerLanguageConverter:
                                         LoggedMapper<WorkerLanguageOutput, WorkerLanguage>): LoggedMapper<WorkerLanguagePageSectionOutput, WorkerLanguagePageSection> {

    /**
     * Entries keep their order; an empty section content yields a section with an empty list, and
     * any exception from the entry converter aborts the whole section.
     */
    override fun convert(workerLanguagePageSectionOutput:
                                  WorkerLanguagePageSectionOutput): WorkerLanguagePageSection =
            workerLanguagePageSectionOutput.run {
                WorkerLanguagePageSection(
                        sectionTitle,
                        sectionContent.map { workerLanguageConverter(it) }
                )
            }
	
}
