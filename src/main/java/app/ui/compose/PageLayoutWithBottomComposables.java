/*
 * Exposes one ContentSlot, built once with a fixed key when the class loads, through the singleton
 * INSTANCE; getBottomContentSlot returns that same object every time.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.core.value.UnitObject;

import composable.ComposableLambdas;

import function.ContentSlot;

public final class PageLayoutWithBottomComposables {
    public static final PageLayoutWithBottomComposables INSTANCE;
    private static ContentSlot bottomContentSlot;

    static {
        INSTANCE = new PageLayoutWithBottomComposables();
        // The key must match the one inside bottomContent's traceEventStart call.
        bottomContentSlot = ComposableLambdas.c(-1043564568, false, (ContentSlot) (composer, changed) -> bottomContent((Composer) composer, (Integer) changed));
    }

    /**
     * Emits nothing except the paired traceEventStart and traceEventEnd calls, which share one
     * isTraceInProgress() guard.
     */
    private static final UnitObject bottomContent(Composer composer, int changed) {
        // When (changed & 3) == 2, meaning bit 1 is set and bit 0 is clear, shouldExecute gets
        // false and the composer may skip to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1043564568, changed, -1, "com.soldania.uikit.compose.component.ComposableSingletons$PageLayoutWithBottomContentKt.lambda$-1043564568.<anonymous> (PageLayoutWithBottomContent.kt:124)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }

    public final ContentSlot getBottomContentSlot() {
        return PageLayoutWithBottomComposables.bottomContentSlot;
    }
}
