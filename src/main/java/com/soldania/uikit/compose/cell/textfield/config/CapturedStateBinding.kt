package com.soldania.uikit.compose.cell.textfield.config

import androidx.compose.runtime.State

/** Decoration scope bound to a captured state. */
class CapturedStateBinding internal constructor(internal val state: State<*>) : IziTextFieldDefaults.DecorationScope
