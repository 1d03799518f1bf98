/*
 * Reads the quiz answer and id from a fragment's arguments, returning an empty string when absent.
 */
package app.quiz

import androidx.fragment.app.Fragment

object QuizArguments {
    fun getQuizAnswer(fragment: Fragment): String {
        return fragment.arguments?.getString("quizAnswer") ?: ""
    }

    fun getQuizId(fragment: Fragment): String {
        return fragment.arguments?.getString("quizId") ?: ""
    }
}
