package uikit.modifier

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

/**
 * Tags the element with the entry name of [resourceId] (its number when the resource is unknown),
 * so tests and accessibility tools find it by that name.
 */
fun Modifier.cellHost(resourceId: Int): Modifier = composed {
    val resources = LocalContext.current.resources
    val tag = remember(resourceId) {
        runCatching { resources.getResourceEntryName(resourceId) }.getOrDefault(resourceId.toString())
    }
    testTag(tag)
}
