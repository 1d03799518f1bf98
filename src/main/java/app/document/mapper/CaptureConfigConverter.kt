package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaCameraConfig
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.data.model.document.MireLiaShowcaseConfig
import com.soldania.feature.network.data.model.document.MireLiaCameraConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaShowcaseConfigOutput

/**
 * Convertisseur : DTO Output capture en modèle domaine.
 */
class CaptureConfigConverter(
    private val showcaseConfigConverter: LoggedMapper<MireLiaShowcaseConfigOutput, MireLiaShowcaseConfig>,
    private val cameraConfigConverter: LoggedMapper<MireLiaCameraConfigOutput, MireLiaCameraConfig>
) : LoggedMapper<MireLiaConfigOutput, MireLiaConfig> {

    override fun format(output: MireLiaConfigOutput): MireLiaConfig {
        // showcaseConfig and cameraConfig are optional. A null DTO section stays null and its
        // converter is never called. The remaining fields, including documentTypes and optional,
        // are passed through unchanged.
        return MireLiaConfig(
            id = output.objectId,
            documentTypes = output.documentTypes,
            showcaseConfig = output.showcaseConfig?.let { showcaseConfigConverter(it) },
            cameraConfig = output.cameraConfig?.let { cameraConfigConverter(it) },
            pickerTitle = output.pickerTitle,
            optional = output.optional
        )
    }
}
