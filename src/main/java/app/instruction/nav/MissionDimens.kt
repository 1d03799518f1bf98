package app.instruction.nav

import com.soldania.R

/** The view and destination ids of the mission screens. */
object MissionDimens {
    /** The instruction screen, which the training flow opens and pops. */
    val destination = R.id.instruction_preview

    /** The mission detail, where the medical-visit capture returns when it closes. */
    val closeResId = R.id.mission_detail

    val routeRow = R.id.mission_detail_route_row

    val helpRow = R.id.mission_detail_help_row

    /** The security-training flow and its quiz screen. */
    val trainingFlowId = R.id.training_flow

    val quizScreenId = R.id.training_quiz

    /** The security-training pick sheet's items (PickInstructionOrCorrectionDialog). */
    val instruction = R.id.alri_dor_pick_instruction

    val correction = R.id.alri_dor_pick_correction
}
