package deleteicon;

import app.resources3.ResourceIds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import Wr.H_2;

import i0.a0_2;

import h1.g_2;

import ks.p_2;

import y0.d_2;

public final class DeleteIconComposables {
    public static final DeleteIconComposables INSTANCE = new DeleteIconComposables();

    /**
     * Registered under key 511312016, the same key passed with the trace string below.
     */
    private static p_2 deleteIconContent = d_2.c(511312016, false,
            (p_2) (composer, changed) -> renderDeleteIcon((Composer) composer, (Integer) changed));

    private static final H_2 renderDeleteIcon(Composer $composer, int $changed) {
        // The icon is drawn only when this check passes; otherwise the else branch skips the
        // group.
        if ($composer.m(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.H()) {
                ComposerKt.P(511312016, $changed, -1, "com.soldania.uikit.compose.icons.ComposableSingletons$DeleteKt.lambda$511312016.<anonymous> (Delete.kt:23)");
            }
            a0_2.b(DeleteIcons.buildDeleteIcon(), g_2.a(ResourceIds.loginHint, $composer, 0), null, 0L, $composer, 0, 12);
            // Runs under the same check as the call before drawing, so the two stay paired.
            if (ComposerKt.H()) {
                ComposerKt.O();
                return H_2.a;
            }
        } else {
            $composer.I();
        }
        return H_2.a;
    }

    public final p_2 getDeleteIconContent() {
        return deleteIconContent;
    }
}
