/*
 * Composable factory that wraps an inline content map in InlineContentImpl inside a replaceable
 * group, with trace events around the construction when tracing is active.
 */
package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class MarkdownInlineContentKt {
    public static final InlineContentProvider markdownInlineContent(Map content, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(285421387);
        // Bit 1 of $default marks content as omitted, and an empty map is used instead of null.
        if (($default & 1) != 0) {
            content = MapsKt.emptyMap();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(285421387, $changed, -1, "com.mikepenz.markdown.model.markdownInlineContent (MarkdownInlineContent.kt:21)");
        }
        InlineContentImpl inlineContentImpl = new InlineContentImpl(content);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return inlineContentImpl;
    }
}
