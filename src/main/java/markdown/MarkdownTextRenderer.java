package markdown;

import Ev.a_2;

public interface MarkdownTextRenderer {
    /**
     * Takes a node, the text, a start and end position, and an offset.
     */
    String render(a_2 node, CharSequence text, int start, int end, int offset);
}
