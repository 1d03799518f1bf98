/*
 * Collects five private RowScope composables, each paired with a public lambda of the @Composable
 * RowScope.() -> Unit type that a Row's content slot accepts.
 */
package app.resources3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These are object properties, so each lambda is built once and shared by all callers.
 */
object FragmentExtensionComposables
{

    @Composable
    private fun RowScope.fragmentContent45() {

    }

    // A public lambda is the only way callers outside this object can reach the private RowScope
    // extension.
    val content45Lambda: @Composable RowScope.() -> Unit = { fragmentContent45() }

    @Composable
    private fun RowScope.fragmentContent72() {

    }

    // The lambda's receiver supplies the RowScope that the private extension requires.
    val content72Lambda: @Composable RowScope.() -> Unit = { fragmentContent72() }

    @Composable
    private fun RowScope.fragmentContent192() {

    }

    val content192Lambda: @Composable RowScope.() -> Unit = { fragmentContent192() }


    @Composable
    private fun RowScope.fragmentContent230() {

    }

    val content230Lambda: @Composable RowScope.() -> Unit = { fragmentContent230() }

    @Composable
    private fun RowScope.fragmentContent290() {

    }

    val content290Lambda: @Composable RowScope.() -> Unit = { fragmentContent290() }

}
