/*
 * Supplies the checkbox composable that is handed to the Markdown library; the lambda passes its
 * flag and modifier on to render.
 */
package app.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Checkbox

object MarkdownCheckBoxComposables {
    object MarkdownCheckBoxLambda {
        @Composable
        fun render(
            checked: Boolean,
            modifier: Modifier
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = modifier
            )
        }
    }

    val checkBoxLambda: @Composable (Boolean, Modifier) -> Unit = { checked, modifier ->
        MarkdownCheckBoxLambda.render(checked, modifier)
    }
}
