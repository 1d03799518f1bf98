package app.ui.atoms

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local for the theme cells.
 */
object LocalCellsDefaults {
    @JvmStatic
    val localCells: ProvidableCompositionLocal<Cells> = staticCompositionLocalOf { Cells() }
}
