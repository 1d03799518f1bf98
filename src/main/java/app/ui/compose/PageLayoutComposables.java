/*
 * Holds two ContentSlot lambdas, each built once with a fixed key when the class loads. The empty
 * slot draws nothing, and the footer slot draws a close icon tinted from the theme. The singleton
 * INSTANCE hands them out, and each getter returns the same object on every call.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.core.value.UnitObject;
import app.ui.atoms.ThemeAccessor;

import composable.ComposableLambdas;

import deleteicon.CloseIcons;

import function.ContentSlot;

import androidx.compose.material.IconKt;

public final class PageLayoutComposables {
    public static final PageLayoutComposables INSTANCE;
    private static ContentSlot emptyLayoutSlot;
    private static ContentSlot footerSlot;

    static {
        INSTANCE = new PageLayoutComposables();
        // Each integer key must match the key inside its lambda's traceEventStart call. Keep each pair in sync.
        emptyLayoutSlot = ComposableLambdas.c(1575411198, false, (ContentSlot) (composer, changed) -> emptyLayoutContent((Composer) composer, (Integer) changed));
        footerSlot = ComposableLambdas.c(-1057458727, false, (ContentSlot) (composer, changed) -> footerContent((Composer) composer, (Integer) changed));
    }

    /**
     * Emits nothing except the paired traceEventStart and traceEventEnd calls, which share one
     * isTraceInProgress() guard.
     */
    private static final UnitObject emptyLayoutContent(Composer composer, int changed) {
        // shouldExecute gets false only when (changed & 3) == 2, meaning bit 1 is set and bit 0 is
        // clear; footerContent uses the same test.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1575411198, changed, -1, "com.soldania.uikit.compose.component.ComposableSingletons$PageLayoutKt.lambda$1575411198.<anonymous> (PageLayout.kt:285)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }

    private static final UnitObject footerContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1057458727, changed, -1, "com.soldania.uikit.compose.component.ComposableSingletons$PageLayoutKt.lambda$-1057458727.<anonymous> (PageLayout.kt:400)");
            }

            // 0x30 sets bits 4 and 5, the slot of the second argument, a literal null description.
            // Defaults mask 4 sets bit 2, so the null in the third position gives way to Icon's
            // own default. The tint comes from theme colors read through this composer.
            IconKt.Icon(CloseIcons.closeIcon(), null, null, ThemeAccessor.instance.getColors(composer, 6).d().j(), composer, 0x30, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }

    public final ContentSlot getEmptyLayoutSlot() {
        return PageLayoutComposables.emptyLayoutSlot;
    }

    public final ContentSlot getFooterSlot() {
        return PageLayoutComposables.footerSlot;
    }
}
