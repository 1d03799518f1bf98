/*
 * Converts a network mission instruction into the core model, copying id, title and link as they
 * are and resolving type, status and the optional document.
 */
package app.mission.mapper

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import format.LoggedMapper

class MissionInstructionMapper(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>,
) : LoggedMapper<MissionInstructionOutput, MissionInstruction> {
    override fun format(t: MissionInstructionOutput): MissionInstruction {
        // Status is upper-cased before its valueOf lookup, so any casing of the same text resolves
        // alike, while type must match as received. A null document stays null.
        return MissionInstruction(
            t.objectId,
            MissionInstruction.Type.valueOf(t.type),
            MissionInstruction.Status.valueOf(t.status.uppercase()),
            t.title,
            t.link,
            t.document?.let(documentConverter)
        )
    }
}
