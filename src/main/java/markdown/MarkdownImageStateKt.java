package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.n0_2;

import z1.d_2;

public abstract class MarkdownImageStateKt {
    public static final MarkdownImageState rememberMarkdownImageState(Composer $composer, int $changed) {
        Object remembered;
        // Opens the outer group; the last N call below closes it.
        $composer.T(1744408198);
        if (ComposerKt.H()) {
            ComposerKt.P(1744408198, $changed, -1, "com.mikepenz.markdown.model.rememberMarkdownImageState (MarkdownImageState.kt:65)");
        }
        d_2 density = (d_2) $composer.l(n0_2.f());
        // Inner group around the cached value, closed by the first N call.
        $composer.T(5004770);
        boolean changed = $composer.S(density);
        Object cached = $composer.z();
        // A new state is built when density changed or the slot holds the Composer.a.a() marker;
        // otherwise the cached one is reused.
        if (changed || cached == Composer.a.a()) {
            remembered = new MarkdownImageStateImpl(density);
            $composer.q(remembered);
        } else {
            remembered = cached;
        }
        MarkdownImageStateImpl markdownImageStateImpl = (MarkdownImageStateImpl) remembered;
        $composer.N();
        if (ComposerKt.H()) {
            ComposerKt.O();
        }
        $composer.N();
        return markdownImageStateImpl;
    }
}
