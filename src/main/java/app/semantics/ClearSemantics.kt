/*
 * Hides a composable from accessibility services without merging its descendants' semantics.
 */
package app.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

fun Modifier.withClearedSemantics() = semantics(mergeDescendants = false) { invisibleToUser() }
