package markdown;

import Xr.P_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;

public abstract class MarkdownInlineContentKt {
    public static final InlineContentProvider markdownInlineContent(Map content, Composer $composer, int $changed, int $default) {
        $composer.T(285421387);
        // Bit 0 of $default means content was not passed, so any passed value is replaced.
        if (($default & 1) != 0) {
            content = P_2.i();
        }
        if (ComposerKt.H()) {
            ComposerKt.P(285421387, $changed, -1, "com.mikepenz.markdown.model.markdownInlineContent (MarkdownInlineContent.kt:21)");
        }
        InlineContentImpl inlineContentImpl = new InlineContentImpl(content);
        if (ComposerKt.H()) {
            ComposerKt.O();
        }
        // Closes the group opened by T at the start.
        $composer.N();
        return inlineContentImpl;
    }
}
