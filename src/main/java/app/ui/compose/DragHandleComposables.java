/*
 * Draws a Surface with the given shape and color, padded above and below by handleVerticalPadding,
 * whose only child is a Box of width by height. DragHandle follows the Compose restartable
 * convention: changed carries flags for each parameter, and defaultsBitMask picks the parameters
 * that take defaults; together they decide whether the body runs or is skipped. dragHandleBody
 * draws the inner Box. dragHandleWithState is the restart lambda, which re-enters DragHandle with
 * the values from the last run.
 */
package app.ui.compose;

import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.core.value.UnitObject;
import app.ui.atoms.ThemeAccessor;

import composable.ComposableLambdas;

import function.ContentSlot;

import androidx.compose.material.SurfaceKt;

import ui.shape.ColorValues;

import unit.Dimens;

public abstract class DragHandleComposables {
    public static void DragHandle(
            Modifier modifier,
            float width,
            float height,
            RoundedCornerShape shape,
            float handleVerticalPadding,
            long color,
            Composer composer,
            int changed,
            int defaultsBitMask
    ) {
        // changed gives each parameter a three-bit slot from bit 1 (modifier bits 1–3, width 4–6,
        // and so on), and bit 0 is a force flag; dirty starts as a copy and is filled in below.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1604237972);
        // A set bit in defaultsBitMask means that parameter takes its default value
        int changedMask0 = defaultsBitMask & 1;
        // A defaulted parameter gets both low bits of its slot (6). Otherwise, when the caller
        // left the slot empty, the composer compares the value with the last run: 4 means
        // different, 2 means the same.
        if (changedMask0 != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }

        int changedMask1 = defaultsBitMask & 2;
        if (changedMask1 != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= (restartComposer.changed(width) ? 32 : 16);
        }

        int changedMask2 = defaultsBitMask & 4;
        if (changedMask2 != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= (restartComposer.changed(height) ? 256 : 128);
        }

        int changedMask3 = defaultsBitMask & 8;
        // Shape and color never get both bits. A defaulted value is recorded as the same (1024, or
        // 65536 for color) without asking the composer, and those bits are cleared again once the
        // default is resolved.
        if ((changed & 0xc00) == 0) {
            if (changedMask3 == 0 && restartComposer.changed(shape)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }

        int changedMask4 = defaultsBitMask & 0x10;
        if (changedMask4 != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= (restartComposer.changed(handleVerticalPadding) ? 16384 : 8192);
        }

        int changedMask5 = defaultsBitMask & 0x20;
        if ((changed & 0x30000) == 0) {
            if (changedMask5 == 0 && restartComposer.changed(color)) {
                dirty |= 131072;
            } else {
                dirty |= 65536;
            }
        }

        // The mask keeps bit 0 and the low bit of each slot. If every parameter is reported the
        // same, dirty holds 2|0x10|0x80|0x400|0x2000|0x10000, the masked value is 0x12492, and
        // shouldExecute gets false. A changed width puts 0x20 in place of 0x10, giving 0x12482, so
        // it gets true.
        if (restartComposer.shouldExecute((dirty & 0x12493) != 0x12492, dirty & 1)) {
            restartComposer.startDefaults();
            // When the caller set bit 0, as dragHandleWithState does, and the defaults are still
            // valid, the defaults group is skipped and the parameters keep the resolved values
            // passed back in. Defaulted shape and color bits are still cleared, as in the other
            // branch.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if (changedMask3 != 0) {
                    dirty &= ~0x1c00;
                }

                if (changedMask5 != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                if (changedMask0 != 0) {
                    modifier = Modifier.Companion;
                }

                if (changedMask1 != 0) {
                    width = Dimens.n((float) 32.0);
                }

                if (changedMask2 != 0) {
                    height = Dimens.n(4);
                }

                if (changedMask3 != 0) {
                    shape = ColorValues.shape(Dimens.n((float) 28.0));
                    dirty &= ~0x1c00;
                }

                if (changedMask4 != 0) {
                    handleVerticalPadding = Dimens.n(22);
                }

                if (changedMask5 != 0) {
                    color = ThemeAccessor.instance.getColors(restartComposer, 6).c();
                    dirty &= ~0x70000;
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the startRestartGroup() key above, so change both together.
                ComposerKt.traceEventStart(-1604237972, dirty, -1, "com.soldania.uikit.compose.component.DragHandle (BottomSheet.kt:25)");
            }

            // Mask 1 marks the first padding argument as defaulted, so only the vertical padding
            // is set explicitly.
            Modifier paddedModifier = PaddingKt.padding$default(modifier, 0.0F, handleVerticalPadding, 1, null);
            float handleWidth = width;
            float handleHeight = height;
            // dirty >> 6 & 0x70 moves the shape slot (bits 10–12) into Surface's second slot, e.g.
            // 0x800 becomes 0x20. dirty >> 9 & 0x380 moves color (bits 16–18) into bits 7–9, e.g.
            // 0x20000 becomes 0x100. 0x180000 sets bits 19–20 for the content lambda. Defaults
            // mask 56 sets bits 3–5, so the 0L, null and 0.0F placeholders take Surface's
            // defaults. The lambda key matches dragHandleBody's trace key.
            SurfaceKt.Surface(paddedModifier, shape, color, 0L, null, 0.0F,
                    ComposableLambdas.e(1164766384, true,
                            (ContentSlot) (bodyComposer, bodyChanged) -> dragHandleBody(handleWidth, handleHeight,
                                    (Composer) bodyComposer, (Integer) bodyChanged),
                            restartComposer, 54),
                    restartComposer, dirty >> 6 & 0x70 | 0x180000 | dirty >> 9 & 0x380, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // A null scope registers no restart. Otherwise the final copies keep the resolved values,
        // so a restart reuses them with the original changed and defaultsBitMask.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            float finalWidth = width;
            float finalHeight = height;
            RoundedCornerShape finalShape = shape;
            float finalPadding = handleVerticalPadding;
            long finalColor = color;
            scope.updateScope((scopeComposer, scopeChanged) -> dragHandleWithState(finalModifier, finalWidth, finalHeight,
                    finalShape, finalPadding, finalColor, changed, defaultsBitMask,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * shouldExecute gets false only when (changed & 3) == 2, meaning bit 1 is set and bit 0 is
     * clear; UnitObject.INSTANCE is returned either way.
     */
    private static final UnitObject dragHandleBody(float dragHandleWidth, float dragHandleHeight, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1164766384, changed, -1, "com.soldania.uikit.compose.component.DragHandle.<anonymous> (BottomSheet.kt:32)");
            }

            BoxKt.Box(SizeKt.size(Modifier.Companion, dragHandleWidth, dragHandleHeight), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }

    private static final UnitObject dragHandleWithState(Modifier modifier, float dragHandleWidth, float dragHandleHeight, RoundedCornerShape shape, float handleVerticalPadding, long color, int changed, int defaultsBitMask, Composer composer, int extraComposition) {
        // Setting bit 0 forces shouldExecute and, while defaults stay valid, leads DragHandle into
        // the branch that keeps the captured values.
        int forcedChanged = changed | 1;
        DragHandle(modifier, dragHandleWidth, dragHandleHeight, shape, handleVerticalPadding, color, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(forcedChanged), defaultsBitMask);
        return UnitObject.INSTANCE;
    }
}
