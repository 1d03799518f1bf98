/*
 * Names five states with no data or behaviour of their own.
 */
package com.soldania.core.data.model

enum class FabButtonStatus {
    HIDDEN,
    CAN_SAVE,
    SAVED,
    ANIMATE_AND_HIDE,
    FORCE_SAVE
}
