package com.soldania.uikit.compose.cell.textfield.config

/** Three-state input phase used as the state of the text field transition. */
internal enum class InputPhase { Focused, UnfocusedEmpty, UnfocusedNotEmpty }
