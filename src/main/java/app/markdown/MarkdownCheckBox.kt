package app.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import Fv.a_2
import Iq.b

@Composable
fun MarkdownCheckBox(
    content: String,
    node: a_2,
    style: TextStyle
) {
    // Passes the shared display-only checkbox lambda instead of building one per call.
    b(
        content,
        node,
        style,
        MarkdownCheckBoxComposables.checkBoxLambda
    )
}
