/*
 * Holds one shared composable content slot for the segmented control that draws nothing. Its body
 * either skips its group or opens and closes a trace section, and in both cases returns the unit
 * object. The lambda is created once, when the class loads, and getContent hands out that same
 * instance every time.
 */
package app.tag;

import app.core.value.UnitObject;

import composition.ComposableLambdas;

import slot.ContentSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class SegmentedControlComposables {
    public static final SegmentedControlComposables INSTANCE = new SegmentedControlComposables();
    /**
     * The key passed here is the same number as the trace key used inside the body.
     */
    private static ContentSlot content = ComposableLambdas.lambdaInstance(-1955026469, false,
            (ContentSlot) (composer, changed) -> invoke$segmentedControlContent((Composer) composer, (Integer) changed));

    private static final UnitObject invoke$segmentedControlContent(Composer composer, int i) {
        // When the low two bits of the changed flags equal 2 and the composer allows it, the whole
        // group is skipped.
        if(!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1955026469, i, -1, "com.soldania.uikit.compose.component.atom.ComposableSingletons$SegmentedControlAtomKt.lambda$-1955026469.<anonymous> (SegmentedControlAtom.kt:88)");
            }
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public final ContentSlot getContent() {
        return content;
    }
}
