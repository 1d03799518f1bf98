/*
 * Renders a markdown AST node's slice of the given text to a string, using the supplied start, end
 * and offset positions.
 */
package markdown;

import org.intellij.markdown.ast.ASTNode;

public interface MarkdownTextRenderer {
    String render(ASTNode node, CharSequence text, int start, int end, int offset);
}
