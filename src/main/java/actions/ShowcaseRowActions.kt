package actions

import app.absence.events.ActionEvent
import app.absence.events.ProofEvent
import app.absence.events.UiEvent

/** What the medical absence showcase's rows send (AbsenceMedicalShowcaseFragment). */
object PrimaryRowClicked : ProofEvent

object PrimaryRowActionTriggered : ActionEvent

object SecondaryRowClicked : UiEvent
