package com.soldania.uikit.compose.cell.textfield

/**
 * Three exclusive states; focus applies whether or not the field is empty.
 */
internal enum class InputPhase {
    // The TextField is focused.
    Focused,

    // The TextField is unfocused and empty.
    UnfocusedEmpty,

    // The TextField is unfocused and not empty.
    UnfocusedNotEmpty
}
