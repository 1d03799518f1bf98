package app.instruction.nav

import com.soldania.R

/** The themes of the mission screens. */
object ThemeIds {
    /** The quiz answer's full-screen progress page (SecurityTrainingQuizSendAnswerProgressFragment). */
    val theme_progress_fullscreen = R.style.ThemeOverlay_ProgressFullscreen
}
