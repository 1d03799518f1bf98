package com.soldania.uikit.compose.cell.textfield.config

import androidx.compose.runtime.y1_2

/** Decoration scope bound to a captured state. */
class CapturedStateBinding internal constructor(internal val state: y1_2<*>) : IziTextFieldDefaults.DecorationScope
