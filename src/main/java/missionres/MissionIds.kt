package missionres

import com.soldania.R

/** The view ids of the mission screens. */
object MissionIds {
    /** The security-training correction's file preview (SecurityTrainingCorrectionFragment). */
    val filePreviewContainer = R.id.alri_dor_file_preview
}
