package uikit.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Accessibility helpers of the atoms drawn inside cells.
 */
object CellHost {

    /**
     * Describes an element of a cell: the cell's pair (a composed string resource id and its format
     * arguments: a list, or one value) gives the spoken description when its first is a string id; [descriptionRes] tags
     * the element by its entry name (see [cellHost]). Nulls add nothing.
     */
    fun withCell(modifier: Modifier, cell: Pair<*, *>?, descriptionRes: Int?): Modifier {
        val tagged = if (descriptionRes != null) modifier.cellHost(descriptionRes) else modifier
        val composedRes = cell?.first as? Int ?: return tagged
        val args = when (val second = cell.second) {
            null -> emptyArray()
            is List<*> -> second.map { it.toString() }.toTypedArray()
            else -> arrayOf(second.toString())
        }
        return tagged.composed {
            val resources = LocalContext.current.resources
            val description = runCatching { resources.getString(composedRes, *args) }.getOrNull()
            if (description != null) Modifier.semantics { contentDescription = description } else Modifier
        }
    }

    /** Sets [key] to [value] in the element's semantics. */
    fun <T> withKey(modifier: Modifier, key: SemanticsPropertyKey<T>, value: T): Modifier =
        modifier.semantics { this[key] = value }
}
