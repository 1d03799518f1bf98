package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaCameraConfig
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.feature.network.data.model.document.MireLiaCameraConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaInstructionOutput

/**
 * Convertisseur : DTO Output caméra en modèle domaine.
 */
class CameraConfigConverter(
    private val instructionConverter: LoggedMapper<MireLiaInstructionOutput, MireLiaInstruction>
) : LoggedMapper<MireLiaCameraConfigOutput, MireLiaCameraConfig> {

    override fun format(output: MireLiaCameraConfigOutput): MireLiaCameraConfig {
        // side is parsed with valueOf, which throws IllegalArgumentException on an unknown name.
        // overlayType uses find instead, so an unknown value becomes null rather than failing the
        // conversion.
        return MireLiaCameraConfig(
            side = MireLiaCameraConfig.CameraSide.valueOf(output.side),
            overlayType = MireLiaCameraConfig.OverlayType.entries.find { it.name == output.overlayType },
            controlDescription = output.controlDescription,
            instructions = instructionConverter(output.instructions)
        )
    }
}
