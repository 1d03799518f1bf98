package app.cell

import app.ui.composer.CellComposer
import app.ui.row.RowItem
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.row.RowItem.RowEventDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import dagger.hilt.android.EntryPointAccessors
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlin.reflect.KClass

@Composable
fun Cell(
        cell: RowItem,
        modifier: Modifier = Modifier,
        composers: ImmutableMap<KClass<*>, CellComposer<*>> = rememberComposerMap()
) {
    // Resolved again when the map or the cell's class changes; a missing registration fails at
    // first composition instead of drawing nothing.
    val composer = remember(composers, cell::class) {
        findComposer(composers, cell)
    } ?: throw IllegalArgumentException(
            "Missing composer for cell ${cell::class.qualifiedName}"
    )

    composer.Compose(cell, modifier)
}

internal fun findComposer(
        composers: ImmutableMap<KClass<*>, CellComposer<*>>,
        cell: RowItem
): CellComposer<RowItem>? {
    // An exact class match skips the assignability scan entirely.
    if (composers.containsKey(cell::class)) {
        return composers[cell::class] as? CellComposer<RowItem>
    }
    val cellClass = cell::class.java
    // Otherwise use the first registered type the cell's class can be assigned to.
    val (matchedClass, composer) = cellClass.interfaces.asSequence().mapNotNull { interfaceItem ->
        composers[interfaceItem.kotlin]?.let { composer ->
            interfaceItem to composer
        }
    }.firstOrNull() ?: composers.entries.firstOrNull { entry ->
        entry.key.java.isAssignableFrom(cellClass)
    }?.let { entry -> entry.key.java to entry.value } ?: return null
    // Unchecked cast; it relies on each composer accepting instances of its key class.
    return composer as CellComposer<RowItem>
}

@Composable
fun rememberComposerMap(
        includeFragment: Boolean = false
): ImmutableMap<KClass<*>, CellComposer<*>> {
    val context = LocalContext.current.applicationContext
    val holders = if (includeFragment) {
        val view = LocalView.current
        // findFragment throws IllegalStateException when no fragment owns the view, which falls
        // back to application-scoped composers.
        val currentFragment: Fragment? = try {
            view.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            // The view is not hosted by a fragment.
            null
        }
        // Resolved once, so a later change of hosting fragment is not picked up.
        remember {
            if (currentFragment != null) {
                EntryPointAccessors.fromFragment(currentFragment, FragmentCellComposerHost::class.java).cellComposers()
            } else {
                EntryPointAccessors.fromApplication(context, CellComposerHost::class.java).cellComposers()
            }
        }
    } else {
        remember {
            EntryPointAccessors.fromApplication(context, CellComposerHost::class.java).cellComposers()
        }
    }.toMap().toImmutableMap()
    return holders
}

object CellHost {

    /**
     * Draws [item] with its registered composer; a tap that the composer leaves unhandled reaches
     * [onClick] as a [RowItem.RowEvent.Click] (a tap detector, not a click action, so the
     * composer's own click action is the one the cell offers). [composers] defaults to the hosting
     * fragment's.
     */
    @Composable
    fun Cell(
        item: RowItem,
        modifier: Modifier = Modifier,
        onClick: RowEventDispatcher,
        composers: ImmutableMap<KClass<*>, CellComposer<*>> = rememberComposerMap(),
    ) {
        app.cell.Cell(
            cell = item,
            modifier = modifier.pointerInput(item) { detectTapGestures { onClick.dispatch(item, RowItem.RowEvent.Click) } },
            composers = composers,
        )
    }

    /**
     * The composers of the hosting fragment (else the application's), keyed by cell class. With
     * [animate], every composer animates its size changes.
     */
    @Composable
    fun rememberComposerMap(animate: Boolean = false): ImmutableMap<KClass<*>, CellComposer<*>> {
        val composers = app.cell.rememberComposerMap(includeFragment = true)
        return remember(composers, animate) {
            if (animate) {
                composers.mapValues { (_, composer) -> SizeAnimatingComposer(composer) }.toImmutableMap()
            } else {
                composers
            }
        }
    }

    private class SizeAnimatingComposer(private val composer: CellComposer<*>) : CellComposer<Any> {
        @Composable
        @Suppress("UNCHECKED_CAST")
        override fun Compose(item: Any, modifier: Modifier) {
            (composer as CellComposer<Any>).Compose(item, modifier.animateContentSize())
        }
    }
}
