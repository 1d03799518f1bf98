/*
 * Security-training analytics, with a view event for each screen and events for a few CTAs.
 */
package tracking

import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.tech.Tracker

/** The security-training screens' analytics; app.tracking2.SecurityTrainingTrackerImpl sends them. */
interface SecurityTrainingTracker {
    fun trackListView()
    /**
     * The five methods typed Tracker? may return null, and the rest return nothing. Events for a
     * single quiz take its quizId, while the result event takes the whole SecurityTraining.
     */
    fun trackBlockedView(quizId: String): Tracker?
    fun trackDisclaimerView(quizId: String): Tracker?
    fun trackQuizView()
    fun trackResultView(securityTraining: SecurityTraining): Tracker?
    fun trackCorrectionView(quizId: String)
    fun trackSelectDialogView()
    fun trackProgressView()
    fun trackBlockedQuizCta(quizId: String): Tracker?
    fun trackDisclaimerCta(quizId: String): Tracker?
    fun trackQuizFinish()
}
