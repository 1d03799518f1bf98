/*
 * Holds one static composition local for ThemeCells; its factory builds the fallback value through
 * createDefaultCells only when a read finds no provider.
 */
package app.ui.atoms;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Composition local for the theme cells.
 */
public abstract class LocalCellsDefaults {
    private static final ProvidableCompositionLocal localCells = CompositionLocalKt.staticCompositionLocalOf(() -> createDefaultCells());

    private static final ThemeCells createDefaultCells() {
        return new ThemeCells(null, null, 0L, 7, null);
    }

    public static final ProvidableCompositionLocal getLocalCells() {
        return localCells;
    }
}
