package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags a node with its automation [id]. */
fun Modifier.testId(id: String): Modifier = testTag(id)
