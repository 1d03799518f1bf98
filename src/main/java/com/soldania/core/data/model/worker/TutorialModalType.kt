/*
 * Lists the tutorial modals and maps each one to the UserModalType constant of the same name.
 */
package com.soldania.core.data.model.worker

enum class TutorialModalType {
    RECENT_XP,
    CURRENT_XP,
    WORKER_ENGAGEMENT_SHIFT_STEP_1,
    WORKER_ENGAGEMENT_SHIFT_STEP_2,
    WORKER_ENGAGEMENT_SHIFT_STEP_3;

    companion object {

        /**
         * The when covers all five constants with no else, so adding a constant here fails
         * compilation until it gets a mapping; the result is never null.
         */
        fun TutorialModalType.toUserModalType(): UserModalType {
            return when (this) {
                RECENT_XP                          -> UserModalType.RECENT_XP
                CURRENT_XP                         -> UserModalType.CURRENT_XP
                WORKER_ENGAGEMENT_SHIFT_STEP_1     -> UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1
                WORKER_ENGAGEMENT_SHIFT_STEP_2     -> UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2
                WORKER_ENGAGEMENT_SHIFT_STEP_3     -> UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3
            }
        }
    }
}
