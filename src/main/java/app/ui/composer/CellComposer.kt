package app.ui.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws one cell model type. Composers are registered as (cell class, composer) pairs and looked
 * up by the class of the cell to draw.
 */
interface CellComposer<in T : Any> {

    @Composable
    fun Compose(item: T, modifier: Modifier)
}
