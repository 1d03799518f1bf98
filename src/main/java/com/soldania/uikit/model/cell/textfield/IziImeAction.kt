package com.soldania.uikit.model.cell.textfield

/**
 * Action key a text field asks of the keyboard (mapped to Compose's ImeAction).
 */
enum class IziImeAction { Unspecified, Default, None, Go, Search, Send, Previous, Next, Done }
