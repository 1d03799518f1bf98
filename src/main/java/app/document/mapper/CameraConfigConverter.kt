/*
 * Turns a camera configuration DTO into the domain camera config, resolving the side and overlay
 * strings to enum constants and handing the nested instructions to an injected mapper.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.feature.network.data.model.document.DocCaptureCameraConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureInstructionOutput

/**
 * Convertisseur : DTO Output caméra en modèle domaine.
 */
class CameraConfigConverter(
    private val instructionConverter: LoggedMapper<DocCaptureInstructionOutput, DocCaptureInstruction>
) : LoggedMapper<DocCaptureCameraConfigOutput, DocCaptureCameraConfig> {

    /**
     * The side must match a CameraSide constant name exactly, because valueOf throws
     * IllegalArgumentException otherwise, whereas an unknown overlayType just yields null through
     * find.
     */
    override fun format(output: DocCaptureCameraConfigOutput): DocCaptureCameraConfig {
        return DocCaptureCameraConfig(
            side = DocCaptureCameraConfig.CameraSide.valueOf(output.side),
            overlayType = DocCaptureCameraConfig.OverlayType.entries.find { it.name == output.overlayType },
            controlDescription = output.controlDescription,
            instructions = instructionConverter(output.instructions)
        )
    }
}
