/*
 * Composable factory that wraps a span function in ExtendedSpans inside its own replaceable group,
 * with trace events around the construction while tracing runs.
 */
package markdown;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class MarkdownExtendedSpansKt {
    public static final MarkdownExtendedSpans markdownExtendedSpans(Function2 spans, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(158894666);
        // Bit 1 of $default means spans was omitted, and the result then holds null rather than an
        // empty function.
        if (($default & 1) != 0) {
            spans = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(158894666, $changed, -1, "com.mikepenz.markdown.model.markdownExtendedSpans (MarkdownExtendedSpans.kt:18)");
        }
        ExtendedSpans extendedSpans = new ExtendedSpans(spans);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start; the start and end calls must stay balanced.
        $composer.endReplaceGroup();
        return extendedSpans;
    }
}
