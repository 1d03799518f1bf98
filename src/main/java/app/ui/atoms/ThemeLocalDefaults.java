/*
 * Keeps two static composition locals, one for ThemeAtoms and one for a default Dp size. Each
 * factory builds its fallback only when a read finds no provider. The getters always return these
 * same local objects, so providers and consumers must use them to match.
 */
package app.ui.atoms;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Composition locals for the theme atoms and a default size of 48.
 */
public abstract class ThemeLocalDefaults {
    private static final ProvidableCompositionLocal localAtoms = CompositionLocalKt.staticCompositionLocalOf(() -> createDefaultAtoms());
    private static final ProvidableCompositionLocal localDefaultSize = CompositionLocalKt.staticCompositionLocalOf(() -> createDefaultSize());

    // All atom values left at their defaults.
    private static final ThemeAtoms createDefaultAtoms() {
        return new ThemeAtoms(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, 65535, null);
    }

    private static final androidx.compose.ui.unit.Dp createDefaultSize() {
        // Boxes the dp value into a Dp object because the composition local holds reference
        // values.
        return androidx.compose.ui.unit.Dp.box(androidx.compose.ui.unit.DpKt.getDp(48));
    }

    public static final ProvidableCompositionLocal getLocalAtoms() {
        return localAtoms;
    }

    public static final ProvidableCompositionLocal getLocalDefaultSize() {
        return localDefaultSize;
    }
}
