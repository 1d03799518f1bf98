/*
 * Offers a bottom sheet with two entries, open map and show route, and forwards the chosen one to
 * a MapActionListener found in the host activity or its fragments. Each item id set in its builder
 * is the id matched in onItemClick, so the two must change together. The mission tracker records
 * an event each time the sheet is created.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import app.resources.misc.ColorResIds
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.feature.analytics.feature.MissionTracker
import app.res.drawables.DrawableResources
import fragments.FragmentUtils
import i18n.StringRes
import javax.inject.Provider
import app.ids2.ViewIds
import hilt.fragment.MenuSheet

class OpenMapDialog(
    private val missionTracker: Provider<MissionTracker>,
) : AppBottomSheetMenuDialog() {

    interface MapActionListener {

        fun onOpenMap()

        fun onShowRoute()

    }

    override fun onItemClick(itemId: Int) {
        // The host activity is asked first, then the fragments it holds
        val activity = BaseAppDialog.activityOf(this)
        val listener = (activity as? MapActionListener) ?:
                        activity?.let { host ->
                            FragmentUtils.allFragments(host.supportFragmentManager)
                                .firstOrNull { it is MapActionListener } as MapActionListener?
                        }
        // Ids other than the two item ids lead to no call, and when no listener is found either
        // branch does nothing.
        when (itemId) {
            ViewIds.viewRoot -> listener?.onOpenMap()
            ViewIds.viewDialog -> listener?.onShowRoute()
        }
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu = AppMenu.create(activity) {
        addItem { buildOpenMapItem() }
        addItem { buildShowRouteItem() }
    }

    /**
     * The tracker comes through a Provider, so it is fetched here, when the sheet is created, and
     * not when the dialog object is built.
     */
    override fun onDialogCreated(activity: AppCompatActivity, dialog: MenuSheet): Unit = dialog.run {
        super.onDialogCreated(activity, dialog)
        missionTracker.get().trackMissionEnd()
    }

    private fun AppMenuItem.Builder.buildOpenMapItem() {
        setItemId(ViewIds.viewRoot)
        setIconRes(DrawableResources.openMapIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.openMapTitle)
    }

    private fun AppMenuItem.Builder.buildShowRouteItem() {
        setItemId(ViewIds.viewDialog)
        setIconRes(DrawableResources.showRouteIcon)
        setTitleRes(StringRes.showRouteTitle)
    }

}
