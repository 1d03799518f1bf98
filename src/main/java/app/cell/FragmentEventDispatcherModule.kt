package app.cell

import androidx.fragment.app.Fragment
import app.ui.row.RowItem
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * The dispatcher the fragment's cell composers (CellRegistry) report row events to: the fragment
 * itself. A fragment that handles no row events gets a dispatcher whose hooks are all no-ops.
 */
@Module
@InstallIn(FragmentComponent::class)
object FragmentEventDispatcherModule {

    @Provides
    fun eventDispatcher(fragment: Fragment): RowItem.RowEventDispatcher =
        fragment as? RowItem.RowEventDispatcher ?: object : RowItem.RowEventDispatcher {}
}
