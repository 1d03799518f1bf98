/*
 * Holds one cached composable lambda that draws a delete icon, with a content description read
 * from a string resource. The lambda is created once when the class loads and is shared by every
 * caller through getDeleteIconContent.
 */
package deleteicon;

import app.resources3.ResourceIds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.material.IconKt;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DeleteIconComposables {
    public static final DeleteIconComposables INSTANCE = new DeleteIconComposables();

    /**
     * The key 511312016 matches the one passed to traceEventStart, so the group and its trace
     * event carry the same identity.
     */
    private static Function2 deleteIconContent = ComposableLambdaKt.composableLambdaInstance(511312016, false,
            (Function2) (composer, changed) -> renderDeleteIcon((Composer) composer, (Integer) changed));

    private static final Unit renderDeleteIcon(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2, no input changed and the composer may skip
        // the body, which leads to skipToGroupEnd below; any other value runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(511312016, $changed, -1, "com.soldania.uikit.compose.icons.ComposableSingletons$DeleteKt.lambda$511312016.<anonymous> (Delete.kt:23)");
            }
            // The trailing 12 sets default bits 2 and 3, so Icon replaces the null modifier and
            // the 0L tint with its own defaults.
            IconKt.Icon(DeleteIcons.buildDeleteIcon(), StringResources_androidKt.stringResource(ResourceIds.loginHint, $composer, 0), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getDeleteIconContent() {
        return deleteIconContent;
    }
}
