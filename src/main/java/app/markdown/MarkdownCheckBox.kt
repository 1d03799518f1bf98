/*
 * Draws a Markdown task-list checkbox with the library element and passes it the app's own
 * checkbox composable to draw the box.
 */
package app.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import org.intellij.markdown.ast.ASTNode

@Composable
fun MarkdownCheckBox(
    content: String,
    node: ASTNode,
    style: TextStyle
) {
    com.mikepenz.markdown.compose.elements.MarkdownCheckBox(
        content,
        node,
        style,
        MarkdownCheckBoxComposables.checkBoxLambda
    )
}
