/*
 * Supplies the toolbar's default trailing content as one shared composable lambda that emits
 * nothing, which leaves the actions slot empty.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ToolbarSingletonsKt {
    internal val contentComposable: @Composable (RowScope.() -> Unit) =
        { ToolbarContentBody() }

    @Composable
    private fun RowScope.ToolbarContentBody() = Unit
}
