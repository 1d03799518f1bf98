/*
 * Padding settings: four edge values as floats, a list indent, padding values for lists, quotes
 * and code blocks, and an absolute block padding.
 */
package markdown;

import androidx.compose.foundation.layout.PaddingValues;

public interface MarkdownPadding {
    PaddingValues.Absolute getBlockValues();

    float getBottom();

    PaddingValues getCodeBlockPadding();

    float getEnd();

    PaddingValues getListPadding();

    float getListIndent();

    PaddingValues getQuotePadding();

    float getStart();

    float getTop();
}
