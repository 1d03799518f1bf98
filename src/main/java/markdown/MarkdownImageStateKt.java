/*
 * Returns a MarkdownImageStateImpl that is remembered across recompositions and rebuilt whenever
 * the local density changes. The density is read from the composition, then compared and cached
 * inside a nested replaceable group. For that reason the two endReplaceGroup calls must close the
 * inner group before the outer one.
 */
package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.Density;

public abstract class MarkdownImageStateKt {
    public static final MarkdownImageState rememberMarkdownImageState(Composer $composer, int $changed) {
        Object remembered;
        $composer.startReplaceGroup(1744408198);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1744408198, $changed, -1, "com.mikepenz.markdown.model.rememberMarkdownImageState (MarkdownImageState.kt:65)");
        }
        // Reading the composition local ties this call to the current density value.
        Density density = (Density) $composer.consume(CompositionLocalsKt.getLocalDensity());
        $composer.startReplaceGroup(5004770);
        // changed() records density in its own slot, so it must run before rememberedValue reads
        // the next slot, or the two reads would be misaligned.
        boolean changed = $composer.changed(density);
        Object cached = $composer.rememberedValue();
        // A new state is built when density changed or the slot holds the Composer.Companion.getEmpty() marker;
        // otherwise the cached one is reused.
        if (changed || cached == Composer.Companion.getEmpty()) {
            remembered = new MarkdownImageStateImpl(density);
            $composer.updateRememberedValue(remembered);
        } else {
            remembered = cached;
        }
        // The cast holds because only MarkdownImageStateImpl instances are ever stored in this
        // slot.
        MarkdownImageStateImpl markdownImageStateImpl = (MarkdownImageStateImpl) remembered;
        // Closes the inner group opened around the remember step.
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return markdownImageStateImpl;
    }
}
