package app.ui.atoms

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composition locals for the theme atoms and a default size of 48.
 */
object ThemeLocalDefaults {
    /**
     * Default values come from the factory methods below.
     */
    @JvmStatic
    val localAtoms: ProvidableCompositionLocal<Atoms> = staticCompositionLocalOf { createDefaultAtoms() }
    @JvmStatic
    val localDefaultSize: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { createDefaultSize() }

    // All atom values left at their defaults.
    private fun createDefaultAtoms(): Atoms {
        return Atoms()
    }

    private fun createDefaultSize(): Dp {
        return 48.dp
    }
}
