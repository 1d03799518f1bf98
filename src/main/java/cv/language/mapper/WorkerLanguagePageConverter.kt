/*
 * Converts a language page from network to domain form by mapping its bloc list and its section
 * list through two injected mappers, each section in turn holding worker language entries.
 */
package cv.language.mapper

import com.soldania.core.data.model.ds.DSBlocInfo as BlocInfo
import com.soldania.core.data.model.cv.language.WorkerLanguagePage
import com.soldania.core.data.model.cv.language.WorkerLanguagePageSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput as BlocInfoOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageSectionOutput
import format.LoggedMapper

class WorkerLanguagePageConverter (private val sectionConverter: LoggedMapper<WorkerLanguagePageSectionOutput, WorkerLanguagePageSection>,
								   private val blocInfoConverter: LoggedMapper<BlocInfoOutput, BlocInfo>): LoggedMapper<WorkerLanguagePageOutput, WorkerLanguagePage> {

	/**
	 * Both lists keep their order and size, so an empty blocs or sections list gives an empty one;
	 * run gives direct access to the output's properties.
	 */
	override fun convert(workerLanguagePageOutput: WorkerLanguagePageOutput): WorkerLanguagePage =
		workerLanguagePageOutput.run {
		WorkerLanguagePage(
			blocs.map { blocInfoConverter(it) },
			sections.map { sectionConverter(it) }
		)
	}
	
}
