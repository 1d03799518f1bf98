/*
 * Turns a network language into a domain one, keeping the id and title and deriving the optional
 * image from the flag file.
 */
package cv.language.mapper

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.cv.language.LanguageOutput
import format.LoggedMapper

class LanguageConverter(private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>) : LoggedMapper<LanguageOutput, Language> {
    override fun convert(languageOutput: LanguageOutput): Language = with(languageOutput) {
        // A null flag skips the file mapper and yields a null image; otherwise the mapped file is
        // wrapped by ImageData.fromFile.
        Language(objectId, title, flag?.let { fileConverter(it) }.let { if(it != null) {
	        ImageData.fromFile(it) } else null }
        )
    }

}
