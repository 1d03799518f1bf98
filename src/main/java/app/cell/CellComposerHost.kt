package app.cell

import app.ui.composer.CellComposer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.components.SingletonComponent
import kotlin.reflect.KClass

/**
 * The application-wide (cell class, composer) pairs, as the DI set of registrations holds them.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CellComposerHost {
    fun cellComposers(): Set<@JvmSuppressWildcards Pair<KClass<*>, CellComposer<*>>>
}

/**
 * The (cell class, composer) pairs of a fragment, whose composers can reach fragment-scoped
 * dispatchers.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface FragmentCellComposerHost {
    fun cellComposers(): Set<@JvmSuppressWildcards Pair<KClass<*>, CellComposer<*>>>
}
