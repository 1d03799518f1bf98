package app.ui.atoms;

import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.w_2;

/**
 * Composition local for the theme cells.
 */
public abstract class LocalCellsDefaults {
    private static final D0_2 localCells = w_2.f(() -> createDefaultCells());

    private static final ThemeCells createDefaultCells() {
        // Here 7 is binary 111, three low bits set after three leading arguments.
        return new ThemeCells(null, null, 0L, 7, null);
    }

    public static final D0_2 getLocalCells() {
        return localCells;
    }
}
