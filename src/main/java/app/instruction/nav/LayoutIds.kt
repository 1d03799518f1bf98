package app.instruction.nav

import com.soldania.R

/** The layouts of the mission screens. */
object LayoutIds {
    val fragmentSecurityTrainingCorrection = R.layout.fragment_security_training_correction

    val fragment_security_training_quiz = R.layout.fragment_security_training_quiz
}
