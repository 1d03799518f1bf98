/*
 * Composable factory that resolves each omitted padding argument to a default and builds a
 * MarkdownPaddingImpl from the results. The ten bits of $default map to the ten value parameters
 * in order. The construction runs inside one replaceable group with trace events while tracing
 * runs. The list indent that reaches the impl is either the given Dp or the list padding.
 */
package markdown;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public abstract class MarkdownPaddingKt {
    public static final MarkdownPadding markdownPadding(float startPadding, float topPadding, float endPadding, float bottomPadding, Dp listIndent, float listPadding, PaddingValues quotePadding, PaddingValues codeBlockPadding, PaddingValues orderedListPadding, PaddingValues.Absolute bulletPointSize, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(-1184703318);
        // Example: $default = 15 omits all four edges, giving a start of 2.dp and a top, end and
        // bottom of 4.dp each.
        float startPadding2 = ($default & 1) != 0 ? DpKt.getDp(2) : startPadding;
        float topPadding2 = ($default & 2) != 0 ? DpKt.getDp(4) : topPadding;
        float endPadding2 = ($default & 4) != 0 ? DpKt.getDp(4) : endPadding;
        float bottomPadding2 = ($default & 8) != 0 ? DpKt.getDp(4) : bottomPadding;
        // With no list indent, listPadding2 is passed in its place when the padding is built.
        // Symmetric PaddingValues(all) / (horizontal, vertical) are built as Absolute: start equals end, so the layout
        // direction makes no difference.
        Dp listIndent2 = ($default & 16) != 0 ? null : listIndent;
        // Example: with $default = 48 the impl receives 8.dp as its indent; with only bit 32 set
        // and listIndent at 12.dp, it receives 12.dp.
        float listPadding2 = ($default & 32) != 0 ? DpKt.getDp(8) : listPadding;
        PaddingValues quotePadding2 = ($default & 64) != 0 ? new PaddingValues.Absolute(DpKt.getDp(8), DpKt.getDp(8), DpKt.getDp(8), DpKt.getDp(8), null) : quotePadding;
        PaddingValues codeBlockPadding2 = ($default & 128) != 0 ? new PaddingValues.Absolute(DpKt.getDp(16), DpKt.getDp(0), DpKt.getDp(16), DpKt.getDp(0), null) : codeBlockPadding;
        // The ordered list default pads only vertically, 4.dp above and below, while the bullet
        // point default pads 4.dp on each side and 2.dp above and below.
        PaddingValues orderedListPadding2 = ($default & 256) != 0 ? new PaddingValues.Absolute(DpKt.getDp(0), DpKt.getDp(4), DpKt.getDp(0), DpKt.getDp(4), null) : orderedListPadding;
        PaddingValues.Absolute bulletPointSize2 = ($default & 512) != 0 ? new PaddingValues.Absolute(DpKt.getDp(4), DpKt.getDp(2), DpKt.getDp(4), DpKt.getDp(2), null) : bulletPointSize;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1184703318, $changed, -1, "com.mikepenz.markdown.model.markdownPadding (MarkdownPadding.kt:54)");
        }
        MarkdownPaddingImpl markdownPaddingImpl = new MarkdownPaddingImpl(startPadding2, topPadding2, endPadding2, bottomPadding2, listIndent2 != null ? listIndent2.getValue() : listPadding2, quotePadding2, codeBlockPadding2, orderedListPadding2, bulletPointSize2, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start; the start and end calls must stay balanced on
        // every path.
        $composer.endReplaceGroup();
        return markdownPaddingImpl;
    }
}
