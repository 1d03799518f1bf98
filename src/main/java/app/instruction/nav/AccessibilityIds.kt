package app.instruction.nav

import com.soldania.R

/** The ids by which the mission screens' pages and sheets are found and described. */
object AccessibilityIds {
    val securityTrainingList = R.id.alri_dor_list_page

    val pickInstructionOrCorrection = R.string.alri_dor_pick_description

    /** The quiz answer's progress page and the ended quiz's error sheet. */
    val security_training_quiz_send_answer_progress = R.string.alri_dor_quiz_send_answer_description

    val security_training_quiz_error_dialog = R.string.alri_dor_quiz_error_description

    /** A quiz's result page, by status (SecurityTrainingShowcaseFactory). */
    val security_training_default = R.string.alri_dor_result_title

    val security_training_blocked = R.string.alri_dor_result_blocked_title

    val security_training_failed = R.string.alri_dor_result_failed_title

    /** The quiz's disclaimer page (SecurityTrainingShowcaseProvider). */
    val titleDescription = R.string.alri_dor_disclaimer_title

    /** A security training's instruction showcase (app.showcase.deeplink.SecurityTrainingDeepLinkHandler). */
    val securityTrainingScreen = R.string.showcase_missions_deep_link_issuer_security_training_screen_title
}
