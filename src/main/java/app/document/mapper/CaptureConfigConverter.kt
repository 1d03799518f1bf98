/*
 * Builds the domain capture config from its DTO, copying the plain fields and handing the optional
 * showcase and camera sub-configs to the two injected mappers.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureShowcaseConfig
import com.soldania.feature.network.data.model.document.DocCaptureCameraConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureShowcaseConfigOutput

/**
 * Convertisseur : DTO Output capture en modèle domaine.
 */
class CaptureConfigConverter(
    private val showcaseConfigConverter: LoggedMapper<DocCaptureShowcaseConfigOutput, DocCaptureShowcaseConfig>,
    private val cameraConfigConverter: LoggedMapper<DocCaptureCameraConfigOutput, DocCaptureCameraConfig>
) : LoggedMapper<DocCaptureConfigOutput, DocCaptureConfig> {

    /**
     * Each sub-config is converted only when the DTO holds it, so a null showcaseConfig or
     * cameraConfig stays null and its mapper is never called; the DTO's objectId becomes the
     * domain id.
     */
    override fun format(output: DocCaptureConfigOutput): DocCaptureConfig {
        return DocCaptureConfig(
            id = output.objectId,
            documentTypes = output.documentTypes,
            showcaseConfig = output.showcaseConfig?.let { showcaseConfigConverter(it) },
            cameraConfig = output.cameraConfig?.let { cameraConfigConverter(it) },
            pickerTitle = output.pickerTitle,
            optional = output.optional
        )
    }
}
