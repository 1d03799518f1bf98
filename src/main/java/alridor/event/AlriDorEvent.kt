package alridor.event

import com.soldania.core.data.model.secutraining.AlriDorListAlriDor

/**
 * Each toString drops the Event suffix. For example, RefreshEvent prints as Refresh.
 */
sealed interface AlriDorEvent {
    data object RefreshEvent : AlriDorEvent {
        override fun toString() = "Refresh"
    }

    data object RetryLoadClickEvent : AlriDorEvent {
        override fun toString() = "RetryLoadClick"
    }

    /**
     * A sealed sub-hierarchy, so a when over TrainingFeedbackEvent needs only these two branches.
     */
    sealed interface TrainingFeedbackEvent : AlriDorEvent {
        data object CorrectionEvent : TrainingFeedbackEvent {
            override fun toString() = "Correction"
        }

        data object InstructionEvent : TrainingFeedbackEvent {
            override fun toString() = "Instruction"
        }
    }

    data class TrainingClickEvent(
        val alriDor: AlriDorListAlriDor,
    ) : AlriDorEvent {
        override fun toString() = "TrainingClick(alriDor=$alriDor)"
    }
}
