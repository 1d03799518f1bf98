package com.soldania.uikit.model.cell.textfield

/**
 * Keyboard a text field asks for (mapped to Compose's KeyboardType).
 */
enum class IziKeyboardType { Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal }
