package app.resources3

import T.G_2
import androidx.compose.runtime.Composable

/**
 * Every content lambda wraps an empty composable, so invoking any of them emits nothing into the
 * composition.
 */
object FragmentExtensionComposables
{

    @Composable
    private fun G_2.fragmentContent45() {

    }

    // A public lambda is the only way callers outside this object can reach the private G_2
    // extension.
    val content45Lambda: @Composable G_2.() -> Unit = { fragmentContent45() }

    @Composable
    private fun G_2.fragmentContent72() {

    }

    val content72Lambda: @Composable G_2.() -> Unit = { fragmentContent72() }

    @Composable
    private fun G_2.fragmentContent192() {

    }

    val content192Lambda: @Composable G_2.() -> Unit = { fragmentContent192() }


    @Composable
    private fun G_2.fragmentContent230() {

    }

    val content230Lambda: @Composable G_2.() -> Unit = { fragmentContent230() }

    @Composable
    private fun G_2.fragmentContent290() {

    }

    val content290Lambda: @Composable G_2.() -> Unit = { fragmentContent290() }

}
