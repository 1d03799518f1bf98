/*
 * Composable factory that fills each omitted dimension with a default and wraps the seven values
 * in a MarkdownDimensImpl. The work sits inside one replaceable group, opened first and closed
 * last. Trace events bracket the construction only while tracing is in progress.
 */
package markdown;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class MarkdownDimensKt {
    public static final MarkdownDimens markdownDimens(float dividerThickness, float blockPadding, float borderWidth, float tableCellWidth, float tableCellHeight, float listIndentation, float listBulletWidth, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(1463461627);
        // Each bit of $default marks one omitted argument, in parameter order. For example,
        // $default = 5 sets bits 1 and 4, which gives a 1.dp divider thickness and a 2.dp border
        // width, while the other five values come from the arguments.
        float dividerThickness2 = ($default & 1) != 0 ? DpKt.getDp(1) : dividerThickness;
        float blockPadding2 = ($default & 2) != 0 ? DpKt.getDp(8) : blockPadding;
        float borderWidth2 = ($default & 4) != 0 ? DpKt.getDp(2) : borderWidth;
        // This default alone carries no concrete size, unlike the other six.
        float tableCellWidth2 = ($default & 8) != 0 ? Float.NaN /* Dp.Unspecified */ : tableCellWidth;
        float tableCellHeight2 = ($default & 16) != 0 ? DpKt.getDp(160) : tableCellHeight;
        float listIndentation2 = ($default & 32) != 0 ? DpKt.getDp(16) : listIndentation;
        float listBulletWidth2 = ($default & 64) != 0 ? DpKt.getDp(8) : listBulletWidth;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1463461627, $changed, -1, "com.mikepenz.markdown.model.markdownDimens (MarkdownDimens.kt:37)");
        }
        MarkdownDimensImpl markdownDimensImpl = new MarkdownDimensImpl(dividerThickness2, blockPadding2, borderWidth2, tableCellWidth2, tableCellHeight2, listIndentation2, listBulletWidth2, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Must pair with the startReplaceGroup call at the top; an unbalanced group would break
        // the composer's group structure.
        $composer.endReplaceGroup();
        return markdownDimensImpl;
    }
}
