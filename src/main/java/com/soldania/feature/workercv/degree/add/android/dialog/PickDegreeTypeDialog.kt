/*
 * Lists the supplied degree types as a bottom-sheet menu and passes the tapped type to a
 * DegreeTypeSelectionListener, found on the host activity or else among its fragments. Items are
 * created in list order, and each item id is the hash code of the type's id.
 */
package com.soldania.feature.workercv.degree.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.cv.degree.DegreeType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fragments.FragmentUtils

internal class PickDegreeTypeDialog @AssistedInject constructor(
    @param:Assisted
    private val degreeTypes: List<DegreeType>
) : AppBottomSheetMenuDialog() {

    override fun onItemClick(itemId: Int) {
        // The listener is either the activity itself or one of its fragments
        val activity = BaseAppDialog.activityOf(this)
        // Returns early, before any type is looked up, when there is no activity or no
        // implementing activity or fragment.
        val listeners = when {
            activity == null -> null
            activity is DegreeTypeSelectionListener -> activity
            else -> FragmentUtils.allFragments(activity.supportFragmentManager)
                .firstOrNull { fragment -> fragment is DegreeTypeSelectionListener }
        } as DegreeTypeSelectionListener? ?: return
        // Reverses the id mapping from buildMenuItem: the first type whose id hash equals itemId
        // is chosen. Equal hashes resolve to the earlier entry, and an unknown itemId is ignored.
        val degreeType = degreeTypes.firstOrNull { type -> type.id.hashCode() == itemId } ?: return
        listeners.onDegreeTypeSelected(degreeType)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            for (degreeType in degreeTypes) {
                addItem { buildMenuItem(degreeType, this) }
            }
        }
    }

    private fun buildMenuItem(degreeType: DegreeType, builder: AppMenuItem.Builder) {
        builder.setItemId(degreeType.id.hashCode())
        builder.setTitle(degreeType.title)
    }

    fun interface DegreeTypeSelectionListener {
        fun onDegreeTypeSelected(degreeType: DegreeType)
    }

    @AssistedFactory
    interface PickDegreeTypeDialogFactory {
        fun create(degreeTypes: List<DegreeType>): PickDegreeTypeDialog
    }
}
