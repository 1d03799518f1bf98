package com.soldania.core.data.model

/**
 * Status used to control how the FAB buttons behave
 */
enum class FabStatus {
    HIDDEN,

    CAN_SAVE,

    SAVED,

    ANIMATE_AND_HIDE,

    FORCE_SAVE
}
