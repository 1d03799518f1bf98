/*
 * Reports that the user acknowledged the given mission instruction.
 */
package app.jalvevex.events

import com.soldania.core.data.model.mission.MissionInstruction

data class InstructionAcknowledgedEvent(val instruction: MissionInstruction) : ViewEvent()
