package com.soldania.uikit.atoms.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Gives the element the spoken [label]; a null label leaves the modifier unchanged.
 */
fun Modifier.basicAccessibility(label: String?): Modifier =
    if (label == null) this else semantics { contentDescription = label }
