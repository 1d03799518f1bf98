package app.ui.atoms;

/**
 * Reads the current theme values from their composition locals.
 */
public final class ThemeAccessor {
    /**
     * A stateless singleton; each getter reads its value from the composer passed in.
     */
    public static final ThemeAccessor INSTANCE = new ThemeAccessor();

    private ThemeAccessor() {}

    public final ThemeAtoms getAtoms(androidx.compose.runtime.k_2 composer, int changed) {
        // P and O run under the same H() check, so they stay paired around the read.
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.P(1853006090, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-atoms> (Theme.kt:141)");
        }
        // The cast requires the local to hold a ThemeAtoms; any other type throws
        // ClassCastException.
        ThemeAtoms atoms = (ThemeAtoms) composer.l(ThemeLocalDefaults.getLocalAtoms());
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.O();
        }
        return atoms;
    }

    public final ThemeCells getCells(androidx.compose.runtime.k_2 composer, int changed) {
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.P(-1974988547, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-cells> (Theme.kt:145)");
        }
        // The cast requires a ThemeCells value; any other type throws ClassCastException.
        ThemeCells cells = (ThemeCells) composer.l(LocalCellsDefaults.getLocalCells());
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.O();
        }
        return cells;
    }

    public final ThemeColors getColors(androidx.compose.runtime.k_2 composer, int changed) {
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.P(565930167, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-colors> (Theme.kt:122)");
        }
        // The cast requires a ThemeColors value; any other type throws ClassCastException.
        ThemeColors colors = (ThemeColors) composer.l(LocalColorsDefaults.getLocalColors());
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.O();
        }
        return colors;
    }

    public final ThemeTypography getTypography(androidx.compose.runtime.k_2 composer, int changed) {
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.P(-59636906, changed, -1,
                    "com.soldania.uikit.compose.lib.theme.SoldaniaTheme.<get-typography> (Theme.kt:118)");
        }
        // The cast requires a ThemeTypography value; any other type throws ClassCastException.
        ThemeTypography typography = (ThemeTypography) composer.l(LocalTypographyDefaults.getLocalTypography());
        if (androidx.compose.runtime.n_2.H()) {
            androidx.compose.runtime.n_2.O();
        }
        return typography;
    }
}
