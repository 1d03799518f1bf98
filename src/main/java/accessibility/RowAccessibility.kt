package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Reads a row as one node described by [cell], a (string resource, format arguments) pair as
 * RowBasicAccessibilityInfo holds it; null adds nothing.
 */
fun Modifier.rowAccessibility(cell: Pair<*, *>?): Modifier =
    if (cell == null) this else composed {
        val args = when (val second = cell.second) {
            null -> emptyArray()
            is List<*> -> second.toTypedArray()
            else -> arrayOf(second)
        }
        val description = LocalContext.current.resources.getString(cell.first as Int, *args)
        Modifier.semantics(mergeDescendants = true) { contentDescription = description }
    }
