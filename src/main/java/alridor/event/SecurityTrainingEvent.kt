/*
 * Defines the events of the security training list screen: a refresh, a retry after a failed load,
 * two kinds of feedback, and a tap on a training that carries that training. Each event overrides
 * toString with a short fixed name, and the click event adds its training to that name.
 */
package alridor.event

import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining

sealed interface SecurityTrainingEvent {
    data object RefreshEvent : SecurityTrainingEvent {
        override fun toString() = "Refresh"
    }

    data object RetryLoadClickEvent : SecurityTrainingEvent {
        override fun toString() = "RetryLoadClick"
    }

    sealed interface TrainingFeedbackEvent : SecurityTrainingEvent {
        data object CorrectionEvent : TrainingFeedbackEvent {
            override fun toString() = "Correction"
        }

        data object InstructionEvent : TrainingFeedbackEvent {
            override fun toString() = "Instruction"
        }
    }

    data class TrainingClickEvent(
        val securityTraining: SecurityTrainingListSecurityTraining,
    ) : SecurityTrainingEvent {
        override fun toString() = "TrainingClick(alriDor=$securityTraining)"
    }
}
