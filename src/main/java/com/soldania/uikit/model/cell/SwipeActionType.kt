package com.soldania.uikit.model.cell

/**
 * Two swipe action kinds a cell can offer: Delete or Update.
 */
enum class SwipeActionType {
    Delete,
    Update
}
