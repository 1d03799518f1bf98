/*
 * Singleton whose four getters each fetch one theme value from the current composition by calling
 * composer.consume on the matching composition local. Each read is bracketed by Compose trace
 * events, emitted only while a trace is in progress, with the caller's changed flags forwarded
 * into traceEventStart. The value returned comes from the nearest provider in the composition, or
 * from the local's default factory when there is none. Each result is cast to its theme type, so a
 * local holding another type throws ClassCastException.
 */
package app.ui.atoms;

/**
 * Reads the current theme values from their composition locals.
 */
public final class ThemeAccessor {
    /**
     * Sole instance, since the private constructor blocks any other.
     */
    public static final ThemeAccessor INSTANCE = new ThemeAccessor();

    private ThemeAccessor() {}

    public final ThemeAtoms getAtoms(androidx.compose.runtime.Composer composer, int changed) {
        // traceEventStart and traceEventEnd run under the same isTraceInProgress() check, so they
        // stay paired around the read.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1853006090, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-atoms> (Theme.kt:141)");
        }
        // Reads the ThemeAtoms provided at this point in the composition, falling back to the
        // default built in ThemeLocalDefaults when no provider exists.
        ThemeAtoms atoms = (ThemeAtoms) composer.consume(ThemeLocalDefaults.getLocalAtoms());
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return atoms;
    }

    public final ThemeCells getCells(androidx.compose.runtime.Composer composer, int changed) {
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1974988547, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-cells> (Theme.kt:145)");
        }
        // Same pattern as getAtoms, reading the local from LocalCellsDefaults, whose default comes
        // from createDefaultCells.
        ThemeCells cells = (ThemeCells) composer.consume(LocalCellsDefaults.getLocalCells());
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return cells;
    }

    public final ThemeColors getColors(androidx.compose.runtime.Composer composer, int changed) {
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(565930167, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-colors> (Theme.kt:122)");
        }
        // Colors come from LocalColorsDefaults; the cast to ThemeColors assumes that local holds
        // that type.
        ThemeColors colors = (ThemeColors) composer.consume(LocalColorsDefaults.getLocalColors());
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return colors;
    }

    public final ThemeTypography getTypography(androidx.compose.runtime.Composer composer, int changed) {
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-59636906, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-typography> (Theme.kt:118)");
        }
        // Typography follows the same consume and cast steps, with its own trace key.
        ThemeTypography typography = (ThemeTypography) composer.consume(LocalTypographyDefaults.getLocalTypography());
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
