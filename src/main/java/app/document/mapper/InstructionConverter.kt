package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.feature.network.data.model.document.MireLiaInstructionOutput

/**
 * Convertisseur : DTO Output instructions en modèle domaine.
 */
class InstructionConverter : LoggedMapper<MireLiaInstructionOutput, MireLiaInstruction> {

    override fun format(output: MireLiaInstructionOutput): MireLiaInstruction {
        return MireLiaInstruction(
            description = output.description,
            list = output.list.mapNotNull {
                // Names with no matching InstructionType are dropped instead of throwing, so the
                // resulting list may be shorter than the input, or empty.
                MireLiaInstruction.InstructionType.entries.find { inst -> inst.name == it }
            }
        )
    }
}
