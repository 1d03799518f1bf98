/*
 * Converts an instruction DTO, keeping its description and turning the list of strings into
 * InstructionType constants.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.feature.network.data.model.document.DocCaptureInstructionOutput

/**
 * Convertisseur : DTO Output instructions en modèle domaine.
 */
class InstructionConverter : LoggedMapper<DocCaptureInstructionOutput, DocCaptureInstruction> {

    override fun format(output: DocCaptureInstructionOutput): DocCaptureInstruction {
        return DocCaptureInstruction(
            description = output.description,
            list = output.list.mapNotNull {
                // A name with no matching constant is dropped by mapNotNull instead of failing, so
                // three names where one is unknown yield two entries.
                DocCaptureInstruction.InstructionType.entries.find { inst -> inst.name == it }
            }
        )
    }
}
