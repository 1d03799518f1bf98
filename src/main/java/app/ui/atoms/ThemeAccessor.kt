/*
 * Lets composable code read the atoms, cells, colors and typography from their composition locals;
 * each getter returns the nearest provided value, and ReadOnlyComposable marks these reads as
 * having no side effects.
 */
package app.ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Reads the current theme values from their composition locals.
 */
object ThemeAccessor {
    val atoms: Atoms
        @Composable @ReadOnlyComposable get() = ThemeLocalDefaults.localAtoms.current

    val cells: Cells
        @Composable @ReadOnlyComposable get() = LocalCellsDefaults.localCells.current

    val colors: SoldaniaColors
        @Composable @ReadOnlyComposable get() = colorsState.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = typographyState.current
}
