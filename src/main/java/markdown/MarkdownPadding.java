package markdown;

import T.y_2;

public interface MarkdownPadding {
    /**
     * Start, top, end and bottom are plain floats; the other paddings share a type.
     */
    y_2.a_2 getBlockValues();

    float getBottom();

    y_2 getCodeBlockPadding();

    float getEnd();

    y_2 getListPadding();

    float getListIndent();

    y_2 getQuotePadding();

    float getStart();

    float getTop();
}
