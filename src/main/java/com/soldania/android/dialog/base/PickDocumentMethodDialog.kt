/*
 * Offers a bottom sheet of up to three ways to pick a document and forwards the chosen one to a
 * PickMethodListener found in the host activity or its fragments. The first entry appears only
 * when the camera feature is enabled, and the other two always appear. The item ids set by the
 * builders are the ones matched in onItemClick, one listener method per id.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import app.resources.misc.ColorResIds
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.system.EnabledFeatures
import app.res.drawables.DrawableResources
import javax.inject.Provider
import fragments.FragmentUtils
import i18n.StringRes
import app.ids2.StringIds
import app.ids2.ViewIds

/**
 * The class is open and its overrides are not final, so a subclass can change the menu or the
 * click handling.
 */
open class PickDocumentMethodDialog(
    private val enabledFeatures: Provider<EnabledFeatures>,
) : AppBottomSheetMenuDialog() {

    interface PickMethodListener {

        fun onFirstMethod()

        fun onSecondMethod()

        fun onThirdMethod()

    }

    /**
     * A host of the help center's document sheet: attach another document, send the documents
     * picked, retry a failed upload. A host that shows no such sheet is told nothing.
     */
    interface Listener {

        /**
         * Each method has an empty default body, so a host overrides only the events it handles.
         */
        fun onAttachClick() = Unit

        fun onSendClick() = Unit

        fun onRetryClick() = Unit

    }

    override fun onItemClick(itemId: Int) {
        // The host activity is asked first, then the fragments it holds
        val activity = BaseAppDialog.activityOf(this)
        val listener = (activity as? PickMethodListener) ?:
                        activity?.let { host ->
                            FragmentUtils.allFragments(host.supportFragmentManager)
                                .firstOrNull { it is PickMethodListener } as PickMethodListener?
                        }
        // An id with no matching branch, or a missing listener, leads to no call. With the camera
        // feature off, the first id never arrives.
        when (itemId) {
            ViewIds.viewInput -> listener?.onFirstMethod()
            ViewIds.viewLink -> listener?.onSecondMethod()
            ViewIds.viewHint -> listener?.onThirdMethod()
        }
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu = AppMenu.create(activity) {
        setContentDescriptionRes(StringIds.stringSelect)

        // The flag is read through the Provider each time the menu is built, so a sheet built
        // while the feature is off lists only two items.
        if (enabledFeatures.get().isAndroidCamera) {
            addItem { buildFirstMethodItem(activity) }
        }

        addItem { buildSecondMethodItem(activity) }
        addItem { buildThirdMethodItem(activity) }
    }

    /**
     * The content description comes from its own string resource, separate from the title.
     */
    private fun AppMenuItem.Builder.buildFirstMethodItem(activity: AppCompatActivity) {
        setItemId(ViewIds.viewInput)
        setIconRes(DrawableResources.firstMethodIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.firstMethodTitle)
        setContentDescription(activity.getString(StringIds.stringSave))
    }

    private fun AppMenuItem.Builder.buildSecondMethodItem(activity: AppCompatActivity) {
        setItemId(ViewIds.viewLink)
        setIconRes(DrawableResources.secondMethodIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.secondMethodTitle)
        setContentDescription(activity.getString(StringIds.stringDelete))
    }

    private fun AppMenuItem.Builder.buildThirdMethodItem(activity: AppCompatActivity) {
        setItemId(ViewIds.viewHint)
        setIconRes(DrawableResources.thirdMethodIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.thirdMethodTitle)
        setContentDescription(activity.getString(StringIds.stringEdit))
    }

}
