package com.soldania.uikit.compose.cell.textfield

/** Visual variant of `IziTextField`. */
enum class IziTextFieldType {
    /**
     * Reordering these entries changes their ordinal values and the order of entries.
     */
    CLASSIC,

    DROPDOWN,

    OUTLINED,
}
