/*
 * Shows a bottom-sheet menu with one item per Degree in list order. Each item is titled with the
 * degree's title and keyed by the hash code of its id. A tapped item id is mapped back to its
 * degree and handed to a DegreeSelectionListener on the host activity or, failing that, on the
 * first implementing fragment. The degrees are supplied through the assisted factory.
 */
package com.soldania.feature.workercv.degree.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.cv.degree.Degree
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fragments.FragmentUtils

internal class PickDegreeNameDialog @AssistedInject constructor(
    @param:Assisted
    private val degrees: List<Degree>
) : AppBottomSheetMenuDialog() {

    /**
     * The listener is resolved before the degree. If no listener is found, the click ends there.
     */
    override fun onItemClick(itemId: Int) {
        // The listener is either the activity itself or one of its fragments
        val activity = BaseAppDialog.activityOf(this)
        val listeners = when {
            activity == null -> null
            activity is DegreeSelectionListener -> activity
            else -> FragmentUtils.allFragments(activity.supportFragmentManager)
                .firstOrNull { fragment -> fragment is DegreeSelectionListener }
        } as DegreeSelectionListener? ?: return
        // Matching is by hash code, so if two ids share a hash, the earlier degree in the list
        // wins. An itemId with no match does nothing.
        val degree = degrees.firstOrNull { degree -> degree.id.hashCode() == itemId } ?: return
        listeners.onDegreeSelected(degree)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            for (degree in degrees) {
                addItem { buildMenuItem(degree, this) }
            }
        }
    }

    private fun buildMenuItem(degree: Degree, builder: AppMenuItem.Builder) {
        builder.setItemId(degree.id.hashCode())
        builder.setTitle(degree.title)
    }

    fun interface DegreeSelectionListener {
        fun onDegreeSelected(degree: Degree)
    }

    @AssistedFactory
    interface PickDegreeNameDialogFactory {
        fun create(titles: List<Degree>): PickDegreeNameDialog
    }
}
