package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Gives an icon (button) the spoken description of the string resource [descriptionRes]; null adds
 * nothing.
 */
fun Modifier.iconAccessibility(descriptionRes: Int?): Modifier =
    if (descriptionRes == null) this else composed {
        val description = LocalContext.current.resources.getString(descriptionRes)
        Modifier.semantics { contentDescription = description }
    }

/**
 * Makes a text field and its label, helper and error texts one accessibility node, so the label is
 * read with the field.
 */
fun Modifier.textFieldBehavior(): Modifier = semantics(mergeDescendants = true) {}
