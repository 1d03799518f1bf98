/*
 * Lists the modal types shown to a user and maps them back to TutorialModalType, where CET has no
 * counterpart.
 */
package com.soldania.core.data.model.worker

enum class UserModalType {
    CET,
    RECENT_XP,
    CURRENT_XP,
    WORKER_ENGAGEMENT_SHIFT_STEP_1,
    WORKER_ENGAGEMENT_SHIFT_STEP_2,
    WORKER_ENGAGEMENT_SHIFT_STEP_3;

    companion object {
        /**
         * Returns null only for CET; for the other five constants, calling toUserModalType on the
         * result gives back the starting value, e.g. RECENT_XP maps to TutorialModalType.RECENT_XP
         * and back.
         */
        fun UserModalType.toTutorialModalType(): TutorialModalType? {
            return when (this) {
                RECENT_XP                          -> TutorialModalType.RECENT_XP
                CURRENT_XP                         -> TutorialModalType.CURRENT_XP
                WORKER_ENGAGEMENT_SHIFT_STEP_1     -> TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1
                WORKER_ENGAGEMENT_SHIFT_STEP_2     -> TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2
                WORKER_ENGAGEMENT_SHIFT_STEP_3     -> TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3
                CET                                -> null
            }
        }
    }
}
