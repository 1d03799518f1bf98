package com.soldania.uikit.model.cell.textfield

/**
 * Capitalization a text field asks of the keyboard (mapped to Compose's KeyboardCapitalization).
 */
enum class IziKeyboardCapitalization { Unspecified, None, Characters, Words, Sentences }
